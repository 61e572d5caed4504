/* Stand-in for RxHttp's request entry (not served): RxHttp.postForm(path) starts a form POST to ApiConfig.baseUrl + path. */
package rxhttp.wrapper.param;

public class RxHttp {
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }
}

/* Stand-in for the app's HTTP client entry (not served): o.n(path) starts a form POST to ApiConfig.baseUrl + path. */
package i.f.i;

public class o {
    public static q n(String path) {
        return new q(path);
    }
}

/* Stand-in for the HTTP chain's observer (not served): g(result), then b() when done, or onError. */
package e.a.a.g;

public interface a<T> {
    void g(T result);

    void b();

    void onError(Throwable error);
}

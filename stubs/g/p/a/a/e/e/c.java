// Stand-in for the video-site downloader's Response: the data of a request, or the error it ended with.
package g.p.a.a.e.e;

public class c<T> {
    private final T data;

    public c(T data, Throwable error) {
        this.data = error == null ? data : null;
    }

    /** The response of a finished request. */
    public static <T> c<T> c(b<T> finished) {
        return new c<>(finished.value, null);
    }

    /** The data, or null after an error. */
    public T a() {
        return data;
    }
}

// Stand-in for the video-site downloader's Response: the data of a request, or the error it ended with.
package g.p.a.a.e.e;

public class Response<T> {
    private final T data;

    public Response(T data, Throwable error) {
        this.data = error == null ? data : null;
    }

    /** The response of a finished request. */
    public static <T> Response<T> fromFinishedRequest(FinishedRequest<T> finished) {
        return new Response<>(finished.value, null);
    }

    /** The data, or null after an error. */
    public T getData() {
        return data;
    }
}

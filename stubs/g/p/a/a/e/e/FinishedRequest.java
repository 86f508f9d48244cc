// Stand-in for the video-site downloader's finished request: a result that is already there.
package g.p.a.a.e.e;

public class FinishedRequest<T> {
    final T value;

    public FinishedRequest(T value) {
        this.value = value;
    }
}

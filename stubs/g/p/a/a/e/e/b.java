// Stand-in for the video-site downloader's finished request: a result that is already there.
package g.p.a.a.e.e;

public class b<T> {
    final T value;

    public b(T value) {
        this.value = value;
    }
}

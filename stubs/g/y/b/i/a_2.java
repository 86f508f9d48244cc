// Stand-in for the StarrySky interceptor exception: playback of a song was stopped on purpose.
package g.y.b.i;

public class a_2 extends RuntimeException {
    public a_2() {
        super("play interrupted");
    }
}

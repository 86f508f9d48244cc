// Stand-in for the StarrySky interceptor exception: playback of a song was stopped on purpose.
package g.y.b.i;

public class PlayInterruptedException extends RuntimeException {
    public PlayInterruptedException() {
        super("play interrupted");
    }
}

// Stand-in for the StarrySky Playback: what an interceptor may ask of the player.
package g.y.a;

public interface Playback {
    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getAudioSessionId();
}

// Stand-in for the StarrySky PlaybackStage: a stage name and the song it concerns.
package g.y.b.m;

import com.lzx.starrysky.SongInfo;

public class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String ERROR = "ERROR";

    /** the song */
    public SongInfo songInfo;
    /** error text, for ERROR */
    public String errorMessage;
    /** the stage */
    public String stage;

    public PlaybackStage(String stage, SongInfo song, String error) {
        this.stage = stage;
        this.songInfo = song;
        this.errorMessage = error;
    }
}

// Stand-in for the StarrySky PlaybackStage: a stage name and the song it concerns.
package g.y.b.m;

import com.lzx.starrysky.SongInfo;

public class m_2 {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String ERROR = "ERROR";

    /** the song */
    public SongInfo a;
    /** error text, for ERROR */
    public String b;
    /** the stage */
    public String c;

    public m_2(String stage, SongInfo song, String error) {
        this.c = stage;
        this.a = song;
        this.b = error;
    }
}

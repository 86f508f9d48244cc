/*
 * Immutable event built from three values: the constructor writes songChanged into both
 * songChanged and visible, and song into both song and songInfo, so each pair always holds the
 * same value whichever name a subscriber reads.
 */
package app.event;

import com.lzx.starrysky.SongInfo;

/**
 * Sticky player state: whether the song is still loading, whether another song was started, and the song.
 * {@link #songInfo} is the same song and {@link #visible} the same "song changed" flag under the names some
 * subscribers read.
 */
public class PlayStateEvent {
    public final boolean loading;
    public final boolean songChanged;
    public final boolean visible;
    public final SongInfo song;
    public final SongInfo songInfo;

    public PlayStateEvent(boolean loading, boolean songChanged, SongInfo song) {
        this.loading = loading;
        this.songChanged = songChanged;
        // visible always equals songChanged; the two are never set apart.
        this.visible = songChanged;
        this.song = song;
        this.songInfo = song;
    }
}

/*
 * An event carrying a list of songs; the constructor stores the reference as given, so the
 * receiver gets the very list the poster built.
 */
package app.music.core.event;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

/** Carries a freshly loaded list of the device's songs to the local songs page. */
public class SongsUpdatedEvent {
    public final ArrayList<SongInfo> songs;

    public SongsUpdatedEvent(ArrayList<SongInfo> songs) {
        this.songs = songs;
    }
}

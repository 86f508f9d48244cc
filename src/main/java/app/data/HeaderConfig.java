/*
 * Two static strings, both set once from StringCrypt.decrypt when the class initialises.
 */
package app.data;

import app.music.StringCrypt;

/** Bases of the lyric and song-detail request URLs. */
public class HeaderConfig {
    public static final String songUrlBase = StringCrypt.decrypt("");
    public static final String lyricUrlBase = StringCrypt.decrypt("");
}

package app.data;

import app.music.StringCrypt;

/** Bases of the lyric and song-detail request URLs. */
public class HeaderConfig {
    public static final String headerName = StringCrypt.decrypt("");
    public static final String headerValue = StringCrypt.decrypt("");
}

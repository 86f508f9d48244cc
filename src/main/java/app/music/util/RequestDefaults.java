package app.music.util;

import app.music.StringCrypt;

// Default values of the song-list requests
public class RequestDefaults {
    // the user agent the paged song source sends
    public static final String userAgent = StringCrypt.decrypt("");
}

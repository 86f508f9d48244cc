/*
 * One static string, set from StringCrypt.decrypt when the class initialises.
 */
package app.data;

import app.music.StringCrypt;

/** Base URL of the song-detail lookup that answers with a download link. */
public class SongDetailApi {
    public static final String baseUrl = StringCrypt.decrypt("");
}

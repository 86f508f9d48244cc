/*
 * One static string, set from StringCrypt.decrypt when the class initialises.
 */
package app.data;

import app.music.StringCrypt;

/** Base URL of the lyric-site song lookup. */
public class Endpoints {
    public static final String gecimi = StringCrypt.decrypt("");
}

package app.data;

import app.music.StringCrypt;

public class ExtraValues {
    public static String primary;
    public static String searchUrl;

    static {
        StringCrypt.decrypt("");
        primary = StringCrypt.decrypt("");
        searchUrl = StringCrypt.decrypt("");
    }
}

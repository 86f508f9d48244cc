package app.data;

import app.music.StringCrypt;

public class ExtraValues {
    public static String primary;
    public static String secondary;

    static {
        StringCrypt.decrypt("");
        primary = StringCrypt.decrypt("");
        secondary = StringCrypt.decrypt("");
    }
}

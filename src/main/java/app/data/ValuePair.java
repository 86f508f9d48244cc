package app.data;

import app.music.StringCrypt;

public class ValuePair {
    public static String first;
    public static String second;

    static {
        StringCrypt.decrypt("");
        first = StringCrypt.decrypt("");
        second = StringCrypt.decrypt("");
    }

}

package app.util;

import app.music.StringCrypt;

public class EncodedStrings {
    public static final String[] VALUES;

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        VALUES = new String[]{
                StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt("")
        };
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }
}

package app.data;

import app.music.StringCrypt;

public class ConfigValues {
    public static final String fixedValue = StringCrypt.decrypt("");
    public static String lastSearchKeyword;
}

package app.data;

import app.music.StringCrypt;

public class DefaultValues {
    public static String value = StringCrypt.decrypt("");

}

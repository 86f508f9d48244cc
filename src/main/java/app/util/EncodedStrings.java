/*
 * Holds AUDIO_EXTENSIONS, a ten-entry array built from StringCrypt.decrypt results by a static
 * initializer that runs once, when the class is first used.
 */
package app.util;

import app.music.StringCrypt;

public class EncodedStrings {
    /**
     * The reference is final but the array is not: any code can replace an element, and every
     * other reader then sees the change.
     */
    public static final String[] AUDIO_EXTENSIONS;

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
        // Assigned in one array expression so the final field is set exactly once. Its ten entries
        // keep the order in which they are listed here.
        AUDIO_EXTENSIONS = new String[]{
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

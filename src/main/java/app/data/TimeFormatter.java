package app.data;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.music.StringCrypt;

public class TimeFormatter {
    public static String songLookupUrl;
    public static final SimpleDateFormat dateFormat;

    static {
        StringCrypt.decrypt("");
        songLookupUrl = StringCrypt.decrypt("");
        dateFormat = new SimpleDateFormat(StringCrypt.decrypt(""));
    }

    public static String formatTimestamp(String timestamp) {
        try {
            // Timestamp is given in seconds
            double seconds = Double.parseDouble(timestamp);
            return dateFormat.format(new Date((long) (seconds * 1000)));
        } catch (Throwable e) {
            e.getMessage();
            return timestamp;
        }
    }
}

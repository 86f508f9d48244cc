/*
 * Holds three hidden strings, set once when the class initialises, and two helpers: formatId
 * reduces a link to its video id, and headerValue returns a hidden value.
 */
package app.music.core.util;

import android.net.Uri;
import android.text.TextUtils;

import app.music.StringCrypt;

/**
 * The app's own stream-URL service: a lookup request, then a fetch request. Its addresses stay hidden.
 */
public class StreamApi {
    public static final String lookupUrl = StringCrypt.decrypt("");
    public static final String fetchUrl = StringCrypt.decrypt("");
    public static final String idPrefix = StringCrypt.decrypt("");

    /** The video id of a target that may be a watch-page link. */
    public static String formatId(String target) {
        // Only text starting with "http" is parsed; anything else, null included, comes back
        // unchanged.
        if (target != null && target.startsWith("http")) {
            Uri uri = Uri.parse(target);
            String id = uri.getQueryParameter("v");
            // The v query parameter wins; a link with v=abc gives abc, and one ending in /abc with
            // no v also gives abc.
            return TextUtils.isEmpty(id) ? uri.getLastPathSegment() : id;
        }
        return target;
    }

    /** The client header value both requests send. */
    public static String headerValue() {
        // Deciphered again on every call rather than kept in a field.
        return StringCrypt.decrypt("");
    }
}

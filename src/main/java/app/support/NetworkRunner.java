package app.support;

import android.util.Base64;

public final class NetworkRunner {

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}

package app.music;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import app.crypto.KeyCipher;
import app.support.NetworkRunner;

public final class StringCrypt {

    public static String decrypt(String encrypted) {
        // Decodes the input, deciphers the bytes in place with the fixed key and reads them as text
        try {
            byte[] data = NetworkRunner.decode(encrypted, Base64.NO_WRAP);
            KeyCipher.apply(data, "CdgbgB2");
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] data = NetworkRunner.decode(encrypted, Base64.NO_WRAP);
            KeyCipher.apply(data, "CdgbgB2");
            return new String(data);
        }
    }
}

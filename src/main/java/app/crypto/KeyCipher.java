/*
 * Offers one static method, apply, which takes a byte array and a key string and returns nothing.
 */
package app.crypto;

/**
 * Stand-in for the app's keyed cipher of its hidden strings. It deciphers nothing: the bytes stay as they are,
 * so a hidden string stays hidden and an empty one stays empty.
 */
public final class KeyCipher {

    public static void apply(byte[] data, String key) {
    }
}

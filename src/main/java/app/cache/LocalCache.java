/*
 * Stores and returns strings under string keys as files in a responses folder of the app's cache
 * directory, each file named by the hex MD5 of its key. One process-wide instance is built lazily,
 * and every read, write and delete synchronizes on it, so within this process a read never sees a
 * write from this class half done. Failures are printed and become a null read or a skipped write.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// Response text kept on disk by request url, one file per url in the app's cache folder
public class LocalCache {
    /**
     * volatile so the first, unlocked null check sees a fully built instance once another thread
     * has set it.
     */
    private static volatile LocalCache instance;
    private final File dir;

    private LocalCache(Context context) {
        dir = new File(context.getCacheDir(), "responses");
        // The result of mkdirs is ignored; a missing folder shows up later as a failed write or a
        // null read.
        dir.mkdirs();
    }

    public static LocalCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalCache.class) {
                if (instance == null) {
                    instance = new LocalCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized String getString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; the loop keeps reading because one read
            // may return fewer bytes, stops early at end of stream, and only the bytes actually
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    /**
     * A 16-byte MD5 digest gives a 32-character lowercase hex name, each byte padded to two digits
     * (0x0a gives "0a"), so any key maps to a valid file name; if MD5 is unavailable the key's
     * decimal hashCode is used, which two keys can share.
     */
    private File fileOf(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Throwable t) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}

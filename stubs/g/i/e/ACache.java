// Stand-in for the maker SDK's ACache-style cache: strings kept on disk per key, each with a lifetime.
package g.i.e;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Unlike the ACache of ASimpleCache, which caps its folder by total size and file count and
 * deletes the oldest files past that cap, this stub never evicts; files go only when read after
 * their time is up.
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(Context context) {
        dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) instance = new ACache(context.getApplicationContext());
        return instance;
    }

    /** The value kept under key, or null when there is none or its time is up. */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0, n;
            while (read < data.length && (n = in.read(data, read, data.length - read)) > 0) read += n;
            String text = new String(data, 0, read, StandardCharsets.UTF_8);
            int split = text.indexOf('\n');
            if (split < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, split))) {
                file.delete();
                return null;
            }
            return text.substring(split + 1);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps value under key for the given number of seconds. */
    public synchronized void put(String key, String value, int seconds) {
        long expiresAt = System.currentTimeMillis() + seconds * 1000L;
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write((expiresAt + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    private File fileOf(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}

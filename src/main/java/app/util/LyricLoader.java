/*
 * Fetches a song's lyric text and shows it in views. showLyric runs on a background scheduler and
 * first looks for a cached file with readCachedLyric. If none is found, downloadLyric makes two
 * HTTP calls: a search request whose JSON payload is decoded by decodeLyric to yield a second URL,
 * then a fetch of that URL. Results reach the views on the UI thread through weak references, and
 * downloaded text is written to disk by saveLyric. cipherKey is set once at class load, lyricDir
 * is filled lazily by getLyricDir, and isWithin keeps file names built from title and artist
 * inside their base directory.
 */
package app.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;

import app.music.StringCrypt;

import me.wcy.lrcview.LrcView;

import org.json.JSONObject;

public class LyricLoader {
    /**
     * Key for decodeLyric, assigned once in the static initializer. decodeLyric reads key
     * positions 0 to 5, so an input of 12 or more characters needs a key of at least six
     * characters.
     */
    public static final String cipherKey;
    /**
     * Cache for getLyricDir; while null or empty it is resolved again on the next call.
     */
    public static String lyricDir;
    public static g.e0.a.Task<String> currentTask;

    /**
     * Title and artist form the cache key, while searchTitle and searchArtist, when non-empty,
     * replace them only in the download query. The views are held weakly so the background work
     * does not keep them alive, and each reference is checked for null before use because it may
     * have been cleared.
     */
    public static void showLyric(final String title, final String artist, final WeakReference<LrcView> lrcViewRef, final WeakReference<View> lrcContainerRef, final WeakReference<View> emptyViewRef, final WeakReference<TextView> lyricTextRef, final String searchTitle, final String searchArtist) {
        try {
            g.e0.a.TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String queryTitle = title;
                        if (!TextUtils.isEmpty(searchTitle))
                            queryTitle = searchTitle;
                        String queryArtist = artist;
                        if (!TextUtils.isEmpty(searchArtist))
                            queryArtist = searchArtist;
                        // The key is built from the original title and artist, not from the search
                        // overrides.
                        final String cached = LyricLoader.readCachedLyric(title + StringCrypt.decrypt("") + artist + StringCrypt.decrypt(""));
                        if (!TextUtils.isEmpty(cached)) {
                            StringCrypt.decrypt("");
                            StringCrypt.decrypt("");
                            // Cached text is shown as plain text, and the lrc view, empty view and
                            // container are all hidden.
                            g.e0.a.TaskScheduler.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lyricTextRef.get() != null)
                                        lyricTextRef.get().setText(cached);
                                    if (lrcViewRef.get() != null)
                                        lrcViewRef.get().setVisibility(View.GONE);
                                    if (emptyViewRef.get() != null)
                                        emptyViewRef.get().setVisibility(View.GONE);
                                    if (lrcContainerRef.get() != null)
                                        lrcContainerRef.get().setVisibility(View.GONE);
                                }
                            });
                            // Returning here skips the network request when a cache entry exists.
                            return;
                        }
                        final String downloaded = LyricLoader.downloadLyric(queryTitle, queryArtist);
                        if (!TextUtils.isEmpty(downloaded)) {
                            g.e0.a.TaskScheduler.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lyricTextRef.get() != null)
                                        lyricTextRef.get().setText(downloaded);
                                    if (lrcViewRef.get() != null)
                                        lrcViewRef.get().setVisibility(View.GONE);
                                    if (emptyViewRef.get() != null)
                                        emptyViewRef.get().setVisibility(View.GONE);
                                    if (lrcContainerRef.get() != null)
                                        lrcContainerRef.get().setVisibility(View.GONE);
                                }
                            });
                            // This saves under the original title and artist, using the same name
                            // pattern as the cache lookup above. downloadLyric has already saved
                            // once under the query values, which differ whenever search overrides
                            // were given.
                            LyricLoader.saveLyric(downloaded, title + StringCrypt.decrypt("") + artist + StringCrypt.decrypt(""));
                        } else {
                            // Reached when downloadLyric returns null or empty text: the label and
                            // text are cleared and only the empty view is shown.
                            g.e0.a.TaskScheduler.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lrcViewRef.get() != null)
                                        lrcViewRef.get().setLabel("");
                                    if (lyricTextRef.get() != null)
                                        lyricTextRef.get().setText("");
                                    if (emptyViewRef.get() != null)
                                        emptyViewRef.get().setVisibility(View.VISIBLE);
                                    if (lrcContainerRef.get() != null)
                                        lrcContainerRef.get().setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        // Any failure inside the task is printed, and the views keep whatever they
                        // showed before.
                        throwable.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // XORs every even-indexed character with the key, cycling over its first six characters
    public static String decodeLyric(String encoded) {
        char[] chars = encoded.toCharArray();
        // Only the first half-length even positions are visited, e.g. length 5 gives half 2, so
        // indices 0 and 2 change while index 4 stays as it is.
        int half = chars.length / 2;
        char[] keyChars = cipherKey.toCharArray();
        for (int j = 0; j < half; j++) {
            int index = j * 2;
            char ch = chars[index];
            // Position j*2 uses key character j % 6; for example, index 14 gives j 7 and key
            // character 1.
            int keyIndex = j % 6;
            char keyChar = keyChars[keyIndex];
            // A character equal to its key character is kept as it is rather than being XORed to
            // zero.
            if (!Objects.equals(Character.valueOf(chars[index]), Character.valueOf(keyChars[keyIndex]))) {
                chars[index] = (char)(ch ^ keyChar);
            } else {
                chars[index] = chars[index];
            }
        }
        return new String(chars);
    }

    /**
     * Builds the search URL from a decrypted prefix, the artist, a separator and the title, and
     * reads each response directly from the executed request. It returns null whenever any step
     * fails: a failed request, a status other than 200, a missing JSON key (the exception is
     * caught below) or empty lyric content.
     */
    public static String downloadLyric(String title, String artist) {
        try {
            StringBuilder builder = new StringBuilder(StringCrypt.decrypt(""));
            builder.append(artist);
            builder.append(StringCrypt.decrypt(""));
            builder.append(title);
            g.d.a.ANRequest.GetRequestBuilder<String> requestBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(builder.toString());
            requestBuilder.tag = LyricLoader.class.getName();
            g.d.a.ANResponse<String> httpResponse = new g.d.a.ANRequest<String>(requestBuilder).executeForString();
            if (httpResponse.isSuccess()) {
                JSONObject json = new JSONObject(httpResponse.result);
                // The response's status field must equal 200; any other value falls through to the
                // final null.
                if (json.getInt(StringCrypt.decrypt("")) == 200) {
                    // One field of the response is decoded with decodeLyric and parsed as JSON
                    // again, and a field of that JSON holds the URL of the lyric text.
                    String decrypted = decodeLyric(json.getString(StringCrypt.decrypt("")));
                    String lrc = new JSONObject(decrypted).getString(StringCrypt.decrypt(""));
                    g.d.a.ANRequest.GetRequestBuilder<String> lrcRequestBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(lrc);
                    g.d.a.ANResponse<String> lrcResponse = new g.d.a.ANRequest<String>(lrcRequestBuilder).executeForString();
                    if (lrcResponse.isSuccess()) {
                        String content = lrcResponse.result;
                        if (!TextUtils.isEmpty(content)) {
                            // The content is stored under the query title and artist before it is
                            // returned.
                            saveLyric(content, title + StringCrypt.decrypt("") + artist + StringCrypt.decrypt(""));
                            return content;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * On the first call this prefers the app's external Downloads directory. If that is
     * unavailable, it falls back to the external storage root plus the app name resource. Later
     * calls return the cached value.
     */
    public static String getLyricDir() {
        if (TextUtils.isEmpty(lyricDir)) {
            if (MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
                lyricDir = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
                stringBuilder.append(File.separator);
                stringBuilder.append(MusicApp.context.getString(R.string.app_name));
                lyricDir = stringBuilder.toString();
            } 
        } 
        return lyricDir;
    }

    /**
     * Not cached; the directory is worked out again on every call. On API 30 and above it is the
     * app's external Music directory. On API 29 it is the external storage root, created if
     * missing, switching to the app Music directory when the root is not writable, and back to the
     * root if that directory is null. Below API 29 it is the root.
     */
    public static String getStorageDir() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R) {
            return MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } 
        File file;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator);
            try {
                if (!file.exists())
                    file.mkdirs();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (!file.canWrite()) {
                file = MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (file == null) {
                    file = new File(Environment.getExternalStorageDirectory() + File.separator);
                }
            }
        } else {
            file = new File(Environment.getExternalStorageDirectory() + File.separator);
        } 
        return file.getPath();
    }

    /**
     * Creates the storage directory if needed, then writes content to a file named from name plus
     * a decrypted suffix. Opening a FileWriter this way replaces any existing file, and write
     * errors are only printed.
     */
    public static void saveLyric(String content, String name) {
        File dir = new File(getStorageDir() + File.separator);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, new StringBuilder(name).append(StringCrypt.decrypt("")).toString());
        // For example, a name containing "../" resolves outside dir, and the write is silently
        // dropped.
        if (!isWithin(dir, file))
            return;
        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(content);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Checks two candidate files in order: one under a subfolder of the lyric directory, then one
     * under a subfolder of the storage directory. It returns null if neither exists or stays
     * inside its base, or if reading fails.
     */
    public static String readCachedLyric(String name) {
        try {
            String separator = File.separator;
            File lyricBase = new File(getLyricDir() + separator + StringCrypt.decrypt(""));
            File file = new File(getLyricDir() + separator + StringCrypt.decrypt("") + separator + name + StringCrypt.decrypt(""));
            // The second location is tried when the first escapes its base or does not exist.
            if (!isWithin(lyricBase, file) || !file.exists()) {
                File storageBase = new File(getStorageDir() + separator + StringCrypt.decrypt(""));
                file = new File(getStorageDir() + separator + StringCrypt.decrypt("") + separator + name + StringCrypt.decrypt(""));
                if (!isWithin(storageBase, file) || !file.exists()) {
                    return null;
                } 
            } 
            FileReader fileReader = new FileReader(file.getPath());
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so appending "\n" normalises endings and always
            // adds a trailing newline, e.g. "a\r\nb" becomes "a\nb\n".
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            } 
            fileReader.close();
            return builder.toString();
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        } 
    }

    /**
     * Canonical paths resolve ".." segments before comparing. The separator appended to the base
     * stops base "/a/lyrics" from matching "/a/lyrics2/x". The base itself also returns false,
     * because its path lacks the trailing separator. If canonicalisation fails, the result is
     * false.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.startsWith(prefix);
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return false;
        }
    }

    static {
        // Runs once at class load, so cipherKey is ready before decodeLyric can be called.
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        cipherKey = StringCrypt.decrypt("");
    }
}

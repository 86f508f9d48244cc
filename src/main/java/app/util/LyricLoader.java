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
    public static final String cipherKey;
    public static String lyricDir;
    public static g.e0.a.d_2<String> currentTask;

    public static void showLyric(final String artist, final String title, final WeakReference<LrcView> lyric, final WeakReference<View> local, final WeakReference<View> empty, final WeakReference<TextView> txt, final String searchArtist, final String searchTitle) {
        try {
            g.e0.a.e_2.c(new Runnable() {
                @Override
                public void run() {
                    try {
                        String queryArtist = artist;
                        if (!TextUtils.isEmpty(searchArtist))
                            queryArtist = searchArtist;
                        String queryTitle = title;
                        if (!TextUtils.isEmpty(searchTitle))
                            queryTitle = searchTitle;
                        final String cached = LyricLoader.readCachedLyric(artist + StringCrypt.decrypt("") + title + StringCrypt.decrypt(""));
                        if (!TextUtils.isEmpty(cached)) {
                            StringCrypt.decrypt("");
                            StringCrypt.decrypt("");
                            g.e0.a.e_2.h(new Runnable() {
                                @Override
                                public void run() {
                                    if (txt.get() != null)
                                        ((TextView)txt.get()).setText(cached);
                                    if (lyric.get() != null)
                                        ((LrcView)lyric.get()).setVisibility(View.GONE);
                                    if (empty.get() != null)
                                        ((View)empty.get()).setVisibility(View.GONE);
                                    if (local.get() != null)
                                        ((View)local.get()).setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                        final String downloaded = LyricLoader.downloadLyric(queryArtist, queryTitle);
                        if (!TextUtils.isEmpty(downloaded)) {
                            g.e0.a.e_2.h(new Runnable() {
                                @Override
                                public void run() {
                                    if (txt.get() != null)
                                        ((TextView)txt.get()).setText(downloaded);
                                    if (lyric.get() != null)
                                        ((LrcView)lyric.get()).setVisibility(View.GONE);
                                    if (empty.get() != null)
                                        ((View)empty.get()).setVisibility(View.GONE);
                                    if (local.get() != null)
                                        ((View)local.get()).setVisibility(View.GONE);
                                }
                            });
                            LyricLoader.saveLyric(downloaded, artist + StringCrypt.decrypt("") + title + StringCrypt.decrypt(""));
                        } else {
                            g.e0.a.e_2.h(new Runnable() {
                                @Override
                                public void run() {
                                    if (lyric.get() != null)
                                        ((LrcView)lyric.get()).setLabel("");
                                    if (txt.get() != null)
                                        ((TextView)txt.get()).setText("");
                                    if (empty.get() != null)
                                        ((View)empty.get()).setVisibility(View.VISIBLE);
                                    if (local.get() != null)
                                        ((View)local.get()).setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // XORs every even-indexed character with the key, cycling over its first six characters
    public static String decodeLyric(String str) {
        char[] arrayOfChar = str.toCharArray();
        int i = arrayOfChar.length / 2;
        str = cipherKey;
        char[] arrayOfChar1 = str.toCharArray();
        for (int j = 0; j < i; j++) {
            int k = j * 2;
            char c = arrayOfChar[k];
            int m = j % 6;
            char c1 = arrayOfChar1[m];
            if (!Objects.equals(Character.valueOf(arrayOfChar[k]), Character.valueOf(arrayOfChar1[m]))) {
                arrayOfChar[k] = (char)(c ^ c1);
            } else {
                arrayOfChar[k] = arrayOfChar[k];
            }
        }
        return new String(arrayOfChar);
    }

    public static String downloadLyric(String artist, String title) {
        try {
            StringBuilder builder = new StringBuilder(StringCrypt.decrypt(""));
            builder.append(title);
            builder.append(StringCrypt.decrypt(""));
            builder.append(artist);
            g.d.a.d_2.d_3<String> requestBuilder = new g.d.a.d_2.d_3<>(builder.toString());
            requestBuilder.b = LyricLoader.class.getName();
            g.d.a.e_2<String> httpResponse = new g.d.a.d_2<String>(requestBuilder).g();
            if (httpResponse.a()) {
                JSONObject jSONObject = new JSONObject(httpResponse.a);
                if (jSONObject.getInt(StringCrypt.decrypt("")) == 200) {
                    String decrypted = decodeLyric(jSONObject.getString(StringCrypt.decrypt("")));
                    String lrc = new JSONObject(decrypted).getString(StringCrypt.decrypt(""));
                    g.d.a.d_2.d_3<String> lrcRequestBuilder = new g.d.a.d_2.d_3<>(lrc);
                    g.d.a.e_2<String> lrcResponse = new g.d.a.d_2<String>(lrcRequestBuilder).g();
                    if (lrcResponse.a()) {
                        String content = lrcResponse.a;
                        if (!TextUtils.isEmpty(content)) {
                            saveLyric(content, artist + StringCrypt.decrypt("") + title + StringCrypt.decrypt(""));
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

    public static String getStorageDir() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            return MusicApp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } 
        File file;
        if (sdkInt >= 29) {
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

    public static void saveLyric(String content, String name) {
        File dir = new File(getStorageDir() + File.separator);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, new StringBuilder(name).append(StringCrypt.decrypt("")).toString());
        if (!isWithin(dir, file))
            return;
        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(content);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String readCachedLyric(String name) {
        try {
            String separator = File.separator;
            File lyricBase = new File(getLyricDir() + separator + StringCrypt.decrypt(""));
            File file = new File(getLyricDir() + separator + StringCrypt.decrypt("") + separator + name + StringCrypt.decrypt(""));
            if (!isWithin(lyricBase, file) || !file.exists()) {
                File storageBase = new File(getStorageDir() + separator + StringCrypt.decrypt(""));
                file = new File(getStorageDir() + separator + StringCrypt.decrypt("") + separator + name + StringCrypt.decrypt(""));
                if (!isWithin(storageBase, file) || !file.exists()) {
                    return null;
                } 
            } 
            FileReader fileReader = new FileReader(file.getPath());
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder1 = new StringBuilder();
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuilder1.append(str);
                stringBuilder1.append("\n");
            } 
            fileReader.close();
            return stringBuilder1.toString();
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        } 
    }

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
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        cipherKey = StringCrypt.decrypt("");
    }
}

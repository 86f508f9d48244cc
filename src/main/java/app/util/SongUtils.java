package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import okhttp3.OkHttpClient;

public class SongUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Set in MusicApp; the client of the song search and url requests
    public static OkHttpClient unusedClient;

    public static void showToastRes(int resId) {
        toast(appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void toast(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }
}

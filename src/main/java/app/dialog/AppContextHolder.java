/*
 * Keeps an app-wide Context in a static field; the static block runs once, when the class is first
 * used.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import app.music.StringCrypt;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    static {
        StringCrypt.decrypt("");
        Math.random();
    }
}

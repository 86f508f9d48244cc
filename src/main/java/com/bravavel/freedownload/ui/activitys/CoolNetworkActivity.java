/*
 * Blocking screen shown while a VPN is active. Static helpers read the VPN state through
 * ConnectivityManager and keep two flags in the "no_network" SharedPreferences: if_need, which is
 * read but not written here, and if_show, which is set true in onCreate and false in onDestroy.
 * Each onResume checks the VPN again; once it is off, the activity finishes, relaunches the app's
 * launch intent and fetches the remote JSON config on a new thread. Back presses are ignored, so
 * the page is left through the home listener, the VPN settings view or by dropping the VPN.
 */
package com.bravavel.freedownload.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.data.RemoteConfigFetcher;
import app.ui.listeners.NetworkHomeListener;
import app.ui.listeners.VpnSettingsListener;

public class CoolNetworkActivity extends Activity {

    /**
     * Returns false when no VPN network info is available: getNetworkInfo can return null, and the
     * resulting exception is caught with result left false.
     */
    public static boolean isVpnConnected() {
        boolean result = false;

        try {
            ConnectivityManager manager =
                    (ConnectivityManager) MusicApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            result = manager.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            setContentView(R.layout.ft);
            findViewById(R.id.jd).setOnClickListener(new NetworkHomeListener(this));

            // The VPN settings shortcut is shown from Android 7.0 (API N) upward and hidden on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                findViewById(R.id.ge).setVisibility(View.VISIBLE);
                findViewById(R.id.ge).setOnClickListener(new VpnSettingsListener(this));
            } else {
                findViewById(R.id.ge).setVisibility(View.GONE);
            }
            // Marks the page as on screen; MainActivity reads this flag on its next creation to
            // decide whether to run NetworkRestoreTask.
            setNoNetworkShown(true);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Loaded lazily under the class lock by each of the three synchronized accessors, so they all
     * share one SharedPreferences instance.
     */
    public static volatile SharedPreferences prefs;
    public static synchronized boolean isNetworkNeeded() {
        if (prefs == null) {
            prefs = MusicApp.context.getSharedPreferences("no_network", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("if_need", false);
    }

    public static synchronized boolean isNoNetworkShown() {
        if (prefs == null) {
            prefs = MusicApp.context.getSharedPreferences("no_network", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("if_show", false);
    }

    public static synchronized void setNoNetworkShown(boolean value) {
        if (prefs == null) {
            prefs = MusicApp.context.getSharedPreferences("no_network", Context.MODE_PRIVATE);
        }
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // following read already sees it.
        prefs.edit().putBoolean("if_show", value).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the mark when the page goes away, so MainActivity does not treat it as still
        // shown.
        setNoNetworkShown(false);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, including the first, so if the VPN is already gone when the
        // page opens, it closes at once.
        if (!isVpnConnected()) {
            try {
                finish();
                try {
                    Intent intent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    // Brings back the launcher activity, clearing any activities above it if it is
                    // already in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The fetch runs on its own thread so onResume does not block the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RemoteConfigFetcher.fetchJsonSource();
                    }
                }).start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

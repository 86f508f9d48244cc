/*
 * Shows an equalizer fragment bound to an audio session. A positive static audioSessionId is
 * reused; otherwise onCreate asks StarrySky for the current session, and if that is not positive
 * either, it finishes and shows a toast. The id reaches EqualizerFragment as the
 * "audio_session_id" argument, after the theme color is set on a static field. launch() and
 * finish() pair the R.anim.ar entry with the R.anim.as exit.
 */
package com.bravavel.freedownload.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;
import app.ui.page.SecureActivity;
import app.util.SongUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import g.y.b.StarrySky;

/**
 * Hosts the equalizer fragment for the current audio session.
 */
public class EqualizerActivity extends SecureActivity {

    /**
     * Kept across launches: once a positive id is stored, later opens use it without asking the
     * player again.
     */
    public static int audioSessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.a2);
            SongUtils.setTransparentStatusBar(this);

            if (audioSessionId <= 0) {
                int sessionId = StarrySky.with().getAudioSessionId();
                if (sessionId <= 0) {
                    // Because of the return, the analytics call at the end of onCreate is skipped
                    // on this path.
                    finish();
                    SongUtils.showLongToastRes(R.string.lg);
                    return;
                }
                audioSessionId = sessionId;
            }

            // Set on the fragment class before the instance is created, so every EqualizerFragment
            // created afterwards uses this color.
            g.f.a.EqualizerFragment.themeColor = androidx.core.content.ContextCompat.getColor(MusicApp.context, R.color.bm);
            Bundle args = new Bundle();
            args.putInt("audio_session_id", audioSessionId);
            Fragment fragment = new g.f.a.EqualizerFragment();
            fragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.j2, fragment, null);
            fragmentTransaction.commit();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }

        // Records an analytics event whose name is decrypted at runtime; it runs after a commit or
        // a caught failure, but not when no audio session was found.
        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt("BhUSAwsrSCYW"));
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
        activity.overridePendingTransition(R.anim.ar, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.as);
    }
}

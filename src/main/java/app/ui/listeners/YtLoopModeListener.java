/*
 * Cycles the video play mode for CoolMusicYTActivity on each click. It reads the current mode from
 * MusicSettings, saves the next one through PrefsHolder, then sets looping on the video view,
 * shows a toast and swaps the mode button icon.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import app.util.SongUtils;

import java.util.Objects;

public final class YtLoopModeListener
        implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public YtLoopModeListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final CoolMusicYTActivity ytActivity = this.activity;
        Objects.requireNonNull(ytActivity);
        final int currentMode = MusicSettings.getVideoPlayMode();
        // cycles through the three play modes
        final int mode = (currentMode + 1) % 3;
        // Saved before the branches run, so the new mode is stored even when none of them applies.
        PrefsHolder.getInstance(MusicApp.context).putInt(StringCrypt.decrypt(""), mode);
        if (mode == 0) {
            ytActivity.videoView.setLooping(false);
            SongUtils.showToastRes(R.string.mi);
            ytActivity.modeButton.setImageResource(R.drawable.mh);
        } else if (mode != 1) {
            // Only a negative stored mode reaches this return, since Java's remainder keeps the
            // sign: -2 gives -1, so nothing on screen changes.
            if (mode != 2) {
                return;
            }
            ytActivity.videoView.setLooping(false);
            SongUtils.showToastRes(R.string.nz);
            ytActivity.modeButton.setImageResource(R.drawable.mp);
        } else {
            // Mode 1 is the only mode that loops the video, and modes 0 and 2 differ only in their
            // toast and icon.
            ytActivity.videoView.setLooping(true);
            SongUtils.showToastRes(R.string.o1);
            ytActivity.modeButton.setImageResource(R.drawable.mg);
        }
    }
}

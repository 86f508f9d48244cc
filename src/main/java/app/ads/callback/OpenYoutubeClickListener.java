/*
 * Click handler for SongOptionsDialog that dismisses the dialog and starts CoolMusicYTActivity
 * with the dialog's activity and song.
 */
package app.ads.callback;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;

import java.util.Objects;

public final class OpenYoutubeClickListener implements View.OnClickListener {
    public final SongOptionsDialog songOptionsDialog;

    public OpenYoutubeClickListener(SongOptionsDialog songOptionsDialog) {
        this.songOptionsDialog = songOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(songOptionsDialog);
        try {
            // The dismiss runs before the launch. Any Throwable from either call is printed and
            // dropped, so a failed launch leaves the user with the dialog closed and no new
            // screen.
            songOptionsDialog.dismiss();
            CoolMusicYTActivity.launch(songOptionsDialog.activity, songOptionsDialog.song);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

/*
 * Click handler for DownloadPromptDialog that closes the prompt if it is showing, calls
 * MusicLibraryHelper.openAppOrStore with a fixed package name, and logs an analytics event.
 */
package app.ads.callback;

import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;

public final class OpenMusicAppClickListener implements View.OnClickListener {
    public final DownloadPromptDialog downloadPromptDialog;

    public OpenMusicAppClickListener(DownloadPromptDialog downloadPromptDialog) {
        this.downloadPromptDialog = downloadPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss comes first, so the prompt is already gone when the other screen opens; a
        // null or hidden dialog is skipped.
        if (downloadPromptDialog.dialog != null && downloadPromptDialog.dialog.isShowing()) {
            downloadPromptDialog.dialog.dismiss();
        }
        e.b0.MusicLibraryHelper.openAppOrStore("com.musicsong.downloadmp3.musicdownloader");
        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
    }
}

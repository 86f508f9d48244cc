/*
 * Click handler that asks the video activity to play the previous item; it keeps a reference to
 * the activity for as long as the clicked view does.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;

public final class YtPlayPreviousListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public YtPlayPreviousListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.playPrevious();
    }
}

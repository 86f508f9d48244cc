/*
 * Click handler that asks the video activity to play the next item; it keeps the activity for as
 * long as the view keeps the listener.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;

public final class YtPlayNextListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public YtPlayNextListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.playNext();
    }
}

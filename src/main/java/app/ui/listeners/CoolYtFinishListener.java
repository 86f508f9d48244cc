/*
 * Click handler that finishes the CoolMusicYTActivity passed to its constructor, whichever view
 * the listener is set on.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;

public final class CoolYtFinishListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public CoolYtFinishListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Click handler that closes the detail screen: any click on the view it is attached to finishes
 * the CoolMusicDetailActivity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;

public final class CoolDetailFinishListener implements View.OnClickListener {
    public final CoolMusicDetailActivity activity;

    public CoolDetailFinishListener(CoolMusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

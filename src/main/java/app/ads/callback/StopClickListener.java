/*
 * Stateless click handler, shared through INSTANCE, that calls SongUtils.openFeedbackEmail.
 */
package app.ads.callback;

import android.view.View;

public final class StopClickListener implements View.OnClickListener {
    public static final StopClickListener INSTANCE = new StopClickListener();

    @Override
    public final void onClick(View view) {
        app.util.SongUtils.openFeedbackEmail();
    }
}

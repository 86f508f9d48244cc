/*
 * Declares only the callback through which a loaded ad view is handed back.
 */
package app.recommend;

import android.view.View;

/**
 * Loads a native ad view for the promo dialog and hands it to a {@link LoadCallback}.
 */
public interface AdLoader {

    interface LoadCallback {
        void onLoadSuccess(View adView);
    }
}

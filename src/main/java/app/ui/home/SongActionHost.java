package app.ui.home;

import android.app.Activity;

/**
 * A screen whose song rows offer the download button and the local-song menu.
 */
public class SongActionHost {
    /** the activity the rows are shown in; dialogs and menus open over it */
    public final Activity activity;

    public SongActionHost(Activity activity) {
        this.activity = activity;
    }
}

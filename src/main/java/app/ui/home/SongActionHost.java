/*
 * Base for adapters that need the hosting activity to open dialogs and menus; subclasses pass the
 * activity once, through the constructor.
 */
package app.ui.home;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a screen whose song rows offer the download button and the local-song menu.
 */
public abstract class SongActionHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** the activity the rows are shown in; dialogs and menus open over it */
    public final Activity activity;

    public SongActionHost(Activity activity) {
        this.activity = activity;
    }
}

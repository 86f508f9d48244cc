/*
 * An HTTP callback for string responses that only keeps the search activity it reports to.
 */
package app.ui.listeners;

import com.bravavel.freedownload.ui.activitys.SearchMusicActivity;

public class SearchMusicCallback extends g.j0.b.d.b.HttpCallBack<String> {
    public final SearchMusicActivity activity;

    public SearchMusicCallback(SearchMusicActivity activity) {
        this.activity = activity;
    }
}

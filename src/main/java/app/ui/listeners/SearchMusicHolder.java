package app.ui.listeners;

import com.bravavel.freedownload.ui.activitys.SearchMusicActivity;

import core.list.BaseListHolder;

public class SearchMusicHolder extends BaseListHolder<String> {
    public final SearchMusicActivity activity;

    public SearchMusicHolder(SearchMusicActivity activity) {
        this.activity = activity;
    }
}

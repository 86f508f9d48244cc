package app.music.ui.list.item;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;

import k.a.o.c;

public final class LoadErrorConsumer implements c {
    public final BaseSongListFragment fragment;

    public LoadErrorConsumer(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        BaseSongListFragment fragment = this.fragment;
        Throwable throwable = (Throwable) object;

        StringCrypt.decrypt("");
        throwable.getMessage();
        if (fragment.hasPendingSearch) {
            fragment.hasPendingSearch = false;
            fragment.emptyView.setMessage(fragment.hostActivity.getString(R.string.cy));
        }
    }
}

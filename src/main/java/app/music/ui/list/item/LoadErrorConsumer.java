package app.music.ui.list.item;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final BaseSongListFragment fragment;

    public LoadErrorConsumer(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable throwable) {
        StringCrypt.decrypt("");
        throwable.getMessage();
        // a failed page ends this load, so the next scroll to the end asks for it again
        fragment.isLoading = false;
        if (fragment.hasPendingSearch) {
            fragment.hasPendingSearch = false;
            fragment.emptyView.setMessage(fragment.hostActivity.getString(R.string.cy));
        }
    }
}

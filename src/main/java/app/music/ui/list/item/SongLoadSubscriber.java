/*
 * Produces one load of songs for an Observable. It posts ShowLoadingRunnable to the main handler
 * when a new search is pending, then calls the fragment's getSongs. It emits the list with onNext,
 * or signals onError when the result is null or empty or the call throws. onComplete is never
 * called, so subscribers see one item or one error.
 */
package app.music.ui.list.item;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.util.SongUtils;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SongLoadSubscriber implements ObservableOnSubscribe<ArrayList<SongInfo>> {
    public final BaseSongListFragment fragment;

    public SongLoadSubscriber(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<ArrayList<SongInfo>> emitter) {
        try {
            if (fragment.hasPendingSearch) {
                SongUtils.mainHandler.post(new ShowLoadingRunnable(fragment));
            }

            ArrayList<SongInfo> songs = fragment.getSongs();
            if (songs != null && songs.size() > 0) {
                emitter.onNext(songs);
            } else {
                Throwable throwable = new Throwable(StringCrypt.decrypt(""));
                emitter.onError(throwable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}

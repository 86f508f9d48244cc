/*
 * Reads the stored search history on whatever thread subscribes and emits it once. A null history
 * emits nothing, failures are printed rather than sent to onError, and onComplete is never called.
 */
package app.music.ui.list;

import app.model.Payload;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import e.b0.MusicLibraryHelper;

import java.util.ArrayList;

public final class HistoryLoader implements ObservableOnSubscribe<ArrayList<Payload>> {
    public static final HistoryLoader INSTANCE = new HistoryLoader();

    @Override
    public final void subscribe(ObservableEmitter<ArrayList<Payload>> emitter) {
        try {
            ArrayList<Payload> list = MusicLibraryHelper.getSearchHistory();
            if (list != null) {
                emitter.onNext(list);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}

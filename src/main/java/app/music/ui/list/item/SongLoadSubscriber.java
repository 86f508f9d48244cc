package app.music.ui.list.item;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.util.SongUtils;

import java.util.ArrayList;

import k.a.h_2;
import k.a.j_2;

public final class SongLoadSubscriber implements j_2 {
    public final BaseSongListFragment fragment;

    public SongLoadSubscriber(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(h_2 emitter) {
        BaseSongListFragment fragment = this.fragment;

        try {
            if (fragment.hasPendingSearch) {
                SongUtils.mainHandler.post(new ShowLoadingRunnable(fragment));
            }

            ArrayList<SongInfo> songs = fragment.getSongs();
            if (songs != null && songs.size() > 0) {
                ((k.a.p.e.b.a_2.a_3) emitter).b(songs);
            } else {
                Throwable throwable = new Throwable(StringCrypt.decrypt(""));
                ((k.a.p.e.b.a_2.a_3) emitter).a(throwable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ((k.a.p.e.b.a_2.a_3) emitter).a(e);
        }
    }
}

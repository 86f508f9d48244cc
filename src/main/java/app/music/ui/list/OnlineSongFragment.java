package app.music.ui.list;

import android.os.Bundle;
import android.view.View;

import app.music.StringCrypt;
import app.music.ui.list.item.BaseSongListFragment;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineSongFragment extends BaseSongListFragment {
    public static final ArrayList<String> requestTags = new ArrayList<>(1);
    public s.d.a.a.n_2 pagingState;
    public volatile boolean hasMore = false;

    @Override
    public ArrayList<SongInfo> getSongs() {
        try {
            StringCrypt.decrypt("");
            ArrayList<SongInfo> songList = new ArrayList<>();
            // 请求第一页
            List items;
            if (pagingState == null) {
                s.d.a.a.j_2 result = s.d.a.a.x.b.i(h.a.a.a.n0.h.l_2.I(0),
                        h.a.a.a.n0.h.l_2.I(0).f().k(searchKeyword, requestTags, ""));
                pagingState = result.e();
                items = result.f();
            } else {
                s.d.a.a.i_2.a_2 page = s.d.a.a.x.b.j(h.a.a.a.n0.h.l_2.I(0),
                        h.a.a.a.n0.h.l_2.I(0).f().k(searchKeyword, requestTags, ""),
                        pagingState);
                pagingState = page.b;
                items = page.a;
            }
            if (pagingState != null) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (items != null) {
                ArrayList<SongInfo> streamingList = new ArrayList<>();
                for (s.d.a.a.f_2 item : (List<s.d.a.a.f_2>) items) {
                    s.d.a.a.z.h_2 track = (s.d.a.a.z.h_2) item;
                    if (track.g() == s.d.a.a.z.m_2.e || track.g() == s.d.a.a.z.m_2.f || track.g() == s.d.a.a.z.m_2.b_3) {
                        continue;
                    }
                    SongInfo song = new SongInfo();
                    song.q(StringCrypt.decrypt(""));
                    song.k(track.e());
                    song.o(track.b());
                    song.f(track.h());
                    song.i(track.d());
                    song.r(item.e());
                    streamingList.add(song);
                }
                songList.addAll(streamingList);
            }
            return songList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void resetPaging() {
        pagingState = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestTags.clear();
        requestTags.add(StringCrypt.decrypt(""));
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}

/*
 * Runs a keyword search through NewPipe service 0 and turns each page of results into SongInfo
 * entries. The first call, with no saved page, fetches the initial results. Later calls pass the
 * saved page to fetch more, store the returned next page, and set hasMore from whether it is null.
 * resetPaging drops the saved page so the next call starts over.
 */
package app.music.ui.list;

import android.os.Bundle;
import android.view.View;

import app.music.StringCrypt;
import app.music.ui.list.item.BaseSongListFragment;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineSongFragment extends BaseSongListFragment {
    /**
     * Static and shared by every instance; onViewCreated clears it and adds one tag, so all
     * searches use the same tag list.
     */
    public static final ArrayList<String> requestTags = new ArrayList<>(1);
    public s.d.a.a.Page pagingState;
    public volatile boolean hasMore = false;

    @Override
    public ArrayList<SongInfo> getSongs() {
        try {
            StringCrypt.decrypt("");
            ArrayList<SongInfo> songList = new ArrayList<>();
            // 请求第一页
            List items;
            if (pagingState == null) {
                s.d.a.a.ListInfo result = s.d.a.a.x.SearchInfo.getInfo(h.a.a.a.n0.h.NewPipe.getService(0),
                        h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(searchKeyword, requestTags, ""));
                pagingState = result.getNextPage();
                items = result.getRelatedItems();
            } else {
                s.d.a.a.ListExtractor.InfoItemsPage page = s.d.a.a.x.SearchInfo.getMoreItems(h.a.a.a.n0.h.NewPipe.getService(0),
                        h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(searchKeyword, requestTags, ""),
                        pagingState);
                pagingState = page.nextPage;
                items = page.items;
            }
            if (pagingState != null) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (items != null) {
                ArrayList<SongInfo> streamingList = new ArrayList<>();
                // Each item is cast to StreamInfoItem; an item of another type throws, and the
                // catch below makes the whole call return null.
                for (s.d.a.a.InfoItem item : (List<s.d.a.a.InfoItem>) items) {
                    s.d.a.a.z.StreamInfoItem track = (s.d.a.a.z.StreamInfoItem) item;
                    // Results with any of these three stream types are left out of the list.
                    if (track.getStreamType() == s.d.a.a.z.StreamType.e || track.getStreamType() == s.d.a.a.z.StreamType.f || track.getStreamType() == s.d.a.a.z.StreamType.b_3) {
                        continue;
                    }
                    SongInfo song = new SongInfo();
                    song.setSource(StringCrypt.decrypt(""));
                    song.setSongId(track.getUrl());
                    song.setSongName(track.getName());
                    song.setAlbumName(track.getUploaderName());
                    song.setSongCover(track.getThumbnailUrl());
                    song.setPageUrl(item.getUrl());
                    streamingList.add(song);
                }
                songList.addAll(streamingList);
            }
            // A page with null items still returns an empty list rather than null.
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

package app.data;

import android.text.TextUtils;
import android.util.Pair;

import app.cache.LocalCache;
import app.http.ApiClient;
import app.http.HttpException;
import app.http.api.SearchApi;
import app.http.client.response.Result;
import app.http.model.ApiItem;
import app.http.model.ListItem;
import app.http.model.SearchData;
import app.http.model.TrackItem;
import app.model.MusicResult;
import app.music.StringCrypt;
import app.player.PlayerManager;
import app.player.Validator;
import app.util.SongUtils;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import s.d.a.a.PlaylistInfo;
import s.d.a.a.PlaylistInfoItem;
import s.d.a.a.StreamingService;
import s.d.a.a.f_2;
import s.d.a.a.i_2;
import s.d.a.a.j_2;
import s.d.a.a.n_2;
import s.d.a.a.z.a_2;
import s.d.a.a.z.g_2;
import s.d.a.a.z.h_2;
import s.d.a.a.z.m_2;
import s.d.a.a.z.o_2;

/** 双接口搜索封装 */
public class SongSearch {

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    public static final ArrayList<String> typeFilters = new ArrayList<>(1);
    public static n_2 searchCursor;
    public static final ArrayList<String> defaultTypeFilters = new ArrayList<>(1);
    public static final ApiClient client = new ApiClient();


    public static Pair<List<a_2>, List<o_2>> searchMixed(String pageUrl) throws Throwable {
        try {

            String content = SongUtils.extractAfterMarker(pageUrl);
            SearchApi searchApi = client.api;
            Objects.requireNonNull(searchApi);
            Result<SearchData> search;
            try
            {
                SearchData searchData = searchApi.search(content,null);
                search = Result.success(searchData);
            }catch (HttpException exception){
                search = new Result<>(null,exception);
            }
            SearchData searchData = search.getData();
            if (searchData != null){
                ArrayList<a_2> songs = new ArrayList<>();
                List<TrackItem> trackList = new LinkedList<>();
                for (ApiItem item : searchData.items) {
                    if (item instanceof TrackItem ){
                        trackList.add((TrackItem) item);
                    }
                }
                for (TrackItem track : trackList) {
                    if (!TextUtils.isEmpty(track.url)){
                        String url = track.url;
                        String id = String.valueOf(System.currentTimeMillis());
                        if (id == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        songs.add(new a_2(id, url));
                    }
                }
                List<ListItem> playlistList = new LinkedList<>();
                ArrayList<o_2> playlistSongs = new ArrayList<>();
                for (ApiItem item : searchData.items) {
                    if (item instanceof ListItem ){
                        playlistList.add((ListItem) item);
                    }
                }

                for (ListItem playlist : playlistList) {
                    if (!TextUtils.isEmpty(playlist.url)){
                        String url = playlist.url;
                        String id = String.valueOf(System.currentTimeMillis());
                        Boolean flag = false;
                        if (id == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (flag == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        playlistSongs.add(new o_2(id, url, ""));
                    }
                }
                if (songs.size()>0&&playlistSongs.size()>0){
                    try {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(StringCrypt.decrypt(""),pageUrl);

                        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), params);

                    } catch (Throwable e) {

                        e.printStackTrace();

                    }
                    return new Pair<>(songs, playlistSongs);

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""), pageUrl);
            MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), params);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        StreamingService service = h.a.a.a.n0.h.l_2.I(0);
        g_2 streamInfo = g_2.i(service, pageUrl);
        List<a_2> audioStreams = streamInfo.getAudioStreams();
        List<o_2> videoStreams = streamInfo.j();

        if (audioStreams != null && audioStreams.size() > 0 && videoStreams != null && videoStreams.size() > 0) {
            return new Pair<>(audioStreams, videoStreams);
        } else if (videoStreams != null && videoStreams.size() > 0) {
            return new Pair<>(null, videoStreams);
        } else if (audioStreams != null && audioStreams.size() > 0) {
            return new Pair<>(audioStreams, null);
        } else {
            return null;
        }
    }


    public static Pair<n_2, ArrayList<SongInfo>> searchSongPage(String playlistUrl, n_2 pageCursor) throws Throwable {
        n_2 nextCursor = null;
        List<f_2> items = null;
        if (pageCursor == null) {
            j_2 playlistInfo = PlaylistInfo.getInfo(h.a.a.a.n0.h.l_2.I(0), playlistUrl);
            items = playlistInfo.f();
            nextCursor = playlistInfo.e();
        } else {
            i_2.a_2 pageResult = PlaylistInfo.getMoreItems(h.a.a.a.n0.h.l_2.I(0), playlistUrl, pageCursor);
            nextCursor = pageResult.b;
            items = pageResult.a;
        }
        if (items == null) {
            return null;
        }
        ArrayList<SongInfo> songs = new ArrayList<>();

        for (f_2 item : items) {
            h_2 songItem = (h_2) item;
            if (songItem.g() == m_2.e) {
                continue;
            } else if (songItem.g() != m_2.f) {
                SongInfo songInfo = new SongInfo();
                songInfo.q(StringCrypt.decrypt(""));
                songInfo.k(songItem.e());
                songInfo.o(songItem.b());
                songInfo.f(songItem.h());
                songInfo.i(songItem.d());
                songInfo.r(songItem.e());
                boolean keep = true;
                String url = songItem.b();
                if (url == null) {
                    keep = false;
                } else {
                    String lowerCase = url.toLowerCase();
                    if (lowerCase.contains(StringCrypt.decrypt(""))) {
                        if (lowerCase.contains(StringCrypt.decrypt(""))) {
                            keep = false;
                        }
                    }
                }
                if (keep) {
                    songs.add(songInfo);
                }
            }
        }
        return new Pair<>(nextCursor, songs);
    }


    public static String getSongUrl(String pageUrl, boolean hasRetried) throws Throwable {
        if (!hasRetried) {
            try {
                LocalCache cache = LocalCache.getInstance(MusicApp.context);
                String cachedUrl = cache.getString(pageUrl + StringCrypt.decrypt(""));
                if (!TextUtils.isEmpty(cachedUrl)) {
                    Validator validator = PlayerManager.config.holder.validator;
                    if (validator != null) {
                        if (validator.isValid(cachedUrl)) {
                            return cachedUrl;
                        }
                        LocalCache.getInstance(MusicApp.context).remove(pageUrl + StringCrypt.decrypt(""));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        try {
            String content = SongUtils.extractAfterMarker(pageUrl);
            SearchApi searchApi = client.api;
            Objects.requireNonNull(searchApi);
            Result<SearchData> search;
            try
            {
                SearchData searchData = searchApi.search(content,null);
                search = Result.success(searchData);
            }catch (HttpException exception){
                search = new Result<>(null,exception);
            }
            SearchData searchData = search.getData();
            if (searchData != null){

                if (searchData.getTrack()!=null){
                    String url = searchData.getTrack().url;
                    if (!TextUtils.isEmpty(url)){
                        LocalCache.getInstance(MusicApp.context).put(pageUrl + StringCrypt.decrypt(""), url);
                        return url;
                    }

                }else if (searchData.getPlaylist()!=null){
                    String url = searchData.getPlaylist().url;
                    if (!TextUtils.isEmpty(url)){
                        LocalCache.getInstance(MusicApp.context).put(pageUrl + StringCrypt.decrypt(""), url);
                        return url;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        StreamingService service = h.a.a.a.n0.h.l_2.I(0);
        g_2 streamInfo = g_2.i(service, pageUrl);
        List<a_2> audioStreams = streamInfo.getAudioStreams();
        List<o_2> videoStreams = streamInfo.j();
        String url = "";

        if (audioStreams != null && audioStreams.size() > 0) {
            url = audioStreams.get(0).c();
        } else if (videoStreams != null && videoStreams.size() > 0) {
            url = videoStreams.get(0).c();
        }
        if (!hasRetried) {
            LocalCache.getInstance(MusicApp.context).put(pageUrl + StringCrypt.decrypt(""), url);
        }
        return url;
    }


    public static Pair<n_2, ArrayList<MusicResult>> searchPlaylists(String keyword, n_2 pageCursor) throws Throwable {
        n_2 nextCursor = null;
        List<f_2> items = null;
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(0).f().k(keyword, typeFilters, "");
            j_2 firstPage = s.d.a.a.x.b.i(h.a.a.a.n0.h.l_2.I(0), searchQuery);
            nextCursor = firstPage.e();
            items = firstPage.f();
        } else {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(0).f().k(keyword, typeFilters, "");
            i_2.a_2 nextPage = s.d.a.a.x.b.j(h.a.a.a.n0.h.l_2.I(0), searchQuery, pageCursor);
            nextCursor = nextPage.b;
            items = nextPage.a;
        }
        ArrayList<MusicResult> playlists = new ArrayList<>();
        if (items == null) {
            return null;
        }
        for (f_2 searchItem : items) {
            if (searchItem instanceof PlaylistInfoItem) {
                PlaylistInfoItem playlist = (PlaylistInfoItem) searchItem;
                MusicResult musicResult = new MusicResult();
                musicResult.id = playlist.e();
                musicResult.url = playlist.getName();
                musicResult.cover = playlist.getThumbnailUrl();
                musicResult.total = (int) playlist.getStreamCount();
                playlists.add(musicResult);
            }
        }
        return new Pair<>(nextCursor, playlists);
    }


    public static Pair<n_2, ArrayList<SongInfo>> searchSongsFiltered(String keyword, n_2 pageCursor) throws Throwable {
        n_2 nextCursor = null;
        List<f_2> items = null;
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(0).f().k(keyword, typeFilters, "");
            j_2 firstPage = s.d.a.a.x.b.i(h.a.a.a.n0.h.l_2.I(0), searchQuery);
            nextCursor = firstPage.e();
            items = firstPage.f();
        } else {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(0).f().k(keyword, typeFilters, "");
            i_2.a_2 nextPage = s.d.a.a.x.b.j(h.a.a.a.n0.h.l_2.I(0), searchQuery, pageCursor);
            nextCursor = nextPage.b;
            items = nextPage.a;
        }
        ArrayList<SongInfo> songs = new ArrayList<>();
        if (items == null) {
            return null;
        }
        for (f_2 searchItem : items) {
            h_2 songItem = (h_2) searchItem;
            if (songItem.g() != m_2.e) {
                if (songItem.g() != m_2.f) {
                    if (songItem.g() != m_2.b_3) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.q(StringCrypt.decrypt(""));
                        songInfo.k(songItem.e());
                        songInfo.o(songItem.b());
                        songInfo.f(songItem.h());
                        songInfo.i(songItem.d());
                        songInfo.r(searchItem.e());
                        songs.add(songInfo);
                    }
                }
            }
        }
        return new Pair<>(nextCursor, songs);
    }


    public static ArrayList<SongInfo> searchSongs(String keyword) {
        try {
            if (defaultTypeFilters.size() == 0) {
                defaultTypeFilters.add(StringCrypt.decrypt(""));
            }
            List<f_2> items;
            if (searchCursor == null) {
                s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(1).f().k(keyword, defaultTypeFilters, "");
                j_2 firstPage = s.d.a.a.x.b.i(h.a.a.a.n0.h.l_2.I(1), searchQuery);
                searchCursor = firstPage.e();
                items = firstPage.f();
            } else {
                s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.l_2.I(1).f().k(keyword, defaultTypeFilters, "");
                i_2.a_2 nextPage = s.d.a.a.x.b.j(h.a.a.a.n0.h.l_2.I(1), searchQuery, searchCursor);
                searchCursor = nextPage.b;
                items = nextPage.a;
            }
            if (items != null) {
                ArrayList<SongInfo> songs = new ArrayList<>();
                for (f_2 searchItem : items) {
                    if (searchItem instanceof h_2) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.q(StringCrypt.decrypt(""));
                        songInfo.k(((h_2) searchItem).e());
                        songInfo.o(((h_2) searchItem).b());
                        songInfo.f(((h_2) searchItem).h());
                        songInfo.i(((h_2) searchItem).d());
                        songInfo.r(searchItem.e());
                        songs.add(songInfo);
                    }
                }
                return songs;
            }
            return null;
        } catch (Throwable th) {
            th.getMessage();
            return null;
        }
    }


}

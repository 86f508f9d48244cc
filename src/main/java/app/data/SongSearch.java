package app.data;

import android.text.TextUtils;
import android.util.Pair;

import app.cache.LocalCache;
import app.http.ApiClient;
import app.http.HttpException;
import app.http.api.SearchApi;
import app.http.client.Result;
import app.http.client.ResponseBody;
import app.http.model.ApiItem;
import app.http.model.ListItem;
import app.http.model.SearchData;
import app.http.model.TrackItem;
import app.model.MusicResult;
import app.music.StringCrypt;
import app.player.PlayerManager;
import app.player.Validator;
import app.search.AlbumItem;
import app.search.ListFetcher;
import app.search.PageCursor;
import app.search.PageResult;
import app.search.QueryInfo;
import app.search.SearchClient;
import app.search.SearchFetcher;
import app.search.SearchItem;
import app.search.SearchPage;
import app.search.model.ContentType;
import app.search.model.EventReporter;
import app.search.model.PlaylistInfo;
import app.search.model.SearchEntry;
import app.search.model.SongEntry;
import app.search.model.SongItem;
import app.search.model.SongType;
import app.thread.ThreadPolicy;
import app.util.SongUtils;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/** 双接口搜索封装 */
public class SongSearch {

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    public static final ArrayList<String> typeFilters = new ArrayList<>(1);
    public static PageCursor searchCursor;
    public static final ArrayList<String> defaultTypeFilters = new ArrayList<>(1);
    public static final ApiClient client = new ApiClient();


    public static Pair<List<SongEntry>, List<PlaylistInfo>> searchMixed(String who) throws Throwable {
        try {

            String content = SongUtils.extractAfterMarker(who);
            SearchApi searchApi = (SearchApi) client.api;
            Objects.requireNonNull(searchApi);
            Result<SearchData> search;
            try
            {
                SearchData searchData = searchApi.search(content,null);
                search= Result.success(new ResponseBody(searchData));
            }catch (HttpException exception){
                search = new Result<>(null,exception);
            }
            SearchData searchData = search.getData();
            if (searchData != null){
                ArrayList<SongEntry> songs = new ArrayList<>();
                List<TrackItem> trackList = new LinkedList<>();
                for (ApiItem item : searchData.items) {
                    if (item instanceof TrackItem ){
                        trackList.add((TrackItem) item);
                    }
                }
                for (TrackItem track : trackList) {
                    if (!TextUtils.isEmpty(track.url)){
                        ContentType contentType = ContentType.MUSIC;
                        String url = track.url;
                        String id = String.valueOf(System.currentTimeMillis());
                        if (id == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (contentType == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        SongEntry songEntry = new SongEntry(id, url, true, null, contentType, -1, null, null, null);
                        songs.add(songEntry);
                    }
                }
                List<ListItem> playlistList = new LinkedList<>();
                ArrayList<PlaylistInfo> pSongs = new ArrayList<>();
                for (ApiItem item1 : searchData.items) {
                    if (item1 instanceof ListItem ){
                        playlistList.add((ListItem) item1);
                    }
                }

                for (ListItem playlist : playlistList) {
                    if (!TextUtils.isEmpty(playlist.url)){
                        String url = playlist.url;
                        ContentType contentType = ContentType.MUSIC;
                        String id = String.valueOf(System.currentTimeMillis());
                        Boolean flag = false;
                        if (id == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (contentType == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (flag == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        PlaylistInfo info = new PlaylistInfo(id, url, true, null,contentType,"",
                                flag.booleanValue(),null,null,null);
                        pSongs.add(info);
                    }
                }
                if (songs.size()>0&&pSongs.size()>0){
                    try {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(StringCrypt.decrypt(""),who);

                        MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), params);

                    } catch (Throwable e) {

                        e.printStackTrace();

                    }
                    return new Pair<>(songs, pSongs);

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""), who);
            MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), params);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        SearchClient client = ThreadPolicy.getClient(0);
        EventReporter reporter = EventReporter.of(client, who);
        List<SongEntry> songs = reporter.getSongs();
        List<PlaylistInfo> songLists = reporter.getPlaylists();

        if (songs != null && songs.size() > 0 && songLists != null && songLists.size() > 0) {
            return new Pair<>(songs, songLists);
        } else if (songLists != null && songLists.size() > 0) {
            return new Pair<>(null, songLists);
        } else if (songs != null && songs.size() > 0) {
            return new Pair<>(songs, null);
        } else {
            return null;
        }
    }


    public static Pair<PageCursor, ArrayList<SongInfo>> searchSongPage(String str, PageCursor pageCursor) throws Throwable {
        PageCursor pageCursor1 = null;
        List<SongItem> items = null;
        if (pageCursor == null) {
            SearchPage fetch = ListFetcher.fetch(ThreadPolicy.getClient(0), str);
            items = fetch.getItems();
            pageCursor1 = fetch.getCursor();
        } else {
            SearchClient searchClient = ThreadPolicy.getClient(0);
            PageResult<SongItem> pageResult = searchClient.request(searchClient.getListConfig().buildListQuery(str)).next(pageCursor);
            pageCursor1 = pageResult.cursor;
            items = pageResult.items;
        }
        if (items == null) {
            return null;
        }
        ArrayList<SongInfo> songInfoArrayList = new ArrayList<>();

        for (SongItem songItem : items) {
            if (songItem.getType() == SongType.EXCLUDED) {
                continue;
            } else if (songItem.getType() != SongType.RESTRICTED) {
                SongInfo songInfo = new SongInfo();
                songInfo.q(StringCrypt.decrypt(""));
                songInfo.k(songItem.getId());
                songInfo.o(songItem.getUrl());
                songInfo.f(songItem.getDuration());
                songInfo.i(songItem.getCover());
                songInfo.r(songItem.getId());
                boolean z2 = true;
                String url = songItem.getUrl();
                if (url == null) {
                    z2 = false;
                } else {
                    String lowerCase = url.toLowerCase();
                    if (lowerCase.contains(StringCrypt.decrypt(""))) {
                        if (lowerCase.contains(StringCrypt.decrypt(""))) {
                            z2 = false;
                        }
                    }
                }
                if (z2) {
                    songInfoArrayList.add(songInfo);
                }
            }
        }
        return new Pair<>(pageCursor1, songInfoArrayList);
    }


    public static String getSongUrl(String str, boolean z) throws Throwable {
        if (!z) {
            try {
                LocalCache instance = LocalCache.getInstance(MusicApp.context);
                String string = instance.getString(str + StringCrypt.decrypt(""));
                if (!TextUtils.isEmpty(string)) {
                    PlayerManager playerManager = PlayerManager.instance;
                    PlayerManager playerManager2 = PlayerManager.instance;
                    Validator validator = PlayerManager.config.holder.validator;
                    if (validator != null) {
                        if (validator.isValid(string)) {
                            return string;
                        }
                        LocalCache.getInstance(MusicApp.context).remove(str + StringCrypt.decrypt(""));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        try {
            String content = SongUtils.extractAfterMarker(str);
            SearchApi searchApi = (SearchApi) client.api;
            Objects.requireNonNull(searchApi);
            Result<SearchData> search;
            try
            {
                SearchData searchData = searchApi.search(content,null);
                search= Result.success(new ResponseBody(searchData));
            }catch (HttpException exception){
                search = new Result<>(null,exception);
            }
            SearchData searchData = search.getData();
            if (searchData != null){

                if (searchData.getTrack()!=null){
                    String url = searchData.getTrack().url;
                    if (!TextUtils.isEmpty(url)){
                        LocalCache.getInstance(MusicApp.context).put(str + StringCrypt.decrypt(""), url);
                        return url;
                    }

                }else if (searchData.getPlaylist()!=null){
                    String url = searchData.getPlaylist().url;
                    if (!TextUtils.isEmpty(url)){
                        LocalCache.getInstance(MusicApp.context).put(str + StringCrypt.decrypt(""), url);
                        return url;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        SearchClient client = ThreadPolicy.getClient(0);
        EventReporter reporter = EventReporter.of(client, str);
        List<SongEntry> songs = reporter.getSongs();
        List<PlaylistInfo> songLists = reporter.getPlaylists();
        SearchEntry item = null;
        String url = "";

        if (songs != null && songs.size() > 0) {
            item = songs.get(0);
            url = item.getUrl();
        } else if (songLists != null && songLists.size() > 0) {
            item = songLists.get(0);
            url = item.getUrl();
        }
        if (!z) {
            LocalCache instance2 = LocalCache.getInstance(MusicApp.context);
            instance2.put(str + StringCrypt.decrypt(""), url);
        }
        return url;
    }


    public static Pair<PageCursor, ArrayList<MusicResult>> searchPlaylists(String str, PageCursor pageCursor) throws Throwable {
        PageCursor pageCursor1 = null;
        List<? extends SearchItem> items = null;
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            QueryInfo buildQuery = ThreadPolicy.getClient(0).getConfig().buildQuery(str, typeFilters, "");
            SearchPage fetchFirst = SearchFetcher.fetchFirst(ThreadPolicy.getClient(0), buildQuery);
            pageCursor1 = fetchFirst.getCursor();
            items = fetchFirst.getItems();
        } else {
            QueryInfo buildQuery2 = ThreadPolicy.getClient(0).getConfig().buildQuery(str, typeFilters, "");
            PageResult<? extends SearchItem> fetchNext = SearchFetcher.fetchNext(ThreadPolicy.getClient(0), buildQuery2, pageCursor);
            pageCursor1 = fetchNext.cursor;
            items = fetchNext.items;
        }
        ArrayList<MusicResult> arrayList = new ArrayList<>();
        if (items == null) {
            return null;
        }
        for (SearchItem searchItem : items) {
            if (searchItem instanceof AlbumItem) {
                MusicResult musicResult = new MusicResult();
                musicResult.id = searchItem.getId();
                musicResult.url = searchItem.getUrl();
                musicResult.cover = searchItem.getCover();
                musicResult.total = (int) ((AlbumItem) searchItem).getTrackCount();
                arrayList.add(musicResult);
            }
        }
        return new Pair<>(pageCursor1, arrayList);
    }


    public static Pair<PageCursor, ArrayList<SongInfo>> searchSongsFiltered(String str, PageCursor pageCursor) throws Throwable {
        PageCursor pageCursor1 = null;
        List<? extends SearchItem> items = null;
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            QueryInfo buildQuery = ThreadPolicy.getClient(0).getConfig().buildQuery(str, typeFilters, "");
            SearchPage fetchFirst = SearchFetcher.fetchFirst(ThreadPolicy.getClient(0), buildQuery);
            pageCursor1 = fetchFirst.getCursor();
            items = fetchFirst.getItems();
        } else {
            QueryInfo buildQuery2 = ThreadPolicy.getClient(0).getConfig().buildQuery(str, typeFilters, "");
            PageResult<? extends SearchItem> fetchNext = SearchFetcher.fetchNext(ThreadPolicy.getClient(0), buildQuery2, pageCursor);
            pageCursor1 = fetchNext.cursor;
            items = fetchNext.items;
        }
        ArrayList<SongInfo> arrayList = new ArrayList<>();
        if (items == null) {
            return null;
        }
        for (SearchItem searchItem : items) {
            SearchItem searchItem2 = searchItem;
            SongItem songItem = (SongItem) searchItem;
            if (songItem.getType() != SongType.EXCLUDED) {
                if (songItem.getType() != SongType.RESTRICTED) {
                    if (songItem.getType() != SongType.PLAYABLE) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.q(StringCrypt.decrypt(""));
                        songInfo.k(songItem.getId());
                        songInfo.o(songItem.getUrl());
                        songInfo.f(songItem.getDuration());
                        songInfo.i(songItem.getCover());
                        songInfo.r(searchItem2.getId());
                        arrayList.add(songInfo);
                    }
                }
            }
        }
        return new Pair<>(pageCursor1, arrayList);
    }


    public static ArrayList<SongInfo> searchSongs(String str) {
        try {
            if (defaultTypeFilters.size() == 0) {
                defaultTypeFilters.add(StringCrypt.decrypt(""));
            }
            List<? extends SearchItem> items;
            if (searchCursor == null) {
                QueryInfo buildQuery = ThreadPolicy.getClient(1).getConfig().buildQuery(str, defaultTypeFilters, "");
                SearchPage fetchFirst = SearchFetcher.fetchFirst(ThreadPolicy.getClient(1), buildQuery);
                PageCursor cursor = fetchFirst.getCursor();
                searchCursor = cursor;
                items = fetchFirst.getItems();
            } else {
                QueryInfo buildQuery2 = ThreadPolicy.getClient(1).getConfig().buildQuery(str, defaultTypeFilters, "");
                PageResult<? extends SearchItem> fetchNext = SearchFetcher.fetchNext(ThreadPolicy.getClient(1), buildQuery2, searchCursor);
                PageCursor cursor2 = fetchNext.cursor;
                searchCursor = cursor2;
                items = fetchNext.items;
            }
            if (items != null) {
                ArrayList<SongInfo> arrayList = new ArrayList<>();
                for (SearchItem searchItem : items) {
                    if (searchItem instanceof SongItem) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.q(StringCrypt.decrypt(""));
                        songInfo.k(((SongItem) searchItem).getId());
                        songInfo.o(((SongItem) searchItem).getUrl());
                        songInfo.f(((SongItem) searchItem).getDuration());
                        songInfo.i(((SongItem) searchItem).getCover());
                        songInfo.r(searchItem.getId());
                        arrayList.add(songInfo);
                    }
                }
                return arrayList;
            }
            return null;
        } catch (Throwable th) {
            th.getMessage();
            return null;
        }
    }


}

/*
 * Resolves playable stream URLs and builds search, playlist and song lists from two sources: the
 * app's SearchApi reached through the shared ApiClient, and NewPipe extractor services.
 * searchMixed and getSongUrl try the API first and fall back to NewPipe StreamInfo when the API
 * call fails or yields nothing usable; getSongUrl also reads and writes a LocalCache entry keyed
 * by the page URL plus a suffix. The paged methods treat a null Page as a request for the first
 * page and return the next cursor beside the results. searchSongs keeps its cursor in the static
 * searchCursor, and two methods share and refill the static typeFilters list before each query.
 */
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
import s.d.a.a.InfoItem;
import s.d.a.a.ListExtractor;
import s.d.a.a.ListInfo;
import s.d.a.a.Page;
import s.d.a.a.z.AudioStream;
import s.d.a.a.z.StreamInfo;
import s.d.a.a.z.StreamInfoItem;
import s.d.a.a.z.StreamType;
import s.d.a.a.z.VideoStream;

/** 双接口搜索封装 */
public class SongSearch {

    static {
        // The return values are discarded, so these calls only run StringCrypt's decryption once
        // when the class loads.
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    /**
     * Shared by searchPlaylists and searchSongsFiltered, which each clear it and add a single
     * entry before building their query.
     */
    public static final ArrayList<String> typeFilters = new ArrayList<>(1);
    /**
     * Next-page cursor for searchSongs: null makes the next call fetch page one, and each
     * successful fetch replaces it. It is not tied to a keyword, so a new keyword continues from
     * the stored cursor unless this is set back to null.
     */
    public static Page searchCursor;
    /**
     * Filled lazily, once, on the first searchSongs call and never cleared afterwards.
     */
    public static final ArrayList<String> defaultTypeFilters = new ArrayList<>(1);
    /**
     * Its api field supplies the SearchApi used by searchMixed and getSongUrl.
     */
    public static final ApiClient client = new ApiClient();


    /**
     * Returns audio and video streams for pageUrl. The API path turns track items into
     * AudioStreams and list items into VideoStreams, but returns them only when both lists are
     * non-empty. Any other outcome, including an exception, falls through to NewPipe service 0,
     * whose errors propagate to the caller. The result may be null, or a pair with one null side.
     */
    public static Pair<List<AudioStream>, List<VideoStream>> searchMixed(String pageUrl) throws Throwable {
        try {

            // The API query is the part of pageUrl that extractAfterMarker returns.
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
                ArrayList<AudioStream> songs = new ArrayList<>();
                List<TrackItem> trackList = new LinkedList<>();
                for (ApiItem item : searchData.items) {
                    if (item instanceof TrackItem ){
                        trackList.add((TrackItem) item);
                    }
                }
                for (TrackItem track : trackList) {
                    if (!TextUtils.isEmpty(track.url)){
                        String url = track.url;
                        // The id is the current time in milliseconds, so entries built within the
                        // same millisecond share an id.
                        String id = String.valueOf(System.currentTimeMillis());
                        if (id == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCrypt.decrypt(""));
                        }
                        songs.add(new AudioStream(id, url));
                    }
                }
                List<ListItem> playlistList = new LinkedList<>();
                ArrayList<VideoStream> playlistSongs = new ArrayList<>();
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
                        playlistSongs.add(new VideoStream(id, url, ""));
                    }
                }
                // Both kinds must be present. For example, 3 tracks and 0 list items skip this
                // return and go to the NewPipe fallback.
                if (songs.size()>0&&playlistSongs.size()>0){
                    // An analytics failure is only logged, so it cannot stop the API result from
                    // being returned.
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

        // Reached when the API path threw or lacked either kind of item; an analytics event
        // carrying pageUrl is sent before the fallback.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""), pageUrl);
            MobclickAgent.onEventObject(MusicApp.context, StringCrypt.decrypt(""), params);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        StreamingService service = h.a.a.a.n0.h.NewPipe.getService(0);
        StreamInfo streamInfo = StreamInfo.getInfo(service, pageUrl);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();

        // Both lists non-empty gives both; otherwise the non-empty side is returned with null for
        // the other, and null when neither has entries.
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


    /**
     * Loads one page of a NewPipe playlist on service 0. A null cursor fetches the first page
     * through PlaylistInfo.getInfo, and any other cursor fetches the following page through
     * getMoreItems. Returns the next cursor with the kept songs, or null when the page has no item
     * list.
     */
    public static Pair<Page, ArrayList<SongInfo>> searchSongPage(String playlistUrl, Page pageCursor) throws Throwable {
        Page nextCursor = null;
        List<InfoItem> items = null;
        if (pageCursor == null) {
            ListInfo playlistInfo = PlaylistInfo.getInfo(h.a.a.a.n0.h.NewPipe.getService(0), playlistUrl);
            items = playlistInfo.getRelatedItems();
            nextCursor = playlistInfo.getNextPage();
        } else {
            ListExtractor.InfoItemsPage pageResult = PlaylistInfo.getMoreItems(h.a.a.a.n0.h.NewPipe.getService(0), playlistUrl, pageCursor);
            nextCursor = pageResult.nextPage;
            items = pageResult.items;
        }
        if (items == null) {
            return null;
        }
        ArrayList<SongInfo> songs = new ArrayList<>();

        for (InfoItem item : items) {
            // Every item is cast to StreamInfoItem, so an item of another type throws
            // ClassCastException to the caller.
            StreamInfoItem songItem = (StreamInfoItem) item;
            // Items of type e are skipped here and type f by the else-if below; every other type
            // is considered.
            if (songItem.getStreamType() == StreamType.e) {
                continue;
            } else if (songItem.getStreamType() != StreamType.f) {
                SongInfo songInfo = new SongInfo();
                songInfo.setSource(StringCrypt.decrypt(""));
                songInfo.setSongId(songItem.getUrl());
                songInfo.setSongName(songItem.getName());
                songInfo.setAlbumName(songItem.getUploaderName());
                songInfo.setSongCover(songItem.getThumbnailUrl());
                songInfo.setPageUrl(songItem.getUrl());
                boolean keep = true;
                // Despite the variable name this holds the item's name. A null name drops the
                // item, and a name is dropped only when its lowercase form contains both decrypted
                // substrings.
                String url = songItem.getName();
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


    /**
     * Resolves one playable URL for pageUrl in this order: a cached value (skipped when
     * hasRetried), then the API track or list URL, then the first NewPipe audio or video stream.
     * The cache key is pageUrl plus a decrypted suffix.
     */
    public static String getSongUrl(String pageUrl, boolean hasRetried) throws Throwable {
        // With hasRetried true the cache is neither read here nor written at the end, so a retry
        // always resolves the URL again.
        if (!hasRetried) {
            try {
                LocalCache cache = LocalCache.getInstance(MusicApp.context);
                String cachedUrl = cache.getString(pageUrl + StringCrypt.decrypt(""));
                if (!TextUtils.isEmpty(cachedUrl)) {
                    // A cached URL is returned only if a validator exists and accepts it, and a
                    // rejected URL is removed. With no validator the entry is ignored but left in
                    // place.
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

                // The track wins over the list. If a track exists but its URL is empty, the
                // else-if means the list is not checked, and control goes to NewPipe.
                if (searchData.getTrack()!=null){
                    String url = searchData.getTrack().url;
                    if (!TextUtils.isEmpty(url)){
                        // API results are cached even when hasRetried is true, unlike the NewPipe
                        // result below.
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
        StreamingService service = h.a.a.a.n0.h.NewPipe.getService(0);
        StreamInfo streamInfo = StreamInfo.getInfo(service, pageUrl);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();
        // Stays empty when neither stream list has entries, and that empty string is returned and,
        // when not retrying, cached.
        String url = "";

        // Audio is preferred over video, and only the first stream of the chosen list is used.
        if (audioStreams != null && audioStreams.size() > 0) {
            url = audioStreams.get(0).getContent();
        } else if (videoStreams != null && videoStreams.size() > 0) {
            url = videoStreams.get(0).getContent();
        }
        if (!hasRetried) {
            LocalCache.getInstance(MusicApp.context).put(pageUrl + StringCrypt.decrypt(""), url);
        }
        return url;
    }


    /**
     * Searches service 0 for keyword and returns one MusicResult per PlaylistInfoItem, skipping
     * other item types. The result's id holds the playlist URL and its url field holds the
     * playlist name.
     */
    public static Pair<Page, ArrayList<MusicResult>> searchPlaylists(String keyword, Page pageCursor) throws Throwable {
        Page nextCursor = null;
        List<InfoItem> items = null;
        // Clearing before adding keeps exactly one filter in the shared list on every call.
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            // The query is rebuilt on both branches because getMoreItems needs the same query
            // together with the cursor.
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, typeFilters, "");
            ListInfo firstPage = s.d.a.a.x.SearchInfo.getInfo(h.a.a.a.n0.h.NewPipe.getService(0), searchQuery);
            nextCursor = firstPage.getNextPage();
            items = firstPage.getRelatedItems();
        } else {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, typeFilters, "");
            ListExtractor.InfoItemsPage nextPage = s.d.a.a.x.SearchInfo.getMoreItems(h.a.a.a.n0.h.NewPipe.getService(0), searchQuery, pageCursor);
            nextCursor = nextPage.nextPage;
            items = nextPage.items;
        }
        ArrayList<MusicResult> playlists = new ArrayList<>();
        // An absent item list yields null rather than an empty list, even though the list above
        // was already built.
        if (items == null) {
            return null;
        }
        for (InfoItem searchItem : items) {
            if (searchItem instanceof PlaylistInfoItem) {
                PlaylistInfoItem playlist = (PlaylistInfoItem) searchItem;
                MusicResult musicResult = new MusicResult();
                musicResult.id = playlist.getUrl();
                musicResult.url = playlist.getName();
                musicResult.cover = playlist.getThumbnailUrl();
                // The long stream count is narrowed to int, so a value beyond the int range wraps.
                musicResult.total = (int) playlist.getStreamCount();
                playlists.add(musicResult);
            }
        }
        return new Pair<>(nextCursor, playlists);
    }


    /**
     * Same paged search as searchPlaylists on service 0, but maps stream items to SongInfo and
     * drops the types e, f and b_3.
     */
    public static Pair<Page, ArrayList<SongInfo>> searchSongsFiltered(String keyword, Page pageCursor) throws Throwable {
        Page nextCursor = null;
        List<InfoItem> items = null;
        typeFilters.clear();
        typeFilters.add(StringCrypt.decrypt(""));
        if (pageCursor == null) {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, typeFilters, "");
            ListInfo firstPage = s.d.a.a.x.SearchInfo.getInfo(h.a.a.a.n0.h.NewPipe.getService(0), searchQuery);
            nextCursor = firstPage.getNextPage();
            items = firstPage.getRelatedItems();
        } else {
            s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, typeFilters, "");
            ListExtractor.InfoItemsPage nextPage = s.d.a.a.x.SearchInfo.getMoreItems(h.a.a.a.n0.h.NewPipe.getService(0), searchQuery, pageCursor);
            nextCursor = nextPage.nextPage;
            items = nextPage.items;
        }
        ArrayList<SongInfo> songs = new ArrayList<>();
        if (items == null) {
            return null;
        }
        for (InfoItem searchItem : items) {
            // Every item is cast to StreamInfoItem, so an item of another type throws
            // ClassCastException to the caller.
            StreamInfoItem songItem = (StreamInfoItem) searchItem;
            if (songItem.getStreamType() != StreamType.e) {
                if (songItem.getStreamType() != StreamType.f) {
                    if (songItem.getStreamType() != StreamType.b_3) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSource(StringCrypt.decrypt(""));
                        songInfo.setSongId(songItem.getUrl());
                        songInfo.setSongName(songItem.getName());
                        songInfo.setAlbumName(songItem.getUploaderName());
                        songInfo.setSongCover(songItem.getThumbnailUrl());
                        songInfo.setPageUrl(searchItem.getUrl());
                        songs.add(songInfo);
                    }
                }
            }
        }
        return new Pair<>(nextCursor, songs);
    }


    /**
     * Searches service 1, paging through the static searchCursor instead of a parameter, so each
     * call continues from the previous one. Every throwable is caught and turned into null, and a
     * missing item list also gives null.
     */
    public static ArrayList<SongInfo> searchSongs(String keyword) {
        try {
            if (defaultTypeFilters.size() == 0) {
                defaultTypeFilters.add(StringCrypt.decrypt(""));
            }
            List<InfoItem> items;
            if (searchCursor == null) {
                s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(1).getSearchQHFactory().fromQuery(keyword, defaultTypeFilters, "");
                ListInfo firstPage = s.d.a.a.x.SearchInfo.getInfo(h.a.a.a.n0.h.NewPipe.getService(1), searchQuery);
                searchCursor = firstPage.getNextPage();
                items = firstPage.getRelatedItems();
            } else {
                s.d.a.a.SearchQuery searchQuery = h.a.a.a.n0.h.NewPipe.getService(1).getSearchQHFactory().fromQuery(keyword, defaultTypeFilters, "");
                ListExtractor.InfoItemsPage nextPage = s.d.a.a.x.SearchInfo.getMoreItems(h.a.a.a.n0.h.NewPipe.getService(1), searchQuery, searchCursor);
                searchCursor = nextPage.nextPage;
                items = nextPage.items;
            }
            if (items != null) {
                ArrayList<SongInfo> songs = new ArrayList<>();
                for (InfoItem searchItem : items) {
                    // Only stream items are kept here; other types are skipped instead of cast.
                    if (searchItem instanceof StreamInfoItem) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSource(StringCrypt.decrypt(""));
                        songInfo.setSongId(((StreamInfoItem) searchItem).getUrl());
                        songInfo.setSongName(((StreamInfoItem) searchItem).getName());
                        songInfo.setAlbumName(((StreamInfoItem) searchItem).getUploaderName());
                        songInfo.setSongCover(((StreamInfoItem) searchItem).getThumbnailUrl());
                        songInfo.setPageUrl(searchItem.getUrl());
                        songs.add(songInfo);
                    }
                }
                return songs;
            }
            return null;
        } catch (Throwable th) {
            // The message is read and discarded, so a failure reaches the caller only as a null
            // return.
            th.getMessage();
            return null;
        }
    }


}

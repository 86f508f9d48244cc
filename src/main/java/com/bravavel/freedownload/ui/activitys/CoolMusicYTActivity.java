/*
 * Plays one SongInfo as a video and works out a playable stream address for it. playSong fills in
 * the title, artist, cover and ad slot, then hands off to startPlayback. startPlayback plays a
 * local video file or a stored downloaded video row if there is one; otherwise a background Task
 * tries, in turn, a timed cache, the page extractor, NewPipe and two remote POST services, and
 * onSuccess plays the result through a shared local caching proxy. The VideoView state listener
 * keeps the play/pause view, loading view and seek bar in step and calls playNext when a video
 * ends. playNext and playPrevious walk a queue filtered from the StarrySky playlist according to
 * the saved play mode.
 */
package com.bravavel.freedownload.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dravano.CoolTopRateActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.widget.MusicPlayPauseView;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import e.b0.MusicLibraryHelper;

import g.e0.a.Task;
import g.k.a.HttpProxyCacheServer;
import g.p.a.a.e.e.Response;

import app.music.StringCrypt;
import app.data.DownloadHelper;
import app.music.core.data.ExtractorHolder;
import app.music.core.data.FallbackApi;
import app.data.SettingsManager;
import app.music.core.data.provider.SongProvider;
import app.reward.RewardManager;
import app.ads.callback.AddToPlaylistDialog;
import app.ui.listeners.CoolYtFinishListener;
import app.ui.listeners.YtLoopModeListener;
import app.ui.listeners.YtPlayPreviousListener;
import app.ui.listeners.YtPlayNextListener;
import app.ui.listeners.YtSwitchToAudioListener;
import app.util.AppUtils;
import app.util.BitmapCallback;
import app.util.MusicSettings;
import app.util.SongUtils;
import app.music.core.util.StreamApi;
import app.util.UnityAdsHelper;

import h.a.a.a.n0.h.NewPipe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;

import n.c.a.SupportActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import s.d.a.a.z.StreamInfo;

/**
 * 播放音乐的界面
 */
public class CoolMusicYTActivity extends SupportActivity {

    public VideoView videoView;
    public ImageView albumArt;
    public g.m.a.StandardVideoController videoController;
    /**
     * Static, so other classes can read it without a reference to this activity. It is set true in
     * onCreate and onResume and false in onPause.
     */
    public static boolean isActive = false;
    public Toolbar toolbar;
    public SongInfo currentSong;
    public FrameLayout adContainer;
    public TextView titleText;
    public TextView artistText;
    public ImageView nextButton;
    public ImageView prevButton;
    public SeekBar seekBar;
    public TextView elapsedText;
    public TextView timeText;
    public MusicPlayPauseView playPauseView;
    public View loadingView;
    public ImageView modeButton;
    /**
     * The stream lookup currently in flight. startPlayback cancels it before starting a new one,
     * and onDestroy cancels it, so a late result for an older song cannot start playing.
     */
    public Task<String> urlTask;

    /**
     * Either outcome puts a blurred image into albumArt. A failed load shows the blurred default
     * bitmap instead of leaving the old song's art in place.
     */
    public BitmapCallback thumbCallback = new BitmapCallback() {
        @Override
        public void onLoaded(Bitmap bitmap) {
            MusicLibraryHelper.showBlurred(MusicApp.context, bitmap, albumArt);
        }

        @Override
        public void onFailed(Bitmap defaultBitmap) {
            MusicLibraryHelper.showBlurred(MusicApp.context, defaultBitmap, albumArt);
        }
    };

    /**
     * Runs once playback is playing or buffered. It hides the spinner, makes sure the play/pause
     * view shows the playing state, and makes that view clickable again after startPlayback or
     * buffering disabled it.
     */
    public void resetControls() {
        loadingView.setVisibility(View.GONE);
        if (!playPauseView.playing) {
            playPauseView.showPlaying();
        }
        playPauseView.setClickable(true);
    }


    /**
     * The play queue walked by playNext and playPrevious. onCreate refills it with only the
     * StarrySky playlist entries whose source matches one fixed string.
     */
    public ArrayList<SongInfo> playlist = new ArrayList<>();
    /**
     * An index into playlist. In the non-shuffle modes it is recomputed from currentSong with
     * indexOf before each move, so a stale value does no harm there.
     */
    public int currentIndex = 0;
    public Random random = new Random();

    /**
     * Passes the song as the "song" extra, which onCreate reads when there is no saved state. Any
     * failure to start the activity is printed and swallowed.
     */
    public static void launch(Activity activity, SongInfo songInfo) {
        try {
            Intent intent = new Intent(activity, CoolMusicYTActivity.class);
            intent.putExtra("song", songInfo);
            activity.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * A null song does nothing, which leaves the previous song's views and playback untouched.
     */
    public final void playSong(SongInfo song) {
        if (song == null)
            return;
        View adView = null;
        // An ad view is fetched only when settings allow it. A null result keeps whatever
        // adContainer already shows rather than clearing it.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            adView = app.ads2.AdManager.getAdView(this);
        }
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
        currentSong = song;
        titleText.setText(song.songName);
        if (!TextUtils.isEmpty(song.artist)) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(song.artist);
        } else {
            artistText.setVisibility(View.GONE);
        }
        //专辑封面
        if (TextUtils.isEmpty(song.songCover))
            SongUtils.loadAlbumArt(SongUtils.parseLongSafe(song.albumId), R.drawable.fm, thumbCallback);
        else
            SongUtils.loadImageBitmap(song.songCover, R.drawable.fm, thumbCallback);
        videoController.setTitle(song.songName);
        // The controller's thumbnail view may be absent, so the cover is loaded into it only when
        // it exists.
        ImageView imageThumb = videoController.getImageThumb();
        if (imageThumb != null) {
            SongUtils.loadImageInto(song.songCover, imageThumb, R.drawable.rf);
        }
        startPlayback(song);
    }

    /**
     * Puts the controls into a loading state and then picks a source. The order is a local video
     * file first, then a downloaded video row from SongProvider, then the network lookup Task. The
     * download menu item stays hidden until onSuccess has a resolved network URL to store.
     */
    public final void startPlayback(SongInfo song) {
        toolbar.getMenu().findItem(R.id.bx).setVisible(false);
        loadingView.setVisibility(View.VISIBLE);
        if (!playPauseView.playing) {
            playPauseView.showPlaying();
        }
        // The play/pause view stays disabled until the state listener or resetControls re-enables
        // it, so the user cannot toggle a player that is not ready yet.
        playPauseView.setClickable(false);
        SongInfo localSong = null;
        // 在这里选择播放源  本地or网络
        if (song.isVideo && song.isLocalFile()) {
            videoView.setUrl(song.songUrl);
            videoView.start();
            return;
        }
        // The query matches rows by this song's id through the single selection argument.
        String selection = StringCrypt.decrypt("");
        String[] selectionArgs = {song.songId};
        Cursor cursor = null;
        try {
            cursor = MusicApp.context.getContentResolver().query(SongProvider.contentUri, null, selection,
                    selectionArgs, null);
            // first stored row marked as downloaded
            while (cursor != null && cursor.moveToNext()) {
                SongInfo row = new SongInfo();
                row.setSource(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.setSongUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.setSongId(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")))));
                row.setSongCover(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.isVideo = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                row.setPageUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                // Only a row flagged as video counts. Audio rows with the same id are skipped, and
                // the loop stops at the first video row.
                if (row.isVideo) {
                    localSong = row;
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Query or column errors are swallowed. localSong then stays null and the code falls
            // through to the network lookup, while the finally block still closes the cursor.
            throwable.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A stored video row is played straight from its own URL and bypasses the network lookup.
        // The download menu item then stays hidden.
        if (localSong != null && localSong.isVideo && !TextUtils.isEmpty(localSong.songUrl)) {
            videoView.setUrl(localSong.songUrl);
            videoView.start();
            return;
        }
        final String target = song.pageUrl;
        // Without a page URL there is nothing to resolve. The method returns with the spinner
        // still showing and the play/pause view still disabled.
        if (TextUtils.isEmpty(target))
            return;
        // Cancelling the previous Task keeps a slow lookup for an earlier song from reaching
        // onSuccess after a newer one has started.
        if (urlTask != null) {
            g.e0.a.TaskScheduler.cancel(urlTask);
        }
        g.e0.a.TaskScheduler.execute(urlTask = new Task<String>() {
            @Override
            public String doInBackground() throws InterruptedException {
                String url;
                // cached url, then extractor, then stream list
                synchronized (ExtractorHolder.class) {
                    String cached;
                    try {
                        // The cache key is the page URL plus a fixed suffix. Both the extractor
                        // result and the NewPipe result are written under this same key.
                        cached = g.i.e.ACache.get(MusicApp.context).getAsString(target + StringCrypt.decrypt(""));
                        if (!TextUtils.isEmpty(cached) && !StringCrypt.decrypt("").equals(cached)) {
                            url = cached;
                        } else {
                            // the failure marker is no url: the fallback lookups below must run
                            cached = null;
                            String streamUrl = null;
                            try {
                                String pageUrl = SongUtils.buildStreamUrl(target);
                                // The page parser from the shared extractor is used. An
                                // ExtractionException is wrapped in a Response with no data, so
                                // info below comes out null instead of throwing.
                                g.p.a.a.h.PageParser service = ExtractorHolder.extractor.pageParser;
                                Response result;
                                try {
                                    g.p.a.a.g.c.VideoInfo page = service.parseWatchPage(pageUrl, null);
                                    result = Response.fromFinishedRequest(new g.p.a.a.e.e.FinishedRequest(page));
                                } catch (g.p.a.a.ExtractionException extractionError) {
                                    result = new Response<>(null, extractionError);
                                }
                                g.p.a.a.g.c.VideoInfo info = (g.p.a.a.g.c.VideoInfo) result.getData();
                                // Only the highest-bitrate audio format is taken, and its stream
                                // URL is cached for 120 seconds.
                                if (info != null && info.getHighestBitrateAudioFormat() != null) {
                                    String found = info.getHighestBitrateAudioFormat().streamUrl;
                                    if (!TextUtils.isEmpty(found)) {
                                        g.i.e.ACache.get(MusicApp.context).put(target + StringCrypt.decrypt(""), found, 120);
                                        streamUrl = found;
                                    }
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            if (streamUrl != null) {
                                url = streamUrl;
                            } else {
                                // This NewPipe fallback is outside the inner try. If it throws,
                                // the outer catch sets url to "", which sends control on to the
                                // remote lookup.
                                List list = StreamInfo.getInfo(NewPipe.getService(0), target).getVideoStreams();
                                if (list != null && list.size() > 0) {
                                    // The second video stream is taken when there are two or more,
                                    // otherwise the first. For example, a list of three streams
                                    // gives index 1 and a list of one gives index 0. The result is
                                    // cached for 300 seconds.
                                    cached = ((s.d.a.a.z.VideoStream) (list.size() > 1 ? list.get(1) : list.get(0))).getContent();
                                    if (!TextUtils.isEmpty(cached)) {
                                        g.i.e.ACache.get(MusicApp.context).put(target + StringCrypt.decrypt(""), cached, 300);
                                    }
                                }
                                url = cached;
                            }
                        }
                    } catch (Throwable throwable) {
                        // An empty url here, rather than null, still passes the TextUtils.isEmpty
                        // check below, so the remote lookup runs.
                        throwable.printStackTrace();
                        url = "";
                    }
                }
                // The remote lookup is two steps. The first POST sends a prefixed video id and
                // gets back a JSON object with a token. The second POST sends that token and the
                // id, and reads the stream URL from its JSON reply. Any failed response, missing
                // object or exception leaves url null.
                if (TextUtils.isEmpty(url)) {
                    String videoId = StreamApi.formatId(target);
                    try {
                        String header = StreamApi.headerValue();
                        g.d.a.ANRequest.PostRequestBuilder lookupRequest = new g.d.a.ANRequest.PostRequestBuilder<>(StreamApi.lookupUrl);
                        String idKey = StringCrypt.decrypt("");
                        String idValue = StreamApi.idPrefix + videoId;
                        lookupRequest.bodyParameters.put(idKey, idValue);
                        lookupRequest.client = SongUtils.httpClient;
                        String paramKey = StringCrypt.decrypt("");
                        String paramValue = StringCrypt.decrypt("");
                        lookupRequest.bodyParameters.put(paramKey, paramValue);
                        lookupRequest.addHeaders(StringCrypt.decrypt(""), header);
                        lookupRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        lookupRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        lookupRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.ANResponse lookupResponse = new g.d.a.ANRequest<>(lookupRequest).executeForString();
                        if (lookupResponse.isSuccess()) {
                            // The reply is read two object levels deep before the format object is
                            // looked for.
                            JSONObject data = new JSONObject((String) lookupResponse.result).getJSONObject(StringCrypt.decrypt(""))
                                    .getJSONObject(StringCrypt.decrypt(""));
                            JSONObject format;
                            // If the first key is present its object is used; if neither key is
                            // present the format stays null. In the remaining case the second key
                            // is present without the first, and the same first key is read again,
                            // so getJSONObject throws and the catch sets url to null.
                            if (data.has(StringCrypt.decrypt(""))) {
                                format = data.getJSONObject(StringCrypt.decrypt(""));
                            } else if (!data.has(StringCrypt.decrypt(""))) {
                                format = null;
                            } else {
                                format = data.getJSONObject(StringCrypt.decrypt(""));
                            }
                            if (format != null) {
                                String token = format.getString(StringCrypt.decrypt(""));
                                g.d.a.ANRequest.PostRequestBuilder fetchRequest = new g.d.a.ANRequest.PostRequestBuilder<>(StreamApi.fetchUrl);
                                fetchRequest.client = SongUtils.httpClient;
                                String tokenKey = StringCrypt.decrypt("");
                                fetchRequest.bodyParameters.put(tokenKey, token);
                                String videoKey = StringCrypt.decrypt("");
                                fetchRequest.bodyParameters.put(videoKey, videoId);
                                fetchRequest.addHeaders(StringCrypt.decrypt(""), header);
                                fetchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                fetchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                fetchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                g.d.a.ANResponse fetchResponse = new g.d.a.ANRequest<>(fetchRequest).executeForString();
                                if (fetchResponse.isSuccess()) {
                                    JSONObject object = new JSONObject((String) fetchResponse.result);
                                    url = object.getString(StringCrypt.decrypt(""));
                                } else {
                                    url = null;
                                }
                            } else {
                                url = null;
                            }
                        } else {
                            url = null;
                        }
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                        url = null;
                    }
                }
                // The last resort posts the page URL to FallbackApi and scans the returned array
                // in order. It returns the value from the first item whose type field equals one
                // fixed string, leaving the method straight away.
                if (TextUtils.isEmpty(url)) {
                    try {
                        g.d.a.ANRequest.PostRequestBuilder searchRequest = new g.d.a.ANRequest.PostRequestBuilder<>(FallbackApi.endpointUrl);
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StreamApi.headerValue());
                        String queryKey = StringCrypt.decrypt("");
                        searchRequest.bodyParameters.put(queryKey, target);
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.ANResponse searchResponse = new g.d.a.ANRequest<>(searchRequest).executeForString();
                        if (searchResponse.isSuccess()) {
                            String body = (String) searchResponse.result;
                            JSONArray items = new JSONObject(body).getJSONArray(StringCrypt.decrypt(""));
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                String itemType = item.optString(StringCrypt.decrypt(""));
                                if (StringCrypt.decrypt("").equals(itemType)) {
                                    return item.getString(StringCrypt.decrypt(""));
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The search gave no match, failed or threw, so the method returns "" and
                    // onSuccess reports an error.
                    url = "";
                }
                return url;
            }

            @Override
            public void onSuccess(String url) {
                // A result is ignored when the activity is finishing or the Task was cancelled, so
                // a lookup for an earlier song cannot start playing over a newer one.
                if (!TextUtils.isEmpty(url) && !CoolMusicYTActivity.this.isFinishing() && !isCanceled()) {
                    Context context = MusicApp.context;
                    HttpProxyCacheServer proxy = AppUtils.videoProxy;
                    // The proxy is built once and kept in AppUtils.videoProxy, so later songs and
                    // later activity instances reuse the same cache server and port.
                    if (proxy == null) {
                        g.k.a.r.SourceInfoStorage sourceStorage = new g.k.a.r.SourceInfoStorage(context);
                        File cacheDir;
                        // The cache directory is chosen in order: external cache when storage is
                        // mounted, then internal cache, then a fixed path under the app's package
                        // data folder.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            cacheDir = context.getExternalCacheDir();
                        } else {
                            cacheDir = null;
                        }
                        if (cacheDir == null) {
                            cacheDir = context.getCacheDir();
                        }
                        if (cacheDir == null) {
                            String path = new StringBuilder("/data/data/").append(context.getPackageName()).append("/cache/")
                                    .toString();
                            cacheDir = new File(path);
                        }
                        File videoCacheDir = new File(cacheDir, "video-cache");
                        Executors.newSingleThreadExecutor();
                        g.k.a.p.Md5FileNameGenerator fileNameGenerator = new g.k.a.p.Md5FileNameGenerator();
                        g.k.a.q.EmptyHeadersInjector headerInjector = new g.k.a.q.EmptyHeadersInjector();
                        // 536870912 bytes is 512 MiB, the cap on the total size of the cache
                        // folder.
                        g.k.a.p.TotalSizeLruDiskUsage diskUsage = new g.k.a.p.TotalSizeLruDiskUsage(536870912L);
                        g.k.a.Config config = new g.k.a.Config(videoCacheDir, fileNameGenerator, diskUsage, sourceStorage, headerInjector);
                        proxy = new HttpProxyCacheServer(config, null);
                        AppUtils.videoProxy = proxy;
                    }
                    String playUrl;
                    // cached file is played directly, otherwise through the local proxy
                    if (new File(proxy.cacheConfig.cacheDirectory, proxy.cacheConfig.cacheFileNameGenerator.generate(url)).exists()) {
                        File cacheFile = new File(proxy.cacheConfig.cacheDirectory, proxy.cacheConfig.cacheFileNameGenerator.generate(url));
                        g.k.a.p.LruDiskUsage lruUsage = proxy.cacheConfig.cacheDiskUsage;
                        // Touching the file on the disk-usage worker thread updates its recency,
                        // which matters because the folder is trimmed by total size in
                        // least-recently-used order.
                        lruUsage.workerThread.submit(lruUsage.new TouchCallable(cacheFile));
                        playUrl = Uri.fromFile(cacheFile).toString();
                    } else {
                        String encodedUrl;
                        try {
                            encodedUrl = URLEncoder.encode(url, "utf-8");
                        } catch (UnsupportedEncodingException exception) {
                            throw new RuntimeException("Error encoding url", exception);
                        }
                        playUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.port, encodedUrl);
                    }
                    videoView.setUrl(playUrl);
                    videoView.start();
                    // The raw upstream URL, not the proxy URL, is stored on the song. The download
                    // menu action reads it, so the item is shown only after this point.
                    currentSong.setSongUrl(url);

                    toolbar.getMenu().findItem(R.id.bx).setVisible(true);
                } else if (TextUtils.isEmpty(url)) {
                    videoView.onError();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any StarrySky audio that is playing is paused first, so the audio player and this video
        // do not play together.
        super.onCreate(savedInstanceState);
        isActive = true;
        if (g.y.b.StarrySky.with().isPlaying())
            g.y.b.StarrySky.with().pauseMusic();
        SongUtils.setTransparentStatusBar(this);
        setContentView(R.layout.fg);
        adContainer = findViewById(R.id.cy);
        toolbar = findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new CoolYtFinishListener(this));
        /**
         * Toolbar右边更多图标
         */
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Always returns false. The download item queues currentSong as a video using its
            // resolved URL and does nothing until onSuccess has set that URL. Add-to-playlist and
            // share always act on currentSong.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.bx: {
                        SongInfo song = currentSong;
                        if (song != null && !TextUtils.isEmpty(song.songUrl)) {
                            song.setDownloadUrl(currentSong.songUrl);
                            song.isVideo = true;
                            DownloadHelper.addSong(song);
                            AppUtils.reportEventWithTwoValues(currentSong.songName, currentSong.source);
                        }
                    }
                    break;
                    case R.id.c8: {
                        AddToPlaylistDialog.newInstance(currentSong)
                                .show(getSupportFragmentManager(), "AddToPlaylist");
                    }
                    break;
                    case R.id.cj: {
                        SongUtils.shareSong(currentSong, CoolMusicYTActivity.this);
                    }
                    break;
                }
                return false;
            }
        });

        albumArt = findViewById(R.id.f2);
        videoView = findViewById(R.id.u5);
        // Maps player states onto the custom controls. Error or aborted start shows paused and
        // frees the button; idle and completed reset the seek bar, and completed also calls
        // playNext; buffering shows the spinner and locks the button; playing and buffered call
        // resetControls.
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_ERROR:
                    case VideoView.STATE_START_ABORT: {
                        if (playPauseView.playing) {
                            playPauseView.showPaused();
                        }
                        loadingView.setVisibility(View.GONE);
                        playPauseView.setClickable(true);
                    }
                    break;
                    case VideoView.STATE_IDLE: {
                        seekBar.setProgress(0);
                        seekBar.setSecondaryProgress(0);
                    }
                    break;
                    case VideoView.STATE_PLAYING: {
                        if (!playPauseView.playing) {
                            playPauseView.showPlaying();
                        }
                        resetControls();
                    }
                    break;
                    case VideoView.STATE_PAUSED: {
                        if (playPauseView.playing) {
                            playPauseView.showPaused();
                        }
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
                    case VideoView.STATE_PLAYBACK_COMPLETED: {
                        seekBar.setProgress(0);
                        seekBar.setSecondaryProgress(0);
                        playNext();
                    }
                    break;
                    case VideoView.STATE_BUFFERING: {
                        loadingView.setVisibility(View.VISIBLE);
                        if (!playPauseView.playing) {
                            playPauseView.showPlaying();
                        }
                        playPauseView.setClickable(false);
                    }
                    break;
                    case VideoView.STATE_BUFFERED: {
                        resetControls();
                    }
                    break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        // The player is 91.3% of the screen width, with height 0.562 of that width, close to 9:16.
        // A 1080-pixel-wide screen gives 986 by 554 pixels after each int cast.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = (int) (SongUtils.getScreenWidth() * 0.913);
        layoutParams.height = (int) (layoutParams.width * 0.562);
        videoController = new g.m.a.StandardVideoController(this);
        videoView.setVideoController(videoController);
        g.m.a.b.CompleteView component = new g.m.a.b.CompleteView(videoController.getContext());
        // The error, prepare and title components are stored on the controller and also added in a
        // single call, so the controller can reach them directly later.
        videoController.errorView = new g.m.a.b.ErrorView(videoController.getContext());
        videoController.prepareView = new g.m.a.b.PrepareView(videoController.getContext());
        videoController.titleView = new g.m.a.b.TitleView(videoController.getContext());
        videoController.addControlComponent(component, videoController.errorView, videoController.prepareView, videoController.titleView);
        videoController.addControlComponent(videoController.vodControlView = new g.m.a.b.VodControlView(videoController.getContext()));
        videoController.addControlComponent(new g.m.a.b.GestureView(videoController.getContext()));
        videoController.setCanChangePosition(true);
        // Retry releases the player and reruns startPlayback for the same song. This repeats the
        // source choice and the network lookup, skipping the title and ad setup that playSong
        // does.
        videoController.setTryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (currentSong != null) {
                        videoView.release();
                        startPlayback(currentSong);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        videoController.setPlayCallBack(new g.m.a.StandardVideoController.PlayCallBack() {
            @Override
            public void onProgress(int duration, int position) {
                // Progress from the player is ignored while the user drags the seek bar, so the
                // thumb does not jump back under their finger. Non-positive durations are ignored,
                // which keeps the bar's max from being set to zero.
                if (isSeeking || duration <= 0) return;
                seekBar.setMax(duration);
                seekBar.setProgress(position);
                elapsedText.setText(SongUtils.formatTime(position));
                timeText.setText(SongUtils.formatTime(duration));
            }
        });
        findViewById(R.id.f0).setOnClickListener(new YtSwitchToAudioListener(this));
        titleText = findViewById(R.id.xv);
        artistText = findViewById(R.id.xp);
        elapsedText = findViewById(R.id.um);
        seekBar = findViewById(R.id.et);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress updates are stopped while dragging and restarted on release, working
                // together with isSeeking in onProgress.
                isSeeking = true;
                videoController.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                videoController.startProgress();
                long duration = videoView.getDuration();
                // The position is scaled from the bar's range to the player's duration, since the
                // bar may not yet hold the real duration as its max. For example, a duration of
                // 200000 with progress 50 out of the default max 100 seeks to 100000.
                long newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
                videoView.seekTo((int) newPosition);
            }
        });
        timeText = findViewById(R.id.il);
        nextButton = findViewById(R.id.uh);
        nextButton.setOnClickListener(new YtPlayPreviousListener(this));
        prevButton = findViewById(R.id.sp);
        prevButton.setOnClickListener(new YtPlayNextListener(this));
        loadingView = findViewById(R.id.m8);
        playPauseView = findViewById(R.id.ma);
        playPauseView.showPlaying();
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume. The visual state follows from the STATE_PAUSED
                // and STATE_PLAYING callbacks rather than being set here.
                if (videoView.isPlaying())
                    videoView.pause();
                else
                    videoView.resume();
            }
        });
        SongInfo song;
        // Saved state wins over the launch intent. Without either, the song that StarrySky reports
        // as now playing is used, and playSong ignores a null result.
        if (savedInstanceState != null) {
            song = savedInstanceState.getParcelable("song");
            currentIndex = savedInstanceState.getInt("currentIndex");
        } else {
            song = this.getIntent().getParcelableExtra("song");
            if (song == null)
                song = g.y.b.StarrySky.with().getNowPlayingSongInfo();
        }
        modeButton = findViewById(R.id.mc);
        modeButton.setOnClickListener(new YtLoopModeListener(this));
        // playSong runs before the queue is filled. This is harmless because the lookup is
        // asynchronous and the queue is only read when the user moves or a video completes.
        playSong(song);
        // Build play queue from current playlist
        playlist.clear();
        for (SongInfo s : g.y.b.StarrySky.with().getPlayList()) {
            if ("msv_ysmic_musdic".equals(s.source))
                playlist.add(s);
        }
        // Initialize play mode icon
        int mode = MusicSettings.getVideoPlayMode();
        // Mode 0 plays through without looping, and mode 1 loops the current video. Mode 2 is
        // shuffle, handled in playNext and playPrevious, and leaves looping at the player's
        // default. Any other value only leaves the icon unchanged.
        switch (mode) {
            case 0:
                videoView.setLooping(false);
                modeButton.setImageResource(R.drawable.mh);
                break;
            case 1:
                videoView.setLooping(true);
                modeButton.setImageResource(R.drawable.mg);
                break;
            case 2:
                modeButton.setImageResource(R.drawable.mp);
                break;
        }
    }

    /**
     * Called on completion and from the UI. Any exception, including nextInt on an empty playlist,
     * is caught and printed, so nothing plays in that case.
     */
    public final void playNext() {
        try {
            int mode = MusicSettings.getVideoPlayMode();
            if (mode == 2) {
                // one before the random pick, which the step below plays
                currentIndex = random.nextInt(playlist.size()) - 1;
            } else {
                // If currentSong is not in the queue, indexOf returns -1, and the step below then
                // plays index 0.
                currentIndex = playlist.indexOf(currentSong);
            }
            // At the last entry, for example index 4 of 5, 4 + 1 is not below 5, so a toast is
            // shown instead of wrapping around. In shuffle mode with 5 entries, a draw of 3
            // becomes 2 and then 3, which is played.
            if (currentIndex + 1 < playlist.size()) {
                currentIndex++;
                if (playlist.size() > currentIndex) {
                    videoView.release();
                    playSong(playlist.get(currentIndex));
                }
            } else {
                SongUtils.showToastRes(R.string.lj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Mirrors playNext with the opposite step. Failures, including an empty queue, are caught and
     * printed.
     */
    public final void playPrevious() {
        try {
            int mode = MusicSettings.getVideoPlayMode();
            if (mode == 2) {
                // one after the random pick, which the step below plays
                currentIndex = random.nextInt(playlist.size()) + 1;
            } else {
                // If currentSong is not in the queue, indexOf returns -1, which fails the check
                // below and shows the toast.
                currentIndex = playlist.indexOf(currentSong);
            }
            // In shuffle mode the stored value is the draw plus one, so this check always passes
            // and the drawn index is played. In order mode, index 0 shows the toast.
            if (currentIndex - 1 >= 0) {
                currentIndex--;
                if (playlist.size() > currentIndex) {
                    videoView.release();
                    playSong(playlist.get(currentIndex));
                }
            } else {
                SongUtils.showToastRes(R.string.lk);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The player gets the back press first, so for example it can leave full screen. Only when
        // it does not handle the press does the activity close.
        if (!videoView.onBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before release so the teardown cannot trigger playNext or touch
        // the views.
        videoView.clearOnStateChangeListeners();
        videoView.release();
        g.e0.a.TaskScheduler.cancel(urlTask);
        // Unless skipExitAd is set, a rating prompt is tried first. When none is shown, an ad is
        // shown unless a reward period is active. With skipExitAd set, only the rating prompt is
        // tried.
        if (!skipExitAd) {
            if (CoolTopRateActivity.showRating(MusicApp.context)) {
                return;
            }
            if (!RewardManager.getInstance().isRewardActive()) {
                UnityAdsHelper.showAd(this);
            }
        } else {
            CoolTopRateActivity.showRating(MusicApp.context);
        }
    }

    /**
     * Read only in onDestroy to choose between the exit ad path and the rating-only path.
     */
    public boolean skipExitAd = false;

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Pausing with the activity keeps the video from playing in the background. onResume
        // resumes it.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        videoView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentSong is saved only when set, and onCreate reads it back before falling back to
        // the intent. The playlist is not saved; it is rebuilt from StarrySky on recreation.
        if (currentSong != null)
            outState.putParcelable("song", currentSong);
        outState.putInt("currentIndex", currentIndex);
    }

    /**
     * True while the user drags the seek bar. The seek bar listener sets and clears it, and
     * onProgress checks it.
     */
    public boolean isSeeking = false;
}

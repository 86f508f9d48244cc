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

import g.e0.a.d_2;
import g.k.a.f_2;
import g.p.a.a.e.e.c;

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

import h.a.a.a.n0.h.l_2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;

import n.c.a.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

import s.d.a.a.z.g_2;

/**
 * 播放音乐的界面
 */
public class CoolMusicYTActivity extends e_2 {

    public VideoView videoView;
    public ImageView albumArt;
    public g.m.a.a_2 videoController;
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
    public d_2<String> urlTask;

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

    public void resetControls() {
        loadingView.setVisibility(View.GONE);
        if (!playPauseView.playing) {
            playPauseView.showPlaying();
        }
        playPauseView.setClickable(true);
    }


    public ArrayList<SongInfo> playlist = new ArrayList<>();
    public int currentIndex = 0;
    public Random random = new Random();

    public static void launch(Activity activity, SongInfo songInfo) {
        try {
            Intent intent = new Intent(activity, CoolMusicYTActivity.class);
            intent.putExtra("song", songInfo);
            activity.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public final void playSong(SongInfo song) {
        if (song == null)
            return;
        View adView = null;
        if (SettingsManager.getInstance().isAnyEnabled()) {
            adView = app.ads2.AdManager.getAdView(this);
        }
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
        currentSong = song;
        titleText.setText(song.d);
        if (!TextUtils.isEmpty(song.e)) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(song.e);
        } else {
            artistText.setVisibility(View.GONE);
        }
        //专辑封面
        if (TextUtils.isEmpty(song.f))
            SongUtils.loadAlbumArt(SongUtils.parseLongSafe(song.n), R.drawable.fm, thumbCallback);
        else
            SongUtils.loadImageBitmap(song.f, R.drawable.fm, thumbCallback);
        videoController.setTitle(song.d);
        ImageView imageThumb = videoController.getImageThumb();
        if (imageThumb != null) {
            SongUtils.loadImageInto(song.f, imageThumb, R.drawable.rf);
        }
        startPlayback(song);
    }

    public final void startPlayback(SongInfo song) {
        toolbar.getMenu().findItem(R.id.bx).setVisible(false);
        loadingView.setVisibility(View.VISIBLE);
        if (!playPauseView.playing) {
            playPauseView.showPlaying();
        }
        playPauseView.setClickable(false);
        SongInfo localSong = null;
        // 在这里选择播放源  本地or网络
        if (song.m && song.c()) {
            videoView.setUrl(song.c);
            videoView.start();
            return;
        }
        String selection = StringCrypt.decrypt("");
        String[] selectionArgs = {song.b};
        Cursor cursor = null;
        try {
            cursor = MusicApp.context.getContentResolver().query(SongProvider.contentUri, null, selection,
                    selectionArgs, null);
            // first stored row marked as downloaded
            while (cursor != null && cursor.moveToNext()) {
                SongInfo row = new SongInfo();
                row.q(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.o(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.p(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.f(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.e(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.k(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")))));
                row.i(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                row.m = cursor.getInt(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))) == 1;
                row.r(cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt(""))));
                if (row.m) {
                    localSong = row;
                    break;
                }
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (localSong != null && localSong.m && !TextUtils.isEmpty(localSong.c)) {
            videoView.setUrl(localSong.c);
            videoView.start();
            return;
        }
        final String target = song.k;
        if (TextUtils.isEmpty(target))
            return;
        if (urlTask != null) {
            g.e0.a.e_2.a(urlTask);
        }
        g.e0.a.e_2.b(urlTask = new d_2<String>() {
            @Override
            public String a() throws InterruptedException {
                String url;
                // cached url, then extractor, then stream list
                synchronized (ExtractorHolder.class) {
                    String cached;
                    try {
                        cached = g.i.e.a_2.a(MusicApp.context).b(target + StringCrypt.decrypt(""));
                        if (!TextUtils.isEmpty(cached) && !StringCrypt.decrypt("").equals(cached)) {
                            url = cached;
                        } else {
                            // the failure marker is no url: the fallback lookups below must run
                            cached = null;
                            String streamUrl = null;
                            try {
                                String pageUrl = SongUtils.buildStreamUrl(target);
                                g.p.a.a.h.b service = ExtractorHolder.extractor.b;
                                c result;
                                try {
                                    g.p.a.a.g.c.b page = service.d(pageUrl, null);
                                    result = c.c(new g.p.a.a.e.e.b(page));
                                } catch (g.p.a.a.c extractionError) {
                                    result = new c<>(null, extractionError);
                                }
                                g.p.a.a.g.c.b info = (g.p.a.a.g.c.b) result.a();
                                if (info != null && info.b() != null) {
                                    String found = info.b().b_3;
                                    if (!TextUtils.isEmpty(found)) {
                                        g.i.e.a_2.a(MusicApp.context).e(target + StringCrypt.decrypt(""), found, 120);
                                        streamUrl = found;
                                    }
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            if (streamUrl != null) {
                                url = streamUrl;
                            } else {
                                List list = g_2.i(l_2.I(0), target).j();
                                if (list != null && list.size() > 0) {
                                    cached = ((s.d.a.a.z.o_2) (list.size() > 1 ? list.get(1) : list.get(0))).c();
                                    if (!TextUtils.isEmpty(cached)) {
                                        g.i.e.a_2.a(MusicApp.context).e(target + StringCrypt.decrypt(""), cached, 300);
                                    }
                                }
                                url = cached;
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        url = "";
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    String videoId = StreamApi.formatId(target);
                    try {
                        String header = StreamApi.headerValue();
                        g.d.a.d_2.e_2 lookupRequest = new g.d.a.d_2.e_2<>(StreamApi.lookupUrl);
                        String idKey = StringCrypt.decrypt("");
                        String idValue = StreamApi.idPrefix + videoId;
                        lookupRequest.d.put(idKey, idValue);
                        lookupRequest.h = SongUtils.httpClient;
                        String paramKey = StringCrypt.decrypt("");
                        String paramValue = StringCrypt.decrypt("");
                        lookupRequest.d.put(paramKey, paramValue);
                        lookupRequest.a(StringCrypt.decrypt(""), header);
                        lookupRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        lookupRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        lookupRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.e_2 lookupResponse = new g.d.a.d_2<>(lookupRequest).g();
                        if (lookupResponse.a()) {
                            JSONObject data = new JSONObject((String) lookupResponse.a).getJSONObject(StringCrypt.decrypt(""))
                                    .getJSONObject(StringCrypt.decrypt(""));
                            JSONObject format;
                            if (data.has(StringCrypt.decrypt(""))) {
                                format = data.getJSONObject(StringCrypt.decrypt(""));
                            } else if (!data.has(StringCrypt.decrypt(""))) {
                                format = null;
                            } else {
                                format = data.getJSONObject(StringCrypt.decrypt(""));
                            }
                            if (format != null) {
                                String token = format.getString(StringCrypt.decrypt(""));
                                g.d.a.d_2.e_2 fetchRequest = new g.d.a.d_2.e_2<>(StreamApi.fetchUrl);
                                fetchRequest.h = SongUtils.httpClient;
                                String tokenKey = StringCrypt.decrypt("");
                                fetchRequest.d.put(tokenKey, token);
                                String videoKey = StringCrypt.decrypt("");
                                fetchRequest.d.put(videoKey, videoId);
                                fetchRequest.a(StringCrypt.decrypt(""), header);
                                fetchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                fetchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                fetchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                                g.d.a.e_2 fetchResponse = new g.d.a.d_2<>(fetchRequest).g();
                                if (fetchResponse.a()) {
                                    JSONObject object = new JSONObject((String) fetchResponse.a);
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
                if (TextUtils.isEmpty(url)) {
                    try {
                        g.d.a.d_2.e_2 searchRequest = new g.d.a.d_2.e_2<>(FallbackApi.endpointUrl);
                        searchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.a(StringCrypt.decrypt(""), StreamApi.headerValue());
                        String queryKey = StringCrypt.decrypt("");
                        searchRequest.d.put(queryKey, target);
                        searchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        searchRequest.a(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                        g.d.a.e_2 searchResponse = new g.d.a.d_2<>(searchRequest).g();
                        if (searchResponse.a()) {
                            String body = (String) searchResponse.a;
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
                    url = "";
                }
                return url;
            }

            @Override
            public void e(String url) {
                if (!TextUtils.isEmpty(url) && !CoolMusicYTActivity.this.isFinishing() && !b()) {
                    Context context = MusicApp.context;
                    f_2 proxy = AppUtils.videoProxy;
                    if (proxy == null) {
                        g.k.a.r.a_2 sourceStorage = new g.k.a.r.a_2(context);
                        File cacheDir;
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
                        g.k.a.p.f_2 fileNameGenerator = new g.k.a.p.f_2();
                        g.k.a.q.a_2 headerInjector = new g.k.a.q.a_2();
                        g.k.a.p.g_2 diskUsage = new g.k.a.p.g_2(536870912L);
                        g.k.a.c config = new g.k.a.c(videoCacheDir, fileNameGenerator, diskUsage, sourceStorage, headerInjector);
                        proxy = new f_2(config, null);
                        AppUtils.videoProxy = proxy;
                    }
                    String playUrl;
                    // cached file is played directly, otherwise through the local proxy
                    if (new File(proxy.g_4.a, proxy.g_4.b.a(url)).exists()) {
                        File cacheFile = new File(proxy.g_4.a, proxy.g_4.b.a(url));
                        g.k.a.p.e_2 lruUsage = proxy.g_4.c;
                        lruUsage.a.submit(lruUsage.new a_2(cacheFile));
                        playUrl = Uri.fromFile(cacheFile).toString();
                    } else {
                        String encodedUrl;
                        try {
                            encodedUrl = URLEncoder.encode(url, "utf-8");
                        } catch (UnsupportedEncodingException exception) {
                            throw new RuntimeException("Error encoding url", exception);
                        }
                        playUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.e, encodedUrl);
                    }
                    videoView.setUrl(playUrl);
                    videoView.start();
                    currentSong.p(url);

                    toolbar.getMenu().findItem(R.id.bx).setVisible(true);
                } else if (TextUtils.isEmpty(url)) {
                    videoView.onError();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        if (g.y.b.e_2.d().isPlaying())
            g.y.b.e_2.d().r();
        SongUtils.setTransparentStatusBar(this);
        setContentView(R.layout.fg);
        adContainer = findViewById(R.id.cy);
        toolbar = findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new CoolYtFinishListener(this));
        /**
         * Toolbar右边更多图标
         */
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.bx: {
                        SongInfo song = currentSong;
                        if (song != null && !TextUtils.isEmpty(song.c)) {
                            song.h(currentSong.c);
                            song.m = true;
                            DownloadHelper.addSong(song);
                            AppUtils.reportEventWithTwoValues(currentSong.d, currentSong.l_3);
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
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = (int) (SongUtils.getScreenWidth() * 0.913);
        layoutParams.height = (int) (layoutParams.width * 0.562);
        videoController = new g.m.a.a_2(this);
        videoView.setVideoController(videoController);
        g.m.a.b.a_2 component = new g.m.a.b.a_2(videoController.getContext());
        videoController.g = new g.m.a.b.b(videoController.getContext());
        videoController.d = new g.m.a.b.d_2(videoController.getContext());
        videoController.e = new g.m.a.b.e_2(videoController.getContext());
        videoController.addControlComponent(component, videoController.g, videoController.d, videoController.e);
        videoController.addControlComponent(videoController.f = new g.m.a.b.f_2(videoController.getContext()));
        videoController.addControlComponent(new g.m.a.b.c(videoController.getContext()));
        videoController.setCanChangePosition(true);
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
        videoController.setPlayCallBack(new g.m.a.a_2.a_3() {
            @Override
            public void a(int duration, int position) {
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
                isSeeking = true;
                videoController.stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                videoController.startProgress();
                long duration = videoView.getDuration();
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
                if (videoView.isPlaying())
                    videoView.pause();
                else
                    videoView.resume();
            }
        });
        SongInfo song;
        if (savedInstanceState != null) {
            song = savedInstanceState.getParcelable("song");
            currentIndex = savedInstanceState.getInt("currentIndex");
        } else {
            song = this.getIntent().getParcelableExtra("song");
            if (song == null)
                song = g.y.b.e_2.d().q();
        }
        modeButton = findViewById(R.id.mc);
        modeButton.setOnClickListener(new YtLoopModeListener(this));
        playSong(song);
        // Build play queue from current playlist
        playlist.clear();
        for (SongInfo s : g.y.b.e_2.d().n()) {
            if ("msv_ysmic_musdic".equals(s.l_3))
                playlist.add(s);
        }
        // Initialize play mode icon
        int mode = MusicSettings.getVideoPlayMode();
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

    public final void playNext() {
        try {
            int mode = MusicSettings.getVideoPlayMode();
            if (mode == 2) {
                // one before the random pick, which the step below plays
                currentIndex = random.nextInt(playlist.size()) - 1;
            } else {
                currentIndex = playlist.indexOf(currentSong);
            }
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

    public final void playPrevious() {
        try {
            int mode = MusicSettings.getVideoPlayMode();
            if (mode == 2) {
                // one after the random pick, which the step below plays
                currentIndex = random.nextInt(playlist.size()) + 1;
            } else {
                currentIndex = playlist.indexOf(currentSong);
            }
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
    public void a() {
        if (!videoView.onBackPressed()) {
            super.a();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.clearOnStateChangeListeners();
        videoView.release();
        g.e0.a.e_2.a(urlTask);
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

    public boolean skipExitAd = false;

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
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
        if (currentSong != null)
            outState.putParcelable("song", currentSong);
        outState.putInt("currentIndex", currentIndex);
    }

    public boolean isSeeking = false;
}

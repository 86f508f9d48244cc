/*
 * Shows lyrics for the playing song on a player page. onViewCreated binds the views, registers the
 * fragment on the default EventBus and shows the current song. After that, onUpdateUI calls
 * showLyric for each visible PlayStateEvent until onDestroyView unregisters the fragment.
 * showLyric picks a loader by song.source, and the scheduled tasks share LyricLoader.currentTask,
 * so starting one cancels the one before it. A search-again link opens a dialog for editing the
 * current song's details.
 */
package app.player.detail;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.data.SettingsManager;
import app.event.PlayStateEvent;
import app.ads.callback.EditSongDialog;
import app.util.LyricFetchTask;
import app.util.LyricJsonTask;
import app.util.LyricLoader;
import app.util.LyricHashTask;

import java.lang.ref.WeakReference;

import me.wcy.lrcview.LrcView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LyricsFragment extends n.c.a.SupportFragment {
    public static final int DEFAULT_ID = 0;

    /**
     * lrcView is also read by ProgressUpdateTask, which pushes the playback position into it while
     * this fragment is added.
     */
    public LrcView lrcView;
    public TextView titleView;
    public TextView searchAgainView;
    public View lrcContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params are applied to its
        // root.
        return inflater.inflate(R.layout.cw, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.oh);
        lrcView = view.findViewById(R.id.of);
        lrcView.onPlayClickListener = new LrcView.OnPlayClickListener() {
        };
        lrcContainer = view.findViewById(R.id.we);
        searchAgainView = view.findViewById(R.id.a1w);
        //添加下划线
        searchAgainView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
//抗锯齿
        searchAgainView.getPaint().setAntiAlias(true);
        // The dialog is built around EditSongDialog's root view and stored back into it; any error
        // is printed and the click then does nothing.
        searchAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SongInfo song = g.y.b.StarrySky.with().getNowPlayingSongInfo();
                    if (song != null) {
                        EditSongDialog dialog = new EditSongDialog(supportActivity, song, LyricsFragment.this);
                        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(supportActivity);
                        builder.customView(dialog.rootView, false);
                        dialog.dialog = builder.build();
                        //设置背景色
                        dialog.dialog.getWindow().setBackgroundDrawableResource(R.color.i7);
                        dialog.dialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //更新UI
        EventBus.getDefault().register(this);
        // Registering first and then showing the now-playing song fills the page at once; because
        // the subscription is sticky, an earlier PlayStateEvent is also delivered on registration.
        try {
            SongInfo song = g.y.b.StarrySky.with().getNowPlayingSongInfo();
            showLyric(song);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onViewCreated, so the bus stops calling onUpdateUI once
        // the views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateUI(PlayStateEvent event) {
        try {
            // Events with visible false are ignored, and the lyric on screen stays as it was.
            if (event.visible) {
                showLyric(event.song);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showLyric(final SongInfo song) {
        // Before onViewCreated has bound the views this does nothing, and a null song changes
        // nothing either.
        if (lrcContainer == null || lrcView == null) {
            return;
        }
        if (song != null) {
            lrcContainer.setVisibility(View.VISIBLE);
            String tempTip = "";
            lrcView.setLabel(tempTip);
            String label = song.source;
            // No lyrics are fetched for this source: the lyric view is hidden, and the title is
            // given lyricKey as text but also ends up hidden.
            if ("jamesdndo_music".equals(label)) {
                titleView.setVisibility(View.VISIBLE);
                lrcView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(song.lyricKey)) {
                    titleView.setText(song.lyricKey);
                }
                titleView.setVisibility(View.GONE);
            } else if ("xmsi_music".equals(label) && !TextUtils.isEmpty(song.lyricKey)) {
                titleView.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                String lyricKey = song.lyricKey;
                // The tasks get weak references, so a pending request does not keep the views
                // alive after the fragment is gone.
                WeakReference lrcReference = new WeakReference<>(lrcView);
                WeakReference containerReference = new WeakReference<>(lrcContainer);
                // only one lyric request runs at a time
                g.e0.a.Task<String> previousTask = LyricLoader.currentTask;
                if (previousTask != null) {
                    g.e0.a.TaskScheduler.cancel(previousTask);
                }
                // The new task is stored as currentTask when it is scheduled, so the next call can
                // cancel it.
                g.e0.a.TaskScheduler.execute(LyricLoader.currentTask = new LyricHashTask(lyricKey, lrcReference, containerReference));
            } else if ("kusgou_music".equals(label)) {
                titleView.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                String songId = song.songId;
                WeakReference lrcReference = new WeakReference<>(lrcView);
                WeakReference containerReference = new WeakReference<>(lrcContainer);
                g.e0.a.Task<String> previousTask = LyricLoader.currentTask;
                if (previousTask != null) {
                    g.e0.a.TaskScheduler.cancel(previousTask);
                }
                g.e0.a.TaskScheduler.execute(LyricLoader.currentTask = new LyricFetchTask(songId, lrcReference, containerReference));
            } else if ("kuswo_music".equals(label)) {
                titleView.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                String songId = song.songId;
                WeakReference lrcReference = new WeakReference<>(lrcView);
                WeakReference containerReference = new WeakReference<>(lrcContainer);
                g.e0.a.Task<String> previousTask = LyricLoader.currentTask;
                if (previousTask != null) {
                    g.e0.a.TaskScheduler.cancel(previousTask);
                }
                g.e0.a.TaskScheduler.execute(LyricLoader.currentTask = new LyricJsonTask(songId, lrcReference, containerReference));
            } else {
                // Any other source shows lyrics only when the settings allow it. The lyric view is
                // given an empty lyric first, then LyricLoader.showLyric receives the song name,
                // the artist and weak references to all four views.
                if (SettingsManager.getInstance().isAnyEnabled()) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("");
                    lrcView.setVisibility(View.VISIBLE);
                    lrcView.runOnUi(new n.b.a.SetLrcRunnable(lrcView,
                            "", null));
                    LyricLoader.showLyric(song.songName, song.artist,
                            new WeakReference<>(lrcView),
                            new WeakReference<>(lrcContainer),
                            new WeakReference<View>(searchAgainView),
                            new WeakReference<TextView>(titleView),
                            tempTip, "");
                }
            }

        }
    }
}

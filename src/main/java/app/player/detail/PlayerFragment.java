package app.player.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity;
import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.bravavel.freedownload.ui.widget.MusicPlayPauseView;
import com.bravavel.freedownload.ui.widget.WCMyLoadingProgressBar;
import com.lzx.basecode.TimerTaskManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

import e.b0.MusicLibraryHelper;
import g.y.b.h.PlayerControl;

import app.ui.binding.MiniPlayerBinding;
import app.util.BitmapCallback;
import app.util.LyricLoader;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import app.util.SongMenuClickListener;
import app.util.SongUtils;
import app.event.PlayStateEvent;
import app.music.StringCrypt;
import app.player.PlayerListener;
import app.player.PlayerManager;
import app.base.ActivityHolder;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放详情界面
 */
public class PlayerFragment extends ActivityHolder {

    /**
     * No play-mode code in this class reads this constant; its value 0 is the stored play mode
     * that the mode switches below map to sequential order.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds the song the screen shows. It is set from the player in onViewCreated and replaced by
     * song-change events. The YouTube and overflow-menu handlers do nothing while it is null.
     */
    public SongInfo currentSong;
    public CircleImageView coverImage;
    public ImageView backgroundImage;
    public TextView durationText;
    public TextView positionText;
    public SeekBar seekBar;
    public ImageView playModeButton;
    public WCMyLoadingProgressBar loadingProgressBar;
    public ImageView nextButton;
    public ImageView prevButton;
    public MusicPlayPauseView playPauseView;
    /**
     * Created in onViewCreated and added as an observer of the activity lifecycle. Its update task
     * is a ProgressUpdateTask bound to this fragment. Every start and stop of progress polling in
     * this class goes through it.
     */
    public TimerTaskManager timerTaskManager;
    public MiniPlayerBinding binding;
    /**
     * Opens the YouTube player for the current song. The button is visible and enabled only when
     * updateSongDisplay finds a page URL with the matching source.
     */
    public View.OnClickListener youtubeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Launch YouTube player activity
            if (currentSong != null) {
                CoolMusicYTActivity.launch(activity, currentSong);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.ga, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown follows onViewCreated: the progress task is stopped first, then the EventBus
        // subscription is dropped so sticky PlayStateEvents stop reaching views that no longer
        // exist.
        timerTaskManager.removeUpdateProgressTask();
        EventBus.getDefault().unregister(this);

        // A lyric load that is still running is cancelled, and requests tagged with the
        // LyricLoader class name are cancelled as well, so their results arrive after the view is
        // gone.
        g.e0.a.Task<String> loadTask = LyricLoader.currentTask;
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask);
        }
        MusicLibraryHelper.cancelRequests(LyricLoader.class.getName());
    }

    /**
     * This is a sticky subscription: on register, the last posted PlayStateEvent is delivered at
     * once on the main thread, so a screen opened while a song is loading shows that state
     * straight away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUI(PlayStateEvent event) {
        if (event == null) return;
        
        try {
            // The view fields are assigned in onViewCreated before register is called. A null
            // seekBar means the views are not set up, so nothing is touched.
            if (seekBar == null) return;

            // On a song change, the time labels are reset to the placeholder string and the bar to
            // zero before updateSongDisplay reloads the cover, the title and, if known, the real
            // times. An event without a song keeps the previous currentSong.
            if (event.songChanged) {
                if (event.song != null) currentSong = event.song;
                if (!playPauseView.playing) playPauseView.showPlaying();

                durationText.setText(getString(R.string.ml));
                positionText.setText(getString(R.string.ml));
                seekBar.setProgress(0);
                updateSongDisplay();
            }

            // While loading, the play/pause control is disabled so taps cannot toggle a player
            // that is still preparing. Every event that is not loading enables it again.
            if (event.loading) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                playPauseView.setEnabled(false);
            } else {
                playPauseView.setEnabled(true);
                loadingProgressBar.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Any failure while updating views is printed and dropped so that the event delivery
            // itself does not throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.youtubeButton.setOnClickListener(youtubeClickListener);
        binding.addToPlaylistButton.setOnClickListener(new AddToPlaylistClickListener(this));
        binding.speedButton.setOnClickListener(new DialogClickListener(this));
        binding.equalizerButton.setOnClickListener(new EqualizerClickListener(this));
        binding.sleepTimerButton.setOnClickListener(new SettingsClickListener(this));
        binding.songInfoButton.setOnClickListener(new SongInfoClickListener(this));

        // Glide's memory cache is cleared every time the view is created, before any cover for
        // this screen is requested.
        com.bumptech.glide.Glide.get(MusicApp.context).clearMemory();

        // This overflow button, like the background image below, is looked up in the host activity
        // rather than in this fragment's layout. The menu entry R.id.ce is shown only for local
        // files.
        activity.findViewById(R.id.q6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SongInfo song = currentSong;
                if (song != null) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    popupMenu.getMenuInflater().inflate(R.menu.j, popupMenu.getMenu());
                    MenuItem item = popupMenu.getMenu().findItem(R.id.ce);
                    item.setVisible(song.isLocalFile());
                    popupMenu.setOnMenuItemClickListener(new SongMenuClickListener(activity, song, null));
                    popupMenu.show();
                }
            }
        });

        backgroundImage = activity.findViewById(R.id.f2);
        positionText = view.findViewById(R.id.um);

        // 拖动进度条
        seekBar = view.findViewById(R.id.et);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change made by the user seeks at once, so playback follows the thumb during
                // the drag. Changes made in code pass fromUser as false and do not seek.
                if (fromUser) PlayerManager.getInstance().seekTo(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress polling is paused for the length of the drag. It restarts on release,
                // followed by one more seek to the final thumb position.
                timerTaskManager.stopToUpdateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                timerTaskManager.startToUpdateProgress();
                PlayerManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
        durationText = view.findViewById(R.id.il);

        // 切换播放模式
        playModeButton = view.findViewById(R.id.mc);
        playModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取下一个模式
                int modeInt = (MusicSettings.getPlayMode() + 1) % 3;
                // The mode cycles 0 → 1 → 2 → 0 through (mode + 1) % 3; for example, a stored mode
                // of 2 gives (2 + 1) % 3 = 0, which is sequential order again. The new value is
                // saved before the player is switched, the toast is shown and the icon is changed.
                // Only repeat-one passes true as the second argument.
                PrefsHolder.getInstance(MusicApp.context).putInt(StringCrypt.decrypt(""), modeInt);

                switch (modeInt) {
                    case 0:
                        PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_ORDER, false);
                        SongUtils.showToastRes(R.string.mi);
                        playModeButton.setImageResource(R.drawable.mf);
                        break;
                    case 1:
                        PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_REPEAT_ONE, true);
                        SongUtils.showToastRes(R.string.o1);
                        playModeButton.setImageResource(R.drawable.md);
                        break;
                    case 2:
                        PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_SHUFFLE, false);
                        SongUtils.showToastRes(R.string.nz);
                        playModeButton.setImageResource(R.drawable.mp);
                        break;
                }
            }
        });
        // On creation, the saved mode is applied to the player and the icon without a toast, using
        // the same mapping as the click handler. A stored value outside 0–2 leaves both unchanged.
        switch (MusicSettings.getPlayMode()) {
            case 0:
                PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_ORDER, false);
                playModeButton.setImageResource(R.drawable.mf);
                break;
            case 1:
                PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_REPEAT_ONE, true);
                playModeButton.setImageResource(R.drawable.md);
                break;
            case 2:
                PlayerManager.getInstance().setPlayMode(PlayerControl.MODE_SHUFFLE, false);
                playModeButton.setImageResource(R.drawable.mp);
                break;
        }

        nextButton = view.findViewById(R.id.ug);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the end of the queue no skip happens, and a toast is shown instead.
                if (PlayerManager.getInstance().hasNext()) {
                    PlayerManager.getInstance().next();
                } else {
                    SongUtils.showToastRes(R.string.lk);
                }
            }
        });

        // 播放/暂停
        playPauseView = view.findViewById(R.id.ma);
        playPauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the player reports the current song as playable, the tap starts currentSong
                // through play and returns without toggling. Otherwise the tap pauses or resumes
                // according to isPlaying and sets the icon to match.
                if (PlayerManager.getInstance().isCurrentSongPlayable()) {
                    try {
                        if (currentSong != null) {
                            PlayerManager.getInstance().play(currentSong);
                            playPauseView.showPlaying();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().pause();
                    playPauseView.showPaused();
                } else {
                    PlayerManager.getInstance().resume();
                    playPauseView.showPlaying();
                }
            }
        });

        loadingProgressBar = view.findViewById(R.id.m8);
        prevButton = view.findViewById(R.id.so);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the start of the queue no skip happens, and a toast is shown instead.
                if (PlayerManager.getInstance().hasPrevious()) {
                    PlayerManager.getInstance().previous();
                } else {
                    SongUtils.showToastRes(R.string.lj);
                }
            }
        });

        coverImage = view.findViewById(R.id.nj);

        // A new manager is built for each view. Removing it before adding keeps the activity
        // lifecycle from holding the same instance twice.
        timerTaskManager = new TimerTaskManager();
        Lifecycle lifecycle = activity.getLifecycle();
        if (lifecycle != null) {
            lifecycle.removeObserver(timerTaskManager);
        }
        if (lifecycle != null) {
            lifecycle.addObserver(timerTaskManager);
        }
        timerTaskManager.updateProgressTask = new ProgressUpdateTask(this);
        // The observer is bound with the activity as lifecycle owner, so its callbacks follow the
        // activity's lifecycle rather than this view's.
        PlayerManager.getInstance().getPlayStateLiveData().observe(activity, playerListener);

        // With no current song, the first queue entry is shown. With an empty queue, the method
        // registers for events and returns early, so the display and progress wait for a sticky
        // PlayStateEvent.
        currentSong = PlayerManager.getInstance().getCurrentSong();
        if (currentSong == null) {
            List<SongInfo> nowPlayingList = PlayerManager.getInstance().getPlayList();
            if (nowPlayingList.size() > 0) {
                currentSong = nowPlayingList.get(0);
            } else {
                EventBus.getDefault().register(this);
                return;
            }
        }
        updateSongDisplay();
        // The icon is switched only when it disagrees with the player state, and progress polling
        // starts only while the player is playing.
        if (PlayerManager.getInstance().isPlaying()) {
            timerTaskManager.startToUpdateProgress();
            if (!playPauseView.playing) playPauseView.showPlaying();
        } else {
            if (playPauseView.playing)
                playPauseView.showPaused();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Refreshes every song-dependent view from currentSong and the player. It is called on
     * creation and on each song-change event, and does nothing when there is no song.
     */
    public final void updateSongDisplay() {
        if (currentSong == null) return;

        // A time of zero or less leaves the label unchanged, so the placeholder set on a song
        // change stays until the player reports a real value.
        if (PlayerManager.getInstance().getDuration() > 0) {
            durationText.setText(SongUtils.formatDuration(PlayerManager.getInstance().getDuration()));
        }
        if (PlayerManager.getInstance().getCurrentPosition() > 0) {
            positionText.setText(SongUtils.formatDuration(PlayerManager.getInstance().getCurrentPosition()));
        }

        // The YouTube button is shown only for songs that have a page URL and whose source equals
        // this exact literal. Any other song hides and disables it.
        if (!TextUtils.isEmpty(currentSong.pageUrl)
                && "msv_ysmic_musdic".equals(currentSong.source)) {
            binding.youtubeButton.setVisibility(View.VISIBLE);
            binding.youtubeButton.setEnabled(true);
        } else {
            binding.youtubeButton.setVisibility(View.GONE);
            binding.youtubeButton.setEnabled(false);
        }

        // Without a cover URL, the art is loaded by album id, parsed with parseLongSafe. Either
        // way, R.drawable.fm is passed as the fallback and the result goes to coverLoadCallback.
        if (TextUtils.isEmpty(currentSong.songCover)) {
            SongUtils.loadAlbumArt(SongUtils.parseLongSafe(currentSong.albumId), R.drawable.fm, coverLoadCallback);
        } else {
            SongUtils.loadImageBitmap(currentSong.songCover, R.drawable.fm, coverLoadCallback);
        }

        binding.marqueeTitle.setText(currentSong.songName);
        if (!TextUtils.isEmpty(currentSong.artist)) {
            binding.artistText.setVisibility(View.VISIBLE);
            binding.artistText.setText(currentSong.artist);
        } else {
            binding.artistText.setVisibility(View.GONE);
        }

        PlayerManager.getInstance().isPlaying();
        // The host is cast to CoolMusicPlayerActivity, so this fragment works only inside that
        // activity. The lyrics page at pager index 1 receives the song only once it is added, and
        // any error there is printed and ignored.
        CoolMusicPlayerActivity host = (CoolMusicPlayerActivity) activity;
        Objects.requireNonNull(host);
        // Pass the current song to the second page if it is attached
        try {
            LyricsFragment page = (LyricsFragment) host.pagerAdapter.getFragment(1);
            if (page.isAdded()) {
                page.showLyric(currentSong);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Success and failure are handled alike: the bitmap passed in becomes the cover, and a blurred
     * copy is drawn into the activity's background image.
     */
    public BitmapCallback coverLoadCallback = new BitmapCallback() {
        @Override
        public void onLoaded(final Bitmap bitmap) {
            try {
                coverImage.setImageBitmap(bitmap);
                MusicLibraryHelper.showBlurred(MusicApp.context, bitmap, backgroundImage);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public void onFailed(Bitmap bitmap) {
            try {
                coverImage.setImageBitmap(bitmap);
                MusicLibraryHelper.showBlurred(MusicApp.context, bitmap, backgroundImage);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    };

    /**
     * Maps player states onto the controls. Every callback except onPlaying stops progress
     * polling, and song change, error and completion also show the paused icon.
     */
    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPlaying() {
            // Progress polling restarts on play, and the duration label is filled once the player
            // reports a positive duration.
            if (!playPauseView.playing) playPauseView.showPlaying();
            timerTaskManager.startToUpdateProgress();
            long duration = PlayerManager.getInstance().getDuration();
            if (duration > 0) {
                durationText.setText(SongUtils.formatDuration(duration));
            }
        }

        @Override
        public void onPaused() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onSongChanged(SongInfo songInfo) {
            playPauseView.showPaused();
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onPreparing() {
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            playPauseView.showPaused();
            timerTaskManager.stopToUpdateProgress();
        }

        @Override
        public void onCompletion() {
            // Completion also hides the loading bar and makes the play/pause control clickable
            // again.
            playPauseView.showPaused();
            timerTaskManager.stopToUpdateProgress();
            loadingProgressBar.setVisibility(View.GONE);
            playPauseView.setClickable(true);
        }
    };
}

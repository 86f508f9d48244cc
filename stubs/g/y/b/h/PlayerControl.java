// Stand-in for the StarrySky PlayerControl: the play queue, playback modes and stage listeners over MediaPlayback.
package g.y.b.h;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.lzx.starrysky.SongInfo;

import g.y.a.MediaPlayback;
import g.y.b.OnPlayerEventListener;
import g.y.b.k.InterceptorRunner;
import g.y.b.m.PlaybackStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayerControl implements MediaPlayback.Callback, InterceptorRunner.Result {
    /** play the list in order */
    public static final int MODE_ORDER = 100;
    /** repeat the current song */
    public static final int MODE_REPEAT_ONE = 200;
    /** play the list in random order */
    public static final int MODE_SHUFFLE = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final MediaPlayback playback;
    private final InterceptorRunner chains = new InterceptorRunner();
    private final g.y.b.StarrySkyConfig config;
    private final Map<String, OnPlayerEventListener> listeners = new LinkedHashMap<>();
    private final List<SongInfo> queue = new ArrayList<>();
    private final Random random = new Random();
    private int index = -1;
    private int mode = MODE_ORDER;
    private boolean loop;
    private boolean stopAfterCurrent;
    /** a song was asked to play and is not prepared yet */
    private boolean starting;
    /** a seek asked for while starting, made once the song is prepared; -1 for none */
    private long pendingSeek = -1;
    private static final String CHANNEL = "playback";
    private static final int NOTIFICATION_ID = 1;
    private final Runnable sleepTask = new Runnable() {
        @Override
        public void run() {
            stopMusic();
        }
    };

    public PlayerControl(Context context, g.y.b.StarrySkyConfig config) {
        this.context = context;
        this.playback = new MediaPlayback(context, this);
        this.config = config;
    }

    /** Adds a stage listener under a tag; a listener with the same tag is replaced. */
    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        listeners.put(tag, listener);
    }

    public void removePlayerEventListener(String tag) {
        listeners.remove(tag);
    }

    /** Sets the playback mode (100 in order, 200 repeat one, 300 shuffle); loop wraps round at the end of the list. */
    public void setRepeatMode(boolean loop, int mode) {
        this.loop = loop;
        this.mode = mode;
    }

    /** Plays one song, adding it to the end of the queue if it is not there. */
    public void playMusicByInfo(SongInfo song) {
        int at = queue.indexOf(song);
        if (at < 0) {
            queue.add(song);
            at = queue.size() - 1;
        }
        playAt(at);
    }

    /** Replaces the queue with the list and plays the song at the index. */
    public void playMusic(List<SongInfo> songs, int at) {
        queue.clear();
        queue.addAll(songs);
        playAt(at);
    }

    /** Plays the song now, adding it to the end of the queue if it is not there. */
    public void playSongNow(SongInfo song) {
        playMusicByInfo(song);
    }

    /** Replaces the queue; the playing song keeps playing. */
    public void updatePlayList(List<SongInfo> songs) {
        SongInfo current = playback.getSong();
        queue.clear();
        queue.addAll(songs);
        index = current == null ? -1 : queue.indexOf(current);
    }

    /** the queue */
    public List<SongInfo> getPlayList() {
        return new ArrayList<>(queue);
    }

    /** index in the queue of the playing song */
    public int getNowPlayingIndex() {
        return index;
    }

    public void pauseMusic() {
        if (playback.pause()) dispatch(PlaybackStage.PAUSE, playback.getSong(), null);
    }

    /** Resumes, or plays the current queue entry again when nothing is loaded. */
    public void restoreMusic() {
        if (playback.resume()) {
            dispatch(PlaybackStage.PLAYING, playback.getSong(), null);
        } else if (!playback.isPaused()) {
            playAt(index);
        }
    }

    /** a song is playing: the bubble shows the playing state and its position */
    public boolean isSongPlaying() {
        return isPlaying();
    }

    public boolean isPaused() {
        return playback.isPaused();
    }

    /** has a next song */
    public boolean isSkipToNextEnabled() {
        return nextIndex() >= 0;
    }

    /** skips to the next song */
    public void skipToNext() {
        int next = nextIndex();
        if (next >= 0) playAt(next);
    }

    /** has a previous song */
    public boolean isSkipToPreviousEnabled() {
        return index > 0 || (loop && queue.size() > 1);
    }

    /** skips to the previous song */
    public void skipToPrevious() {
        if (isSkipToPreviousEnabled()) playAt(index > 0 ? index - 1 : queue.size() - 1);
    }

    /** Sets the playback speed: the given one, or (relative) the current one times it. */
    public void onDerailleur(boolean relative, float speed) {
        playback.setSpeed(relative ? playback.getSpeed() * speed : speed);
    }

    /** Moves the play position to ms; while a song starts, once it is prepared. */
    public void seekTo(long ms) {
        if (starting) {
            pendingSeek = ms;
        } else {
            playback.seekTo(ms);
        }
    }

    /** Stops after ms (0 cancels); with finishCurrent, once the song then playing ends. */
    public void stopByTimedOff(long ms, boolean finishCurrent) {
        handler.removeCallbacks(sleepTask);
        stopAfterCurrent = false;
        if (ms <= 0) return;
        if (finishCurrent) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopAfterCurrent = true;
                }
            }, ms);
        } else {
            handler.postDelayed(sleepTask, ms);
        }
    }

    public int getAudioSessionId() {
        return playback.getAudioSessionId();
    }

    /** Stops playback. */
    public void stopMusic() {
        SongInfo song = playback.getSong();
        playback.release();
        notifications().cancel(NOTIFICATION_ID);
        dispatch(PlaybackStage.STOP, song, null);
    }

    /** the song loaded in the player */
    public SongInfo getNowPlayingSongInfo() {
        return playback.getSong();
    }

    /** the id of the song loaded in the player, or "" */
    public String getNowPlayingSongId() {
        SongInfo song = playback.getSong();
        return song == null ? "" : song.songId;
    }

    /** play position in ms */
    public long getPlayingPosition() {
        return playback.getCurrentPosition();
    }

    public long getDuration() {
        return playback.getDuration();
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    private void playAt(int at) {
        if (at < 0 || at >= queue.size()) return;
        index = at;
        starting = true;
        pendingSeek = -1;
        List<g.y.b.k.ISyInterceptor> interceptors = config != null ? config.interceptors : Collections.<g.y.b.k.ISyInterceptor>emptyList();
        chains.run(queue.get(at), interceptors, playback, this);
    }

    @Override
    public void onContinue(final SongInfo song) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(PlaybackStage.BUFFERING, song, null);
                playback.play(song);
            }
        });
    }

    @Override
    public void onInterrupt(SongInfo song, Throwable reason) {
        reason.printStackTrace();
    }

    @Override
    public void onPrepared(SongInfo song) {
        starting = false;
        if (pendingSeek >= 0) playback.seekTo(pendingSeek);
        pendingSeek = -1;
        notifyPlaying(song);
        dispatch(PlaybackStage.PLAYING, song, null);
    }

    /** the application the entry point holds now, else the one this control was made with */
    private Context app() {
        return g.y.b.StarrySky.globalContext != null ? g.y.b.StarrySky.globalContext : context;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows the song in a notification whose tap opens the configured activity. */
    private void notifyPlaying(SongInfo song) {
        // StarrySky's notifications carry play, pause and skip controls, but this stub posts a
        // plain ongoing one with only the title, the artist and a tap action.
        if (config == null || !config.isOpenNotification || config.notificationConfig == null) return;
        Context app = app();
        NotificationManager manager = notifications();
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent().setClassName(app, config.notificationConfig.targetClass);
        PendingIntent tap = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(song.songName)
                .setContentText(song.artist)
                .setContentIntent(tap)
                .setOngoing(true)
                .build());
    }

    @Override
    public void onCompletion(SongInfo song) {
        int next = mode == MODE_REPEAT_ONE ? index : nextIndex();
        if (next < 0 || stopAfterCurrent) {
            stopAfterCurrent = false;
            stopMusic();
        } else {
            playAt(next);
        }
    }

    private int nextIndex() {
        if (mode == MODE_SHUFFLE && queue.size() > 1) {
            int next;
            do {
                next = random.nextInt(queue.size());
            } while (next == index);
            return next;
        }
        if (index + 1 < queue.size()) return index + 1;
        return loop && !queue.isEmpty() ? 0 : -1;
    }

    @Override
    public void onError(SongInfo song, String what) {
        notifications().cancel(NOTIFICATION_ID);
        dispatch(PlaybackStage.ERROR, song, what);
    }

    private void dispatch(final String stage, final SongInfo song, final String error) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(stage, song, error);
                }
            });
            return;
        }
        PlaybackStage event = new PlaybackStage(stage, song, error);
        for (OnPlayerEventListener listener : new ArrayList<>(listeners.values())) {
            listener.onPlaybackStageChange(event);
        }
    }
}

/*
 * Puts the StarrySky player control behind one shared object. Every control and query call goes
 * straight to StarrySky.with(), and nothing is cached here except the stage LiveData.
 * getPlayStateLiveData registers one player event listener on its first call and forwards every
 * stage into that LiveData, so observers such as PlayerListener must obtain the LiveData through
 * it. The nested Config holds a replaceable Validator that decides whether a stream url can still
 * be played.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.SongInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import g.y.b.OnPlayerEventListener;
import g.y.b.StarrySky;
import g.y.b.h.PlayerControl;
import g.y.b.m.PlaybackStage;

/** The player screens' view of the StarrySky player: controls, state as LiveData, and the stream url check. */
public class PlayerManager {
    private static final String TAG = PlayerManager.class.getName();
    /**
     * Created eagerly; getInstance returns this same object.
     */
    public static final PlayerManager instance = new PlayerManager();
    /**
     * Shared configuration; its holder's validator field may be replaced with another Validator.
     */
    public static final Config config = new Config();

    private final MutableLiveData<PlaybackStage> playState = new MutableLiveData<>();
    /**
     * Keeps the player listener from being registered twice; it is read and set under the getter's
     * lock.
     */
    private boolean listening;

    public static PlayerManager getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    private static PlayerControl control() {
        return StarrySky.with();
    }

    /** Each playback stage, delivered on the main thread. */
    public synchronized LiveData<PlaybackStage> getPlayStateLiveData() {
        if (!listening) {
            listening = true;
            // Registered once under TAG and not removed here, so the LiveData keeps receiving
            // stages after the first call.
            control().addPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlaybackStageChange(PlaybackStage stage) {
                    // setValue only works on the main thread, so this relies on the player calling
                    // back there.
                    playState.setValue(stage);
                }
            }, TAG);
        }
        return playState;
    }

    public void play(SongInfo song) {
        control().playMusicByInfo(song);
    }

    /** Plays the song, as the video page hands it over. */
    public void playSong(SongInfo song) {
        play(song);
    }

    /** Mode 100 in order, 200 repeat one, 300 shuffle; loop wraps round at the end of the list. */
    public void setPlayMode(int mode, boolean loop) {
        control().setRepeatMode(loop, mode);
    }

    public void seekTo(long ms) {
        control().seekTo(ms);
    }

    public boolean hasNext() {
        return control().isSkipToNextEnabled();
    }

    public void next() {
        control().skipToNext();
    }

    public boolean hasPrevious() {
        return control().isSkipToPreviousEnabled();
    }

    public void previous() {
        control().skipToPrevious();
    }

    /** Nothing is loaded (stopped, failed or never started): the song must be played from the start. */
    public boolean isCurrentSongPlayable() {
        // True only when the player is neither playing nor paused, for example after a stop or an
        // error.
        return !control().isPlaying() && !control().isPaused();
    }

    public boolean isPlaying() {
        return control().isPlaying();
    }

    public void pause() {
        control().pauseMusic();
    }

    public void resume() {
        control().restoreMusic();
    }

    public SongInfo getCurrentSong() {
        return control().getNowPlayingSongInfo();
    }

    public List<SongInfo> getPlayList() {
        return control().getPlayList();
    }

    public long getDuration() {
        return control().getDuration();
    }

    public long getCurrentPosition() {
        return control().getPlayingPosition();
    }

    public static class Config {
        public final Holder holder = new Holder();
    }

    public static class Holder {
        /** Checks the url's own expiry time when it carries one, else asks the server. */
        public Validator validator = new Validator() {
            @Override
            public boolean isValid(String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // A numeric expire parameter is read as seconds: expire=1700000000 becomes
                // 1700000000000 ms, and the url stays valid while the clock is below that.
                String expire = Uri.parse(url).getQueryParameter("expire");
                if (expire != null && TextUtils.isDigitsOnly(expire)) {
                    return Long.parseLong(expire) * 1000L > System.currentTimeMillis();
                }
                // With no numeric expiry, a HEAD request decides, and any status below 400,
                // redirects included, counts as playable.
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("HEAD");
                    // Each timeout is 5 s, so a dead host can block the caller for about 10 s.
                    // Network calls are not allowed on Android's main thread, so call this from
                    // another thread.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    return connection.getResponseCode() < 400;
                } catch (IOException | ClassCastException e) {
                    return false;
                } finally {
                    // Runs on every path after the connection opens, including the return inside
                    // try.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
    }
}

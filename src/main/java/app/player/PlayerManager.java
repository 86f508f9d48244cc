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

import g.y.b.c;
import g.y.b.e_2;
import g.y.b.h.a_2;
import g.y.b.m.m_2;

/** The player screens' view of the StarrySky player: controls, state as LiveData, and the stream url check. */
public class PlayerManager {
    private static final String TAG = PlayerManager.class.getName();
    public static final PlayerManager instance = new PlayerManager();
    public static final Config config = new Config();

    private final MutableLiveData<m_2> playState = new MutableLiveData<>();
    private boolean listening;

    public static PlayerManager getInstance() {
        return instance;
    }

    private static a_2 control() {
        return e_2.d();
    }

    /** Each playback stage, delivered on the main thread. */
    public synchronized LiveData<m_2> getPlayStateLiveData() {
        if (!listening) {
            listening = true;
            control().p(new c() {
                @Override
                public void a(m_2 stage) {
                    playState.setValue(stage);
                }
            }, TAG);
        }
        return playState;
    }

    public void play(SongInfo song) {
        control().c(song);
    }

    /** Plays the song, as the video page hands it over. */
    public void playSong(SongInfo song) {
        play(song);
    }

    /** Mode 100 in order, 200 repeat one, 300 shuffle; loop wraps round at the end of the list. */
    public void setPlayMode(int mode, boolean loop) {
        control().b(loop, mode);
    }

    public void seekTo(long ms) {
        control().seekTo(ms);
    }

    public boolean hasNext() {
        return control().t();
    }

    public void next() {
        control().w();
    }

    public boolean hasPrevious() {
        return control().g();
    }

    public void previous() {
        control().j();
    }

    /** Nothing is loaded (stopped, failed or never started): the song must be played from the start. */
    public boolean isCurrentSongPlayable() {
        return !control().isPlaying() && !control().isPaused();
    }

    public boolean isPlaying() {
        return control().isPlaying();
    }

    public void pause() {
        control().r();
    }

    public void resume() {
        control().m();
    }

    public SongInfo getCurrentSong() {
        return control().q();
    }

    public List<SongInfo> getPlayList() {
        return control().n();
    }

    public long getDuration() {
        return control().getDuration();
    }

    public long getCurrentPosition() {
        return control().z();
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
                String expire = Uri.parse(url).getQueryParameter("expire");
                if (expire != null && TextUtils.isDigitsOnly(expire)) {
                    return Long.parseLong(expire) * 1000L > System.currentTimeMillis();
                }
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    return connection.getResponseCode() < 400;
                } catch (IOException | ClassCastException e) {
                    return false;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
    }
}

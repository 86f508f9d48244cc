package app.player;

import androidx.lifecycle.Observer;

import com.lzx.starrysky.SongInfo;

import android.text.TextUtils;

import g.y.b.m.m_2;

/** Observes {@link PlayerManager#getPlayStateLiveData()} and turns each playback stage into a callback. */
public abstract class PlayerListener implements Observer<m_2> {
    private String lastSongId;

    @Override
    public void onChanged(m_2 stage) {
        if (stage == null) {
            return;
        }
        if (stage.a != null && !TextUtils.equals(stage.a.b, lastSongId)) {
            lastSongId = stage.a.b;
            onSongChanged(stage.a);
        }
        switch (stage.c) {
            case m_2.PLAYING:
                onPlaying();
                break;
            case m_2.PAUSE:
                onPaused();
                break;
            case m_2.BUFFERING:
                onPreparing();
                break;
            case m_2.STOP:
                onCompletion();
                break;
            case m_2.ERROR:
                onError(0, stage.b);
                break;
            default:
                break;
        }
    }

    public abstract void onPlaying();

    public abstract void onPaused();

    public abstract void onSongChanged(SongInfo songInfo);

    public abstract void onPreparing();

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onCompletion();
}

/*
 * Turns the player's stage LiveData into separate callbacks. For each emitted stage it first
 * reports a song change when the song id differs from the last one seen, then maps the stage kind
 * to one method.
 */
package app.player;

import androidx.lifecycle.Observer;

import com.lzx.starrysky.SongInfo;

import android.text.TextUtils;

import g.y.b.m.PlaybackStage;

/** Observes {@link PlayerManager#getPlayStateLiveData()} and turns each playback stage into a callback. */
public abstract class PlayerListener implements Observer<PlaybackStage> {
    /**
     * Id of the song last passed to onSongChanged; null until then, so the first song with a
     * non-null id counts as a change.
     */
    private String lastSongId;

    @Override
    public void onChanged(PlaybackStage stage) {
        if (stage == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a song with no id after another with no
        // id is not reported again.
        if (stage.songInfo != null && !TextUtils.equals(stage.songInfo.songId, lastSongId)) {
            lastSongId = stage.songInfo.songId;
            onSongChanged(stage.songInfo);
        }
        switch (stage.stage) {
            case PlaybackStage.PLAYING:
                onPlaying();
                break;
            case PlaybackStage.PAUSE:
                onPaused();
                break;
            case PlaybackStage.BUFFERING:
                onPreparing();
                break;
            case PlaybackStage.STOP:
                onCompletion();
                break;
            case PlaybackStage.ERROR:
                // The stage carries no error code, so 0 is always passed and only the message is
                // meaningful.
                onError(0, stage.errorMessage);
                break;
            // Any other stage only feeds the song-change check above.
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

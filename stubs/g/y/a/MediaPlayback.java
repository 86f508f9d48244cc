// Stand-in for the StarrySky Playback: plays one song at a time over android.media.MediaPlayer.
package g.y.a;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

/**
 * StarrySky's own player is built on ExoPlayer, but this stub plays through
 * android.media.MediaPlayer, so the formats it accepts and the errors it reports follow that
 * class.
 */
public class MediaPlayback implements Playback {

    /** What the player reports while it works. */
    public interface Callback {
        void onPrepared(SongInfo song);

        void onCompletion(SongInfo song);

        void onError(SongInfo song, String what);
    }

    private final Context context;
    private final Callback callback;
    private MediaPlayer player;
    private SongInfo song;
    private boolean prepared;
    private float speed = 1.0f;
    /** one audio session for every song, as the real player keeps, so an equalizer bound to it stays in force */
    private int sessionId;

    public MediaPlayback(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void play(final SongInfo info) {
        release();
        song = info;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        if (sessionId != 0) {
            mp.setAudioSessionId(sessionId);
        } else {
            sessionId = mp.getAudioSessionId();
        }
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) return;
                prepared = true;
                if (speed != 1.0f) applySpeed();
                p.start();
                callback.onPrepared(info);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p == player) callback.onCompletion(info);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p == player) {
                    release();
                    callback.onError(info, "MediaPlayer error " + what + "/" + extra);
                }
                return true;
            }
        });
        try {
            String url = info.songUrl;
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("song has no play url");
            }
            if (url.startsWith("/")) {
                mp.setDataSource(url);
            } else {
                mp.setDataSource(context, Uri.parse(url), info.headData);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            callback.onError(info, String.valueOf(e.getMessage()));
        }
    }

    public SongInfo getSong() {
        return song;
    }

    public boolean pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            return true;
        }
        return false;
    }

    public boolean resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
            return true;
        }
        return false;
    }

    public float getSpeed() {
        return speed;
    }

    /** Sets the playback speed, now and for the songs that follow. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared) applySpeed();
    }

    private void applySpeed() {
        boolean paused = !player.isPlaying();
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            // setting a speed starts a paused player
            if (paused) player.pause();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(long ms) {
        if (prepared) player.seekTo((int) ms);
    }

    /** a song is loaded and paused */
    public boolean isPaused() {
        return prepared && !player.isPlaying();
    }

    /** Stops and frees the player; the song stays known until the next play. */
    public void release() {
        prepared = false;
        if (player != null) {
            MediaPlayer mp = player;
            player = null;
            mp.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(player.getDuration(), 0) : 0L;
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }
}

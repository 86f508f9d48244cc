/*
 * Shared helpers for player tests. song registers each url with ShadowMediaPlayer before returning
 * it, so the player can later load that url. reconnect resets the process-wide player and the
 * stored settings, and it must run before songs are played in a test. playAndWait starts a song
 * and polls until PlayerManager reports that song as current and playing.
 */
package app.player;


import com.lzx.starrysky.SongInfo;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Test support: songs that ShadowMediaPlayer can play, a fresh player per test, and waiting for the player. */
public final class TestPlayer {
    private TestPlayer() {
    }

    /** A song whose url ShadowMediaPlayer plays for three minutes. */
    public static SongInfo song(String id, String title) {
        SongInfo song = new SongInfo();
        song.songId = id;
        song.songName = title;
        song.artist = "Artist " + id;
        song.songUrl = "http://songs.test/" + id + ".mp3";
        // MediaInfo takes a duration of 180,000 ms, which is 3:00, and a preparation delay of 0,
        // so preparing this url completes without waiting for looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.songUrl), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        return song;
    }

    /**
     * Connects the player to this test's app as MusicApp.onCreate does on a fresh process (the player is one per
     * JVM here), with an empty queue in order mode and the settings an earlier test's app left cleared.
     */
    public static void reconnect() {
        // commit rather than apply, so the settings are cleared before the player is stopped and
        // bound again.
        app.util.PrefsHolder.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        g.y.b.StarrySky.with().stopMusic();
        g.y.b.StarrySky.with().updatePlayList(new ArrayList<SongInfo>());
        g.y.b.StarrySky.with().setRepeatMode(false, 100);
        // Clearing the flag before bindService means the earlier binding is not counted as the
        // current one, so the service is bound again for this test's app.
        g.y.b.StarrySky.isBindService = false;
        g.y.b.StarrySky.INSTANCE.bindService();
        // Idling runs the callbacks that binding posted, so callers start with a connected player.
        ShadowLooper.idleMainLooper();
    }

    /** Plays the song and waits until it plays. */
    public static void playAndWait(SongInfo song) {
        PlayerManager.getInstance().play(song);
        // Both conditions are needed: isPlaying alone could already be true for a song that was
        // playing before.
        com.bravavel.freedownload.MainScreen.waitFor(() -> PlayerManager.getInstance().isPlaying() && song.equals(PlayerManager.getInstance().getCurrentSong()));
    }
}

/*
 * Drives CoolMusicYTActivity through Robolectric. open builds a bare Activity, calls launch on it,
 * builds the page from the recorded intent and runs the main looper for 100 ms. downloaded writes
 * a file and registers a 180000 ms length for it with ShadowMediaPlayer, so both the page and the
 * audio player can play it. The play mode lives in PrefsHolder, which tearDown wipes. The tests
 * that reach PlayerManager or the play list call TestPlayer.reconnect first.
 */
package com.bravavel.freedownload.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.bravavel.freedownload.MainScreen;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import app.player.PlayerManager;
import app.player.TestPlayer;
import app.util.PrefsHolder;

/** The video page (CoolMusicYTActivity.launch): a song already on the device plays at once; one with no source ends in the error state. */
@RunWith(RobolectricTestRunner.class)
public class CoolMusicYTActivityTest {

    /**
     * commit, not apply, so the clear is written before the next test starts.
     */
    @After
    public void tearDown() {
        // the play mode stays in the settings holder, which outlives this test's app
        PrefsHolder.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    @Test
    public void downloadedSongPlaysItsOwnFile() throws Exception {
        TestPlayer.reconnect();
        SongInfo song = downloaded("7", "Blue Hour");

        CoolMusicYTActivity page = open(song);

        // xv holds the title and xp the artist that downloaded set.
        assertEquals("Blue Hour", ((TextView) page.findViewById(R.id.xv)).getText().toString());
        assertEquals("The Tides", ((TextView) page.findViewById(R.id.xp)).getText().toString());
        assertEquals(VideoView.STATE_PLAYING, page.videoView.getCurrentPlayState());
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertTrue(page.playPauseView.isClickable());
        // already on the device: nothing to download
        assertFalse(page.toolbar.getMenu().findItem(R.id.bx).isVisible());

        // the seek bar and the time labels follow the video
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // The maximum is the 180000 ms length registered in downloaded.
        assertEquals(180000, page.seekBar.getMax());
        // The lower bound of 64000 leaves one second of slack under the 65 s idled.
        assertTrue(page.seekBar.getProgress() >= 64000);
        // Labels are minutes and two-digit seconds: 65000 ms gives 1:05 and 180000 ms gives 3:00.
        assertEquals("1:05", page.elapsedText.getText().toString());
        assertEquals("3:00", page.timeText.getText().toString());

        // "continue as audio": the player goes on from where the video was
        long at = page.videoView.getCurrentPosition();
        // f0 finishes the page and hands the song to PlayerManager; at was read before the click,
        // so the audio can be shown to resume no earlier.
        page.findViewById(R.id.f0).performClick();
        assertTrue(page.isFinishing());
        // Playback starts after the click returns, so the test waits instead of asserting at once.
        MainScreen.waitFor(() -> PlayerManager.getInstance().isPlaying());
        assertEquals(song, PlayerManager.getInstance().getCurrentSong());
        assertTrue(PlayerManager.getInstance().getCurrentPosition() >= at);
    }

    @Test
    public void onlineSongWithNoReachableSourceEndsInTheErrorState() throws Exception {
        // Only pageUrl is set, with no songUrl and no registered media, so nothing on the device
        // can be played.
        SongInfo song = new SongInfo();
        song.songId = "8";
        song.songName = "Far Away";
        song.pageUrl = "a1b2c3d4e5f";

        CoolMusicYTActivity page = open(song);
        // Polls for up to 15 s of wall time. Each turn runs 50 ms of looper time and sleeps 20 ms
        // so other threads can post back, and the loop stops as soon as the error state shows.
        long end = System.currentTimeMillis() + 15000;
        while (page.videoView.getCurrentPlayState() != VideoView.STATE_ERROR && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        // Checked again after the loop, because the loop also ends on timeout without failing.
        assertEquals(VideoView.STATE_ERROR, page.videoView.getCurrentPlayState());
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertTrue(page.playPauseView.isClickable());
        assertFalse(page.toolbar.getMenu().findItem(R.id.bx).isVisible());
    }

    @Test
    public void shuffleNextAndPreviousPlayTheRandomPickAlsoAtEitherEndOfTheQueue() throws Exception {
        TestPlayer.reconnect();
        SongInfo first = downloaded("21", "First");
        SongInfo last = downloaded("22", "Last");
        // Both songs get the same source before they go into the play list, first at index 0 and
        // last at index 1.
        first.source = last.source = "msv_ysmic_musdic";
        g.y.b.StarrySky.with().updatePlayList(Arrays.asList(first, last));
        CoolMusicYTActivity page = open(first);
        // repeat one, then shuffle
        page.modeButton.performClick();
        // This second click reaches shuffle only from the default mode, which is why tearDown
        // clears the stored mode.
        page.modeButton.performClick();
        // A one-slot array lets the anonymous Random read a pick the test changes later; nextInt
        // ignores its bound and returns it.
        int[] pick = {1};
        page.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return pick[0];
            }
        };

        // the random pick is the last song, then the first
        page.prevButton.performClick();
        // Previous from the first song, at the head of the queue, still plays the random pick,
        // index 1.
        assertEquals(last, page.currentSong);
        assertEquals("Last", ((TextView) page.findViewById(R.id.xv)).getText().toString());
        pick[0] = 0;
        // Next from the last song, at the tail, plays pick 0, the first song.
        page.nextButton.performClick();
        assertEquals(first, page.currentSong);
    }

    /** A song already on the device: a file of its own that the video and the audio player can both open. */
    private static SongInfo downloaded(String id, String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are not what plays: ShadowMediaPlayer takes the length from the MediaInfo
            // registered below.
            out.write(new byte[1024]);
        }
        // MediaInfo(180000, 0) is a 180000 ms length with no preparation delay, registered under
        // the file's Uri for the video view.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(file.getPath())), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // the audio player opens the same file by its path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        SongInfo song = new SongInfo();
        song.songId = id;
        song.songName = title;
        song.artist = "The Tides";
        song.songUrl = file.getPath();
        song.isVideo = true;
        return song;
    }

    private static CoolMusicYTActivity open(SongInfo song) {
        // launch needs an Activity to start from; a bare one is enough, and its shadow records the
        // intent.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CoolMusicYTActivity.launch(list, song);
        Intent started = shadowOf(list).getNextStartedActivity();
        CoolMusicYTActivity page = Robolectric.buildActivity(CoolMusicYTActivity.class, started).setup().get();
        // Runs 100 ms of posted main-thread work so playback has begun before the test reads any
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }
}

/*
 * Plays songs through PlayerManager and checks what the app's player listener and play interceptor
 * report. The reports come as EventBus events caught by Recorder, the play-state LiveData, a
 * notification and toasts. setUp reconnects TestPlayer and clears sticky events before registering
 * the recorder. tearDown unregisters it, resets the video-page flag and clears the main-screen
 * statics. Each song's outcome is set in advance on ShadowMediaPlayer for its url: a length and
 * preparation delay, or an exception.
 */
package com.bravavel.freedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.bravavel.freedownload.ui.activitys.SplashActivity;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import app.event.PlayStateEvent;
import app.event.PlaylistChangedEvent;
import app.event.SongIdEvent;
import app.player.PlayerManager;
import app.player.TestPlayer;

/** MusicApp's player listener and play interceptor, driven through the StarrySky player. */
@RunWith(RobolectricTestRunner.class)
public class MusicAppPlayerTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets an empty recorder.
     */
    private final Recorder recorder = new Recorder();

    /**
     * Collects the three event types in arrival order. Every add and every filtered read locks the
     * list, since delivery can come from other threads while the test reads.
     */
    public static class Recorder {
        public final List<Object> events = new ArrayList<>();

        /**
         * On register, EventBus delivers the last sticky PlayStateEvent at once; setUp removes
         * sticky events first, so none from an earlier test arrives.
         */
        @Subscribe(sticky = true)
        public void on(PlayStateEvent event) {
            synchronized (events) { events.add(event); }
        }

        @Subscribe
        public void on(SongIdEvent event) {
            synchronized (events) { events.add(event); }
        }

        @Subscribe
        public void on(PlaylistChangedEvent event) {
            synchronized (events) { events.add(event); }
        }

        <T> List<T> of(Class<T> type) {
            // Returns a filtered copy, so callers can keep it while new events go on arriving.
            List<T> found = new ArrayList<>();
            synchronized (events) {
                for (Object e : events) if (type.isInstance(e)) found.add(type.cast(e));
            }
            return found;
        }
    }

    @Before
    public void setUp() {
        TestPlayer.reconnect();
        // Removing sticky events must come before register, or a leftover sticky state would be
        // recorded the moment the recorder subscribes.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        CoolMusicYTActivity.isActive = false;
        MainScreen.forget();
    }

    @Test
    public void startedSongShowsLoadingWhileBufferingThenPlaysAndTellsTheScreens() {
        SongInfo song = TestPlayer.song("s1", "First");
        // A 180_000 ms song with a 1000 ms preparation delay for this url; the delay keeps the
        // player in BUFFERING long enough to be seen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.songUrl), new ShadowMediaPlayer.MediaInfo(180_000, 1000));
        PlayerManager.getInstance().play(song);
        com.bravavel.freedownload.MainScreen.waitFor(() -> PlayerManager.getInstance().getPlayStateLiveData().getValue() != null
                && "BUFFERING".equals(PlayerManager.getInstance().getPlayStateLiveData().getValue().stage));
        // 200 ms of looper time stays inside the 1000 ms delay, so the sticky event still has
        // loading set.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        PlayStateEvent buffering = EventBus.getDefault().getStickyEvent(PlayStateEvent.class);
        assertTrue(buffering.loading);

        // 1000 ms more passes the preparation delay, so playback starts.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        com.bravavel.freedownload.MainScreen.waitFor(() -> !recorder.of(PlaylistChangedEvent.class).isEmpty());
        assertTrue(PlayerManager.getInstance().isPlaying());
        List<PlayStateEvent> states = recorder.of(PlayStateEvent.class);
        assertTrue(states.get(0).songChanged);
        assertEquals(song, states.get(0).song);
        PlayStateEvent last = states.get(states.size() - 1);
        assertFalse(last.loading);
        assertEquals(song, last.song);
        // After playback starts, no sticky PlayStateEvent is left behind, so a subscriber
        // registering later receives no loading state.
        assertNull(EventBus.getDefault().getStickyEvent(PlayStateEvent.class));
        assertEquals("s1", recorder.of(SongIdEvent.class).get(0).songId);
        // the history row itself is written under hidden column names; the lists are told to reload
        assertEquals(1, recorder.of(PlaylistChangedEvent.class).size());
    }

    @Test
    public void playIsInterruptedWhileTheVideoPageIsActiveOrWhenNoUrlCanBeFound() {
        CoolMusicYTActivity.isActive = true;
        SongInfo video = TestPlayer.song("v1", "Video");
        PlayerManager.getInstance().play(video);
        // With the video page active, the play is stopped: a second state event arrives, it has
        // loading off, and nothing plays.
        com.bravavel.freedownload.MainScreen.waitFor(() -> recorder.of(PlayStateEvent.class).size() >= 2);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertFalse(recorder.of(PlayStateEvent.class).get(1).loading);

        CoolMusicYTActivity.isActive = false;
        // Cleared so the index and size checks below see only events from the no-url play.
        recorder.events.clear();
        SongInfo noUrl = TestPlayer.song("n1", "No url");
        // An empty songUrl is the no-url case; it must start as loading, end not loading, play
        // nothing and show the R.string.ne toast.
        noUrl.songUrl = "";
        PlayerManager.getInstance().play(noUrl);
        com.bravavel.freedownload.MainScreen.waitFor(() -> recorder.of(PlayStateEvent.class).size() >= 3);
        List<PlayStateEvent> states = recorder.of(PlayStateEvent.class);
        assertTrue(states.get(0).loading);
        assertFalse(states.get(states.size() - 1).loading);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ne), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingSongIsShownInANotificationThatOpensTheAppUntilPlaybackStops() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        SongInfo song = TestPlayer.song("n2", "Night Drive");
        TestPlayer.playAndWait(song);
        // The first posted notification; its title is the song name and its text the artist
        // TestPlayer gave id n2.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Night Drive", shadowOf(shown).getContentTitle().toString());
        assertEquals("Artist n2", shadowOf(shown).getContentText().toString());
        // The notification's tap intent targets SplashActivity, so it reopens the app through its
        // launch screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Pausing keeps the notification, so the count stays 1; only stopMusic removes it and
        // brings the count to 0.
        PlayerManager.getInstance().pause();
        assertEquals(1, shadowOf(manager).size());
        g.y.b.StarrySky.with().stopMusic();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void playerErrorShowsAToastAndForgetsTheUrl() {
        SongInfo song = TestPlayer.song("e1", "Broken");
        // The media player throws this IOException when given this url as its data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.songUrl), new IOException("no such stream"));
        PlayerManager.getInstance().play(song);
        // The url is cleared when the error is handled, so waiting for it to be empty waits for
        // that handling and its R.string.mh toast.
        com.bravavel.freedownload.MainScreen.waitFor(() -> song.songUrl.isEmpty());

        assertEquals("", song.songUrl);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mh), ShadowToast.getTextOfLatestToast());
    }
}

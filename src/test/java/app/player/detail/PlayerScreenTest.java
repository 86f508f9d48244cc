/*
 * Tests the full-screen player and its player page under Robolectric against the real process-wide
 * PlayerManager. setUp reconnects the player and registers two three-minute songs. tearDown
 * cancels the sleep timer, clears the stored settings and calls MainScreen.forget, so no state
 * carries into the next test. The screen is opened the way the app opens it:
 * NotificationController starts the activity, Robolectric records the intent, and the test builds
 * CoolMusicPlayerActivity from it and finds its PlayerFragment. Outcomes are read from
 * PlayerManager and the page's views, with ShadowLooper moving time forward and MainScreen.waitFor
 * polling where playback changes asynchronously.
 */
package app.player.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.ui.activitys.CoolMusicPlayerActivity;
import com.bravavel.freedownload.ui.activitys.EqualizerActivity;
import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.bravavel.freedownload.ui.widget.FGMusicPlayerMiniView;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import app.ads.callback.SleepTimerDialog;
import app.ads.callback.SongListSheet;
import app.data.SettingsManager;
import app.player.PlayerManager;
import app.player.TestPlayer;
import app.util.NotificationController;
import app.util.PrefsHolder;
import app.util.SleepTimer;
import app.util.SongMenuClickListener;

/** The full-screen player, opened from the floating player, and the controls on its player page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlayerManager player = PlayerManager.getInstance();
    private SongInfo first;
    private SongInfo second;

    @Before
    public void setUp() {
        // The player is reconnected before the songs are made, so the queue is already empty and
        // the two songs are in no queue until a test puts them there.
        TestPlayer.reconnect();
        first = TestPlayer.song("p1", "First song");
        second = TestPlayer.song("p2", "Second song");
    }

    @After
    public void tearDown() {
        // Cancelled first, so a timer a sleep test set cannot stop playback during a later test.
        SleepTimer.cancelTimer();
        // the settings holder outlives this test's app; the next app must start from empty settings
        PrefsHolder.getInstance(app).prefs.edit().clear().commit();
        MainScreen.forget();
    }

    /** Opens the player screen as a tap on the floating player does. */
    private CoolMusicPlayerActivity openPlayer() {
        // The click only asks for the activity to start; Robolectric records the intent instead of
        // launching it, so the test reads it back, checks its target and builds the activity from
        // it.
        NotificationController.getInstance().onAlbumClicked();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CoolMusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class, started).setup().get();
        // Idling lets the activity's pages attach before the caller looks for them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The page is found by type rather than by container: in full mode it sits inside the pager,
     * and otherwise it sits in the wo container.
     */
    private static PlayerFragment playerPage(CoolMusicPlayerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerFragment) return (PlayerFragment) f;
        }
        // Reached only when no attached fragment is a PlayerFragment, so the test fails here
        // instead of on a null page later.
        throw new AssertionError("no player page");
    }

    private PlayerFragment openWhilePlaying(SongInfo song) {
        TestPlayer.playAndWait(song);
        return playerPage(openPlayer());
    }

    private void assertToast(int res) {
        // Only the most recent toast is compared; earlier toasts in the same test are ignored.
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingPlayerOpensPlayerAndLyricsPagesInFullModeAndThePlayerAloneOtherwise() {
        // full mode: the flag MusicApp reads from the stored settings
        SettingsManager.getInstance().cacheEnabled = true;
        TestPlayer.playAndWait(first);
        CoolMusicPlayerActivity full = openPlayer();
        // Full mode gives two tabs, the player page at index 0 and the lyrics page at index 1.
        assertEquals(2, full.binding.tabLayout.getTabCount());
        assertEquals(app.getString(R.string.o6), full.binding.tabLayout.getTabAt(0).getText());
        assertEquals(app.getString(R.string.j4), full.binding.tabLayout.getTabAt(1).getText());
        PlayerFragment page = playerPage(full);
        assertEquals("First song", page.binding.marqueeTitle.getText().toString());
        assertEquals("Artist p1", page.binding.artistText.getText().toString());
        // The shown duration comes from the 180,000 ms registered in TestPlayer.song, which is
        // three minutes, written as 3:00.
        assertEquals("3:00", page.durationText.getText().toString());
        assertTrue(page.playPauseView.playing);
        // The lyrics page is attached even though the player page is the selected tab.
        assertTrue(full.pagerAdapter.getFragment(1).isAdded());
        // the lyrics page's link to search the lyrics again under another title
        TextView searchAgain = ((LyricsFragment) full.pagerAdapter.getFragment(1)).searchAgainView;
        assertEquals(app.getString(R.string.lyrics_search_again), searchAgain.getText().toString());
        searchAgain.performClick();
        // The dialog the link opens has its is field filled in with the playing song's title.
        assertEquals("First song", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.is)).getText().toString());

        // With the flag off and the same song still playing, the player opens again. This time the
        // pager is hidden, the pager adapter is never made, and the player page goes straight into
        // the wo container.
        SettingsManager.getInstance().cacheEnabled = false;
        CoolMusicPlayerActivity plain = openPlayer();
        assertEquals(View.GONE, plain.binding.viewPager.getVisibility());
        assertNull(plain.pagerAdapter);
        assertTrue(plain.getSupportFragmentManager().findFragmentById(R.id.wo) instanceof PlayerFragment);
        assertEquals("First song", playerPage(plain).binding.marqueeTitle.getText().toString());
    }

    @Test
    public void miniPlayerOnTheMainScreenShowsTheLoadedSongAndOpensThePlayer() {
        // the main screen's first start leaves a boolean under the hidden settings key, which its start then reads as
        // another type and MusicApp's PLAYING handler as a number: cleared, and the screen shown
        ActivityController<MainActivity> controller = MainScreen.open(false);
        PrefsHolder.getInstance(app).prefs.edit().clear().commit();
        // The screen is made visible only after the settings are cleared, so its start reads empty
        // settings.
        MainActivity main = controller.visible().get();
        TestPlayer.playAndWait(first);
        // A second of looper time lets the mini player's update run after playback starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FGMusicPlayerMiniView mini = main.findViewById(R.id.mini_player);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("First song", mini.titleText.getText().toString());

        // Earlier recorded starts are cleared, so the next started activity read is the one the
        // mini player's click launched.
        shadowOf(app).clearNextStartedActivities();
        mini.performClick();
        assertEquals(CoolMusicPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void queueSheetRowPlaysThatSongAndADragReordersThePlayersQueue() {
        // The queue holds both songs, with playback starting at index 0.
        g.y.b.StarrySky.with().playMusic(Arrays.asList(first, second), 0);
        MainScreen.waitFor(player::isPlaying);
        PlayerFragment page = playerPage(openPlayer());
        page.binding.songInfoButton.performClick();
        SongListSheet sheet = (SongListSheet) ShadowDialog.getLatestDialog();
        // 100 ms of looper time lets the sheet's list lay out its rows before view holders are
        // looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // Adapter position 1 is the second song's row.
        sheet.songList.findViewHolderForAdapterPosition(1).itemView.performClick();
        MainScreen.waitFor(() -> second.equals(player.getCurrentSong()) && player.isPlaying());
        assertEquals(second, player.getCurrentSong());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // the first row dragged below the second
        RecyclerView.ViewHolder top = sheet.songList.findViewHolderForAdapterPosition(0);
        // The touch starts at the centre of the top row. Each of the three moves is half a row
        // height lower, so the pointer ends 1.5 rows down, past the middle of the second row,
        // which is where the two rows swap.
        float x = top.itemView.getWidth() / 2f;
        float y = top.itemView.getTop() + top.itemView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        sheet.songList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.songList.startDrag(top);
        for (int step = 1; step <= 3; step++) {
            // 20 ms of looper time before each move lets the drag helper's posted work run between
            // events.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            sheet.songList.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x,
                    y + step * top.itemView.getHeight() / 2f, 0));
        }
        // The release is at the start point; the swap already happened during the moves, and the
        // release only ends the drag.
        sheet.songList.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Arrays.asList(second, first), player.getPlayList());
        // Reordering the queue leaves the second song playing.
        assertEquals(second, player.getCurrentSong());
    }

    @Test
    public void closedPlayerLeavesAFloatingPlayerWhoseControlsGoToTheNextAndPreviousSong() {
        // Overlay permission is granted so the floating widget is allowed to show.
        ShadowSettings.setCanDrawOverlays(true);
        // the controller is one per process; this test's app makes its own
        NotificationController.instance = null;
        g.y.b.StarrySky.with().playMusic(Arrays.asList(first, second), 0);
        MainScreen.waitFor(player::isPlaying);
        Intent open = new Intent(app, CoolMusicPlayerActivity.class);
        // The player is built and then destroyed straight away; the floating widget that stays
        // behind is what the rest of the test drives.
        Robolectric.buildActivity(CoolMusicPlayerActivity.class, open).setup().destroy();
        NotificationController controller = NotificationController.getInstance();
        assertTrue(controller.widget.shown);
        assertTrue(controller.widget.playPauseButton.playing);

        // A down and an up at the same point 50 ms apart make a tap on the bubble, which opens the
        // panel.
        long t = SystemClock.uptimeMillis();
        controller.widget.bubbleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        controller.widget.bubbleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(controller.expanded);
        assertTrue(controller.widget.panel.isAttachedToWindow());
        // the bubble's default place leaves no room for the panel on either side: it stays on the screen
        WindowManager.LayoutParams panel = (WindowManager.LayoutParams) controller.widget.panel.getLayoutParams();
        // Both edges of the panel are checked: x is not negative and x plus width does not pass
        // the screen width.
        assertTrue(panel.x >= 0 && panel.x + panel.width <= controller.widget.screenSize.x);

        // In this test the panel's child 2 moves to the next song and child 1 to the previous one.
        controller.widget.panel.getChildAt(2).performClick();
        MainScreen.waitFor(() -> second.equals(player.getCurrentSong()) && player.isPlaying());
        // A second tap at the end of the two-song queue does not move playback; it shows the same
        // lk toast as the player page's next button does at the end.
        controller.widget.panel.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertToast(R.string.lk);
        controller.widget.panel.getChildAt(1).performClick();
        MainScreen.waitFor(() -> first.equals(player.getCurrentSong()) && player.isPlaying());
    }

    @Test
    public void playNowInTheSongMenuPlaysTheSongAddingItToTheQueue() {
        PlayerFragment page = openWhilePlaying(first);
        // The popup is inflated only to get the MenuItem for bi; the listener is then called
        // directly with the second song and an empty string.
        PopupMenu popup = new PopupMenu(page.getActivity(), page.nextButton);
        popup.getMenuInflater().inflate(R.menu.song_popup, popup.getMenu());
        new SongMenuClickListener(page.getActivity(), second, "").onMenuItemClick(popup.getMenu().findItem(R.id.bi));
        MainScreen.waitFor(() -> second.equals(player.getCurrentSong()) && player.isPlaying());
        assertEquals(second, player.getCurrentSong());
        assertTrue(player.isPlaying());
        // The song is appended after the one already queued rather than replacing the queue.
        assertEquals(Arrays.asList(first, second), player.getPlayList());
    }

    @Test
    public void songThatFailsToPlayLeavesTheButtonReadyToPlay() {
        PlayerFragment page = openWhilePlaying(first);
        SongInfo broken = TestPlayer.song("e2", "Broken song");
        // The registered IOException makes preparing this url fail.
        org.robolectric.shadows.ShadowMediaPlayer.addException(
                org.robolectric.shadows.util.DataSource.toDataSource(broken.songUrl), new java.io.IOException("no stream"));

        player.play(broken);
        // The wait relies on the failure handling emptying the url of this same SongInfo object;
        // once that happens, playback and the button are both checked as stopped.
        com.bravavel.freedownload.MainScreen.waitFor(() -> broken.songUrl.isEmpty());
        assertFalse(player.isPlaying());
        assertFalse(page.playPauseView.playing);
    }

    @Test
    public void playPauseButtonPausesResumesAndStartsAnEndedSongAgain() {
        PlayerFragment page = openWhilePlaying(first);

        page.playPauseView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        assertFalse(page.playPauseView.playing);

        page.playPauseView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertTrue(page.playPauseView.playing);

        // the one-song queue ends and playback stops; the button plays the song from the start
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        assertFalse(player.isPlaying());
        assertFalse(page.playPauseView.playing);
        page.playPauseView.performClick();
        com.bravavel.freedownload.MainScreen.waitFor(player::isPlaying);
        assertEquals(first, player.getCurrentSong());
        assertTrue(page.playPauseView.playing);
    }

    @Test
    public void nextAndPreviousWalkTheQueueAndSayWhenThereIsNoMore() {
        g.y.b.StarrySky.with().playMusic(Arrays.asList(first, second), 0);
        com.bravavel.freedownload.MainScreen.waitFor(player::isPlaying);
        PlayerFragment page = playerPage(openPlayer());

        page.nextButton.performClick();
        com.bravavel.freedownload.MainScreen.waitFor(() -> second.equals(player.getCurrentSong()) && player.isPlaying());
        assertEquals("Second song", page.binding.marqueeTitle.getText().toString());
        page.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        // At the end of the queue the next button shows lk, and at the start the previous button
        // shows lj; in both cases the song does not change.
        assertToast(R.string.lk);

        page.prevButton.performClick();
        com.bravavel.freedownload.MainScreen.waitFor(() -> first.equals(player.getCurrentSong()) && player.isPlaying());
        assertEquals("First song", page.binding.marqueeTitle.getText().toString());
        page.prevButton.performClick();
        ShadowLooper.idleMainLooper();
        assertToast(R.string.lj);
    }

    @Test
    public void playModeButtonCyclesRepeatOneShuffleAndInOrder() {
        PlayerFragment page = openWhilePlaying(first);
        // Each row pairs the toast string a click must show with the drawable the button must show
        // afterwards. The steps start from the mode that reconnect set, and each click moves one
        // step.
        int[][] cycle = {{R.string.o1, R.drawable.md}, {R.string.nz, R.drawable.mp}, {R.string.mi, R.drawable.mf}};
        for (int[] step : cycle) {
            page.playModeButton.performClick();
            ShadowLooper.idleMainLooper();
            assertToast(step[0]);
            // getCreatedFromResId checks which drawable resource the button's image came from, not
            // just that it has an image.
            assertEquals(step[1], shadowOf(page.playModeButton.getDrawable()).getCreatedFromResId());
            // only repeat-one goes round a one-song queue
            assertEquals(step[0] == R.string.o1, player.hasNext());
        }
    }

    @Test
    public void draggingTheSeekBarMovesThePlayPosition() {
        PlayerFragment page = openWhilePlaying(first);
        // The bar's maximum equals the song's duration in milliseconds.
        assertEquals(180_000, page.seekBar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(page.seekBar).getOnSeekBarChangeListener();

        drag.onStartTrackingTouch(page.seekBar);
        // The progress is set between the start and stop tracking calls, so it is handled as a
        // user's drag; the stop call is what moves playback.
        page.seekBar.setProgress(90_000);
        drag.onStopTrackingTouch(page.seekBar);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // 90,000 ms plus the 1.5 s idle puts playback at about 91,500 ms. The label rounds this
        // down to 91 s, shown as 1:31, and the position must stay under 92,000 ms.
        assertTrue(player.getCurrentPosition() >= 90_000 && player.getCurrentPosition() < 92_000);
        assertTrue(page.seekBar.getProgress() >= 90_000);
        assertEquals("1:31", page.positionText.getText().toString());
    }

    @Test
    public void sleepTimerStopsPlaybackAfterTheChosenMinutes() {
        PlayerFragment page = openWhilePlaying(first);
        setSleepTimer(page, 1);

        // reopened later, it counts down the time left, seconds in two digits
        try {
            // The countdown is checked against real time, so the test really sleeps; after about
            // 1.5 s of a 60 s timer the label shows 0:58 or less.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        page.binding.sleepTimerButton.performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        String left = ((TextView) reopened.findViewById(R.id.rd)).getText().toString();
        assertTrue(left, left.matches(app.getString(R.string.b0) + " 0:5[0-8]"));
        // 65 seconds formats as 1:05, which checks that seconds always take two digits.
        assertEquals("1:05", SleepTimerDialog.SleepCountdown.formatTime(65L));
        reopened.dismiss();

        // Looper time moves separately from the real sleep: the song still plays after 59 s and
        // has stopped by 61 s, so the stop falls between the two.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(player.isPlaying());
    }

    @Test
    public void sleepTimerDialogClosedWithBackThenSetAgainKeepsTheNewTimer() {
        PlayerFragment page = openWhilePlaying(first);
        setSleepTimer(page, 1);
        // reopened while it counts down, and closed with back
        page.binding.sleepTimerButton.performClick();
        // cancel() closes the dialog as the back key does, without using its confirm button.
        ShadowDialog.getLatestDialog().cancel();
        setSleepTimer(page, 2);

        // past the first minute the two-minute timer still runs
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        page.binding.sleepTimerButton.performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.rd).getVisibility());
        reopened.dismiss();
    }

    /** Sets the sleep timer to the minutes in the dialog the player page's button opens. */
    private static void setSleepTimer(PlayerFragment page, int minutes) {
        page.binding.sleepTimerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.wv)).setProgress(minutes);
        dialog.findViewById(R.id.td).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void equalizerClosesWithoutASessionAndOtherwiseActsOnWhatPlaysAcrossSongs() {
        // With session 0 the equalizer closes at once and shows the lg toast.
        EqualizerActivity.audioSessionId = 0;
        EqualizerActivity none = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(none.isFinishing());
        assertToast(R.string.lg);

        g.y.b.StarrySky.with().playMusic(Arrays.asList(first, second), 0);
        com.bravavel.freedownload.MainScreen.waitFor(player::isPlaying);
        PlayerFragment page = playerPage(openPlayer());
        assertEquals(g.y.b.StarrySky.with().getAudioSessionId(), openEqualizer(page));

        page.nextButton.performClick();
        com.bravavel.freedownload.MainScreen.waitFor(() -> second.equals(player.getCurrentSong()) && player.isPlaying());
        // After moving to the next song, the equalizer still gets the player's current session id,
        // not one saved when it first opened.
        assertEquals(g.y.b.StarrySky.with().getAudioSessionId(), openEqualizer(page));
    }

    /** Taps the equalizer button and returns the audio session the equalizer page is bound to. */
    private int openEqualizer(PlayerFragment page) {
        page.binding.equalizerButton.performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        // created only: Robolectric's Equalizer cannot report band levels, which the band sliders read
        EqualizerActivity equalizer = Robolectric.buildActivity(EqualizerActivity.class, started).create().get();
        // Running the pending transactions adds the j2 band fragment before it is looked up.
        equalizer.getSupportFragmentManager().executePendingTransactions();
        Fragment bands = equalizer.getSupportFragmentManager().findFragmentById(R.id.j2);
        // The session id is read from the fragment's arguments under audio_session_id.
        return bands.getArguments().getInt("audio_session_id");
    }
}

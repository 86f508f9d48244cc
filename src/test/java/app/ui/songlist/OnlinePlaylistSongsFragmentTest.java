/*
 * Starts OnlinePlaylistSongsFragment over the main screen with its url and name arguments. It
 * checks that the list's empty view is a ProgressBar shown while the page loads and GONE once
 * loading ends. The main screen is opened and closed through LocalMusicFragmentTest's shared
 * helpers.
 */
package app.ui.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.ui.activitys.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An online song list; its search address is hidden, so it loads nothing. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlaylistSongsFragmentTest {

    @After
    public void close() {
        // Runs after every test, passed or failed, so the screen opened by openMainScreen never
        // stays open into the next test.
        LocalMusicFragmentTest.closeMainScreen();
    }

    @Test
    public void theListShowsItsProgressBarWhileItsPageLoads() {
        MainActivity activity = LocalMusicFragmentTest.openMainScreen().get();
        OnlinePlaylistSongsFragment list = new OnlinePlaylistSongsFragment();
        Bundle args = new Bundle();
        args.putString("url", "");
        args.putString("name", "Top songs");
        list.setArguments(args);
        // started over the main screen as a chart row of the second tab starts it
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) activity.getTopFragment().extraTransaction()).start(list, n.c.a.ExtraTransaction.STANDARD);
        // Runs whatever fragment transaction the start call left queued, so the list is attached
        // and its emptyView exists before the asserts read it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(list.emptyView instanceof ProgressBar);
        assertTrue(list.emptyView.isShown());

        // waitFor gives the load up to 5 s of main-looper rounds and then returns without failing;
        // the assert on the next line is what fails if the bar never went GONE.
        MainScreen.waitFor(() -> list.emptyView.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }
}

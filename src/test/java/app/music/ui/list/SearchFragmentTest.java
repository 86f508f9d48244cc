/*
 * Tests the search screen's result tabs under Robolectric, driving each tab through its public
 * fields instead of typing or scrolling by hand. Most tests turn on SettingsManager's cacheEnabled
 * flag before building SearchActivity, then idle the main looper so the search fragment and its
 * pager adapter exist before they are read. Results reach a tab through SongListConsumer, as a
 * search delivers them. Outside calls are replaced by a ShadowContentResolver cursor or a
 * recording XHttp engine. MainScreen's polling helpers are used wherever the outcome is not ready
 * when the triggering call returns.
 */
package app.music.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.bravavel.freedownload.ui.activitys.SearchMusicActivity;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.data.SettingsManager;
import app.event.SongIdEvent;
import app.music.ui.list.item.BaseSongListFragment;
import app.music.ui.list.item.SongListConsumer;
import io.reactivex.disposables.Disposable;
import app.provider.FolderParams;

/**
 * The search page's result tabs. With the cache switch on there are two (tabs 3 and 4); their search urls are
 * hidden, so a search ends in each tab's error message R.string.cy, with no rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * SettingsManager is a singleton that outlives each test in the JVM, so the flag is reset
     * after every test; without this, a test that never sets it, such as the track search, would
     * start in the two-tab mode left by an earlier test.
     */
    @After
    public void switchOff() {
        SettingsManager.getInstance().cacheEnabled = false;
    }

    @Test
    public void searchWithHiddenEndpointsShowsTheErrorMessageInEveryTab() {
        // what a remote config would have switched on; nothing in the tree does
        SettingsManager.getInstance().cacheEnabled = true;
        // setup() runs the activity through create, start, resume and visible, and the idle that
        // follows runs the work those steps posted, so the pager adapter is read only after its
        // fragments are made.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainPagerAdapter tabs = activity.searchFragment.pagerAdapter;
        // The count of 2 confirms the flag was read after it was set, since the activity is built
        // only after the assignment.
        assertEquals(2, tabs.getCount());

        // the history table's address is hidden, so no provider answers it: the resolver answers with the rows
        // that the inserts left
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The cursor's rows are rebuilt on every query: each recorded insert becomes one row
        // holding its FOLDER_KEY_1 value, so after one insert of "rain" a query returns the single
        // row ["rain"], and before any insert it returns no rows.
        RoboCursor table = new RoboCursor() {
            @Override
            public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                setResults(resolver.getInsertStatements().stream()
                        .map(insert -> new Object[]{insert.getContentValues().getAsString(FolderParams.FOLDER_KEY_1)})
                        .toArray(Object[][]::new));
                // Setting the results can leave the cursor at a row, so it is moved back before
                // the first row; a caller's moveToNext loop then starts at row 0 and sees every
                // row.
                moveToPosition(-1);
            }
        };
        // Column names are set once, outside setQuery, so FOLDER_KEY_1 resolves to column 0 for
        // every query the cursor answers.
        table.setColumnNames(List.of(FolderParams.FOLDER_KEY_1));
        resolver.setCursor(FolderParams.CONTENT_URI, table);
        // what submitting the search box does; typing there would also ask an outside suggestion service
        activity.search("rain");
        // The expected text comes from the activity's resources, so the comparison holds in
        // whatever locale the test runs.
        String error = activity.getString(R.string.cy);
        // The condition is true only when every tab has an empty view and that view shows the
        // message; a tab whose emptyView is still null counts as not finished, which keeps the
        // wait from reading a null view.
        com.bravavel.freedownload.MainScreen.waitForAsTimePasses(() -> {
            for (BaseSongListFragment tab : tabs.fragments) {
                if (tab.emptyView == null || !error.contentEquals(tab.emptyView.messageView.getText())) {
                    return false;
                }
            }
            return true;
        });
        // Besides the message, each tab must keep the submitted keyword and hold zero rows, so the
        // error leaves an empty list and not old results.
        for (BaseSongListFragment tab : tabs.fragments) {
            assertEquals("rain", tab.searchKeyword);
            assertEquals(View.VISIBLE, tab.emptyView.messageView.getVisibility());
            assertEquals(0, tab.songList.size());
        }
        // the keyword went into the history table
        com.bravavel.freedownload.MainScreen.waitFor(() -> !resolver.getInsertStatements().isEmpty());
        assertEquals("rain", resolver.getInsertStatements().get(0).getContentValues().getAsString(FolderParams.FOLDER_KEY_1));
        // and shows in the open page's history list
        SearchFragment page = activity.searchFragment;
        // The page's history is read through the cursor above, so its size reaches 1 only after
        // the insert is recorded; entry 0 then carries that single row's value.
        com.bravavel.freedownload.MainScreen.waitFor(() -> page.history.size() == 1);
        assertEquals("rain", page.history.get(0).value);
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
    }

    @Test
    public void aResultRowsMoreButtonOpensTheSongMenu() {
        SettingsManager.getInstance().cacheEnabled = true;
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseSongListFragment tab = activity.searchFragment.pagerAdapter.fragments.get(0);
        // An id and a name are all the row needs here; the list handed over is a mutable ArrayList
        // rather than the immutable List.of.
        SongInfo song = new SongInfo();
        song.songId = "1";
        song.songName = "Rain Song";
        // what a search delivers to the tab
        new SongListConsumer(tab).accept(new ArrayList<>(List.of(song)));
        // Idling lets the list lay out the delivered row before a child view is looked up and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // The last attached child is the row built for the one delivered song; clicking its q5
        // view must open a popup, which Robolectric records as the application's latest popup
        // window.
        tab.recyclerView.getChildAt(tab.recyclerView.getChildCount() - 1).findViewById(R.id.q5).performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());

        // Add to playlist: the playlists' table address is hidden, so no provider answers it; with the resolver
        // answering no rows, only the new-playlist entry is offered
        shadowOf(activity.getContentResolver()).setCursor(app.provider.PlaylistParams.CONTENT_URI, new RoboCursor());
        ListView items = (ListView) menu.getContentView();
        // The item is found by its id rather than a fixed position, and performItemClick is given
        // that id as the row id, so a change in menu order does not change which action runs.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == R.id.bh) {
                items.performItemClick(null, i, R.id.bh);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(List.of(activity.getString(R.string.a7)), dialog.getItems());
    }

    @Test
    public void aTrackSearchAsksForTheMatchesFromTheFirstOn() {
        SearchMusicActivity activity = Robolectric.buildActivity(SearchMusicActivity.class).setup().get();
        // the engine the application set would ask the outside service: keep what it is handed instead
        List<Map<String, Object>> requests = new ArrayList<>();
        // The callback is never invoked, so no result ever comes back; the test checks only what
        // the request carried.
        g.j0.b.d.b.XHttp.httpEngine = (url, params, callback) -> requests.add(params);
        activity.searchView.searchEditText.setText("rain");
        // Only the key-down event is sent; pressing Enter in the field is what submits the search,
        // with no tap on a button.
        activity.searchView.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("rain", requests.get(0).get("search"));
        // assertEquals(0, ...) boxes 0 as an Integer, so the offset must be stored as an Integer
        // 0; a Long 0 would fail the comparison.
        assertEquals(0, requests.get(0).get("offset"));
    }

    @Test
    public void aFailedNextPageLeavesTheListAskingAgain() {
        SettingsManager.getInstance().cacheEnabled = true;
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseSongListFragment tab = activity.searchFragment.pagerAdapter.fragments.get(0);
        // what the list's end asks; the page's address is hidden, so the load fails
        tab.loadMoreCallback.onLoadMore();
        // The wait itself is the check: it ends only when the failure path clears the loading
        // state; if isLoading stayed true, reaching the list's end would not start another load.
        com.bravavel.freedownload.MainScreen.waitForAsTimePasses(() -> !tab.loadMoreCallback.isLoading());
    }

    @Test
    public void aTabsNewViewAsksForTheNextPageAtItsEnd() {
        SettingsManager.getInstance().cacheEnabled = true;
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fixes the first tab as a UrlSongLoader, whose hasMore and subscription fields
        // the test reads and sets.
        UrlSongLoader tab = (UrlSongLoader) activity.searchFragment.pagerAdapter.fragments.get(0);
        ArrayList<SongInfo> page = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            SongInfo song = new SongInfo();
            song.songId = String.valueOf(i);
            song.songName = "Song " + i;
            page.add(song);
        }
        // a full page, as a search delivers it
        tab.hasMore = true;
        new SongListConsumer(tab).accept(page);
        shadowOf(Looper.getMainLooper()).idle();
        // the tab's view is made again while the tab stays
        FragmentManager pages = activity.searchFragment.getChildFragmentManager();
        // Detach then attach destroys and rebuilds the tab's view while the fragment instance and
        // its fields remain; commitNow runs each step at once, so the attach sees the finished
        // detach.
        pages.beginTransaction().detach(tab).commitNow();
        pages.beginTransaction().attach(tab).commitNow();
        // The page is delivered again so the rebuilt view has rows to scroll to the end of.
        new SongListConsumer(tab).accept(page);
        shadowOf(Looper.getMainLooper()).idle();

        // The subscription is captured before the scroll; a new load replaces it, so assertNotSame
        // passes only if the rebuilt view's scroll to the last row started the next page.
        Disposable before = tab.subscription;
        tab.recyclerView.scrollToPosition(tab.songList.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, tab.subscription);
    }

    @Test
    public void aTabShownAgainMarksThePlayingSong() {
        SettingsManager.getInstance().cacheEnabled = true;
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseSongListFragment tab = activity.searchFragment.pagerAdapter.fragments.get(0);
        // Moving to tab 1 and back to tab 0 hides and shows tab 0 again before the event is
        // posted.
        activity.searchFragment.viewPager.setCurrentItem(1);
        activity.searchFragment.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new SongIdEvent("7"));
        // The check runs straight after post, with no looper idle, so the event has to reach the
        // adapter's currentSongId during the post call itself.
        assertEquals("7", tab.songAdapter.currentSongId);
    }
}

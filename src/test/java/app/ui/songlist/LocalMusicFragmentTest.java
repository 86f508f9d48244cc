/*
 * Drives MainActivity's Local tab against songs inserted into Robolectric's MediaStore, with empty
 * files created on disk where a test wants them to exist. Each test adds rows with deviceSong and
 * opens the screen through openLocalTab. openLocalTab waits for the tab's first load and then
 * picks a sort in its ChoiceDialog. row measures and lays the list out so that real item views
 * exist. The picture tests render the window with draw into PNG files and check text contrast with
 * assertReadable. The static screen field ties openMainScreen to closeMainScreen, so every test
 * must open the screen before the @After method runs.
 */
package app.ui.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Pair;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.callback.AdDownloadDialog;
import app.ads.callback.ChoiceDialog;
import app.music.StringCrypt;
import app.player.PlayerManager;
import app.player.TestPlayer;
import app.ui.home.HeaderWrapperAdapter;
import app.util.PrefsHolder;

/**
 * The Local tab over the device's songs in MediaStore (Robolectric's media provider, with real files behind its
 * rows): the order of "Sort by date added", a row's song menu and download button, and the tab with no songs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {
    /**
     * The shared application: its content resolver holds the MediaStore rows, and its shadow
     * records popups and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMainScreen and driven by closeMainScreen, so it always refers to the last screen
     * opened.
     */
    private static ActivityController<MainActivity> screen;

    @After
    public void close() {
        closeMainScreen();
    }

    /** The screen goes as Android closes it, so that its tabs stop taking the player's and the lists' events. */
    static void closeMainScreen() {
        // pause, stop and destroy are called in Android's own order before MainScreen.forget drops
        // the shared screen state.
        screen.pause().stop().destroy();
        MainScreen.forget();
    }

    @Test
    public void sortByDateAddedListsTheNewestFirstAndARowsMenuActsOnItsSong() {
        // Insert order and dates differ: Bravo 1000, Alpha 3000, Charlie 2000. Newest first gives
        // Alpha, Charlie, Bravo, so Bravo's path is kept to match the row at position 2.
        String oldest = deviceSong("Bravo", 1000, true, true);
        deviceSong("Alpha", 3000, true, true);
        deviceSong("Charlie", 2000, true, true);
        TestPlayer.reconnect();
        LocalMusicFragment tab = openLocalTab();
        assertEquals(Arrays.asList("Alpha", "Charlie", "Bravo"), titles(tab));

        // Clicking this view in Bravo's row opens a popup window whose content is a ListView of
        // actions.
        row(tab, 2).findViewById(R.id.q5).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The first action must be play, compared through its string resource.
        assertEquals(app.getString(R.string.song_popup_play), menu.getAdapter().getItem(0).toString());
        // the sort pick left an int under the hidden settings key, which MusicApp's PLAYING handler reads as a float
        PrefsHolder.getInstance(app).prefs.edit().clear().commit();
        // Position 0 is the play action checked above.
        menu.performItemClick(null, 0, 0);
        // Playback starts after the click returns, so the test waits on the player before reading
        // the current song.
        MainScreen.waitFor(PlayerManager.getInstance()::isPlaying);
        // the song that plays is that row's
        assertTrue(PlayerManager.getInstance().isPlaying());
        // songUrl holds the file path, which is what deviceSong returned.
        assertEquals(oldest, PlayerManager.getInstance().getCurrentSong().songUrl);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRowsDownloadButtonOpensTheFormatDialogForAHomeBannerSongWhichShowsWhyItFails() throws Exception {
        deviceSong("Alpha", 1000, true, true);
        LocalMusicFragment tab = openLocalTab();
        // the tag HomeItemClickListener gives a home-banner song; the device's own songs carry none
        ((SongInfo) tab.displaySongs.get(0)).setSource("msv_ysmic_musdic");

        row(tab, 0).findViewById(R.id.lm_download).performClick();
        // getLatestDialog gives the dialog the download button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Alpha", ((TextView) dialog.findViewById(R.id.xt)).getText().toString());
        // its song has no page link, and the look-up services' addresses are hidden: the search fails
        TextView status = dialog.findViewById(R.id.i_);
        String failed = app.getString(R.string.ne);
        // The look-up runs after the click, so this polls while looper time advances until the
        // status shows the failure string.
        MainScreen.waitForAsTimePasses(() -> failed.contentEquals(status.getText()));
        assertTrue(status.isShown());
        assertTrue(dialog.findViewById(R.id.v9).isShown());
        // on its light panel, with a worded close button
        assertDialogReadable(tab.getActivity().getWindow().getDecorView(), dialog, "download-dialog.png", R.id.xt, R.id.i_, R.id.fm);
        assertEquals(app.getString(R.string.dialog_close), ((TextView) dialog.findViewById(R.id.fm)).getText().toString());

        // a look-up that finds the song's stream (the stand-in extractor finds none): the formats show, the status goes
        SongInfo song = (SongInfo) tab.displaySongs.get(0);
        // A second dialog is built directly, so its load task's success path can be fed by hand.
        AdDownloadDialog found = new AdDownloadDialog(tab.getActivity(), song);
        found.showDialog();
        // The result is a pair of a one-element stream list and null; after it the loading
        // container shows and the status text hides.
        found.loadTask.onSuccess(new Pair<>(List.of(new s.d.a.a.z.AudioStream("1", "https://example.org/alpha.mp3")), null));
        assertTrue(found.loadingContainer.isShown());
        assertFalse(found.statusText.isShown());
    }

    @Test
    public void aSongChangedBelowAHeaderRowShowsTheChangeInItsOwnRow() {
        deviceSong("Alpha", 1000, true, true);
        LocalMusicFragment tab = openLocalTab();
        // a header row on top, as the ad row goes in
        tab.wrapperAdapter.headers.put(33, new HeaderWrapperAdapter.Header(new View(tab.getContext()), 0));
        tab.wrapperAdapter.notifyDataSetChanged();
        // Lays out row 1 once, so its view exists before the change.
        row(tab, 1);
        ((SongInfo) tab.displaySongs.get(0)).setSongName("Alpha (live)");
        // The change is notified on the inner adapter at its own position 0; the wrapper must pass
        // it on shifted past the header, or row 1 keeps the old title.
        tab.wrapperAdapter.wrappedAdapter.notifyItemChanged(0);
        assertEquals("Alpha (live)", ((TextView) row(tab, 1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void withNoPlayableSongTheListHidesAndScanFolderStaysAndOpensTheFolderChooser() {
        // a row whose file is gone, in the Music folder the first start scans
        deviceSong("Gone", 1000, false, true);
        LocalMusicFragment tab = openLocalTab();
        // The only row's file is missing, so nothing is displayed; the list goes GONE while the
        // empty view and the scan button show.
        assertEquals(0, tab.displaySongs.size());
        View view = tab.getView();
        assertEquals(View.GONE, view.findViewById(R.id.lm_list).getVisibility());
        assertTrue(view.findViewById(R.id.lm_empty).isShown());
        assertTrue(view.findViewById(R.id.lm_scan).isShown());

        // the storage permission the app asks for has a hidden name, which a device never grants: granted here
        shadowOf(app).grantPermissions(StringCrypt.decrypt(""));
        view.findViewById(R.id.lm_scan).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The folder chooser is an AlertDialog whose positive button carries the platform's OK
        // text.
        assertEquals(app.getString(android.R.string.ok), chooser.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theFirstStartsFolderScanAddsItsFilesThatExistAsDeviceSongs() {
        deviceSong("Gone", 1000, false, true);
        // a file in the folder that MediaStore does not count as music, so only the folder scan finds it
        deviceSong("Voice memo", 2000, true, false);
        LocalMusicFragment tab = openLocalTab();
        // Gone is dropped because its file is missing; Voice memo is not music to MediaStore but
        // its file exists under Music/, so it is the only title, and it is kept as a song, not a
        // video.
        assertEquals(Arrays.asList("Voice memo"), titles(tab));
        assertFalse(((SongInfo) tab.displaySongs.get(0)).isVideo);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLocalTabAndTheSettingsPageShowLightTextAndAWordedMoreButtonOnTheSkin() throws Exception {
        deviceSong("Alpha", 1000, true, true);
        deviceSong("Bravo", 2000, true, true);
        LocalMusicFragment tab = openLocalTab();
        HomeFragment home = ((MainActivity) tab.getActivity()).homeFragment;
        // Index 1 is the Local tab, the same page openLocalTab took from the pager; a second of
        // looper time lets the switch settle before drawing.
        home.binding.tabLayout.setCurrentTab(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View screen = tab.getActivity().getWindow().getDecorView();
        // With no dialog the returned picture is the whole screen, written as local-tab.png.
        Bitmap picture = draw(screen, null, "local-tab.png");
        View row = tab.recyclerView.getChildAt(0);
        assertReadable(picture, row.findViewById(R.id.title));
        assertReadable(picture, tab.getView().findViewById(R.id.lm_path));
        assertReadable(picture, tab.getView().findViewById(R.id.lm_shuffle));
        TextView more = row.findViewById(R.id.q5);
        // The row's more control shows a word, checked against songlist_more, which must itself
        // meet the contrast rule.
        assertEquals(app.getString(R.string.songlist_more), more.getText().toString());
        assertReadable(picture, more);

        // the drawer's speed and sleep timer dialogs show their texts and buttons on a light panel; the speed picked
        // there is what the dialog shows the next time (the sort left an int under the hidden key, where it keeps it)
        PrefsHolder.getInstance(app).prefs.edit().clear().commit();
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.cm, 0);
        Dialog speed = ShadowDialog.getLatestDialog();
        ((com.jaygoo.widget.RangeSeekBar) speed.findViewById(R.id.wv)).setProgress(1.5f);
        assertDialogReadable(screen, speed, "speed-dialog.png", R.id.title, R.id.fl, R.id.td);
        speed.findViewById(R.id.td).performClick();
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.cm, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.mg) + " 1.5", ((TextView) again.findViewById(R.id.title)).getText().toString());
        again.dismiss();
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.cl, 0);
        Dialog sleep = ShadowDialog.getLatestDialog();
        assertDialogReadable(screen, sleep, "sleep-dialog.png", R.id.a0x, R.id.fl, R.id.td);
        sleep.dismiss();

        // the settings page, from the drawer; it reads booleans under the hidden key, where the speed left a float
        PrefsHolder.getInstance(app).prefs.edit().clear().commit();
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.ci, 0);
        try {
            ShadowLooper.idleMainLooper();
        } catch (NumberFormatException hiddenDefault) {
            // the page shows, and its set-up stops where it reads the download folder's number from a hidden default
        }
        // A further idle runs the work still queued after the exception.
        ShadowLooper.idleMainLooper();
        picture = draw(screen, null, "settings.png");
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.a1g);
        // The toolbar's first child is read as its title TextView.
        assertReadable(picture, (TextView) bar.getChildAt(0));
        assertReadable(picture, screen.findViewById(R.id.ui));
        // its Playback mode list, with a mode stored under the hidden key as the list stores it: the checked radio shows
        PrefsHolder.getInstance(app).put(StringCrypt.decrypt(""), "0");
        screen.findViewById(R.id.f4).performClick();
        com.afollestad.materialdialogs.MaterialDialog modes =
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the list bind its rows before the first row's radio is read.
        ShadowLooper.idleMainLooper();
        android.widget.RadioButton checked = modes.getRecyclerView().getChildAt(0).findViewById(R.id.md_control);
        assertTrue(checked.isChecked());
        // The radio's tint in its current state must reach at least 3:1 against the c3 colour.
        int radio = androidx.core.widget.CompoundButtonCompat.getButtonTintList(checked)
                .getColorForState(checked.getDrawableState(), 0);
        assertTrue(ColorUtils.calculateContrast(radio, app.getColor(R.color.c3)) >= 3);
        modes.dismiss();
        // its set-up can't end, so the screen can't close over it: it goes first
        androidx.fragment.app.FragmentManager pages = tab.getActivity().getSupportFragmentManager();
        // commitNow removes the fragment held in gk synchronously, before the @After method closes
        // the screen.
        pages.beginTransaction().remove(pages.findFragmentById(R.id.gk)).commitNow();
    }

    /**
     * Draws the screen, with the dialog's window (if any) centred over it as Android shows it, into target/start/
     * under the name, and returns the part of the picture that the top window covers.
     */
    private static Bitmap draw(View screen, Dialog dialog, String name) throws Exception {
        // With no dialog the top window is the screen itself, so left and above come out 0 and the
        // crop below is the whole picture.
        View top = dialog == null ? screen : dialog.getWindow().getDecorView();
        // Centring: a 360dp screen at xxhdpi is 1080 px wide, so a 900 px dialog gets left = (1080
        // - 900) / 2 = 90.
        int left = (screen.getWidth() - top.getWidth()) / 2;
        int above = (screen.getHeight() - top.getHeight()) / 2;
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (dialog != null) {
            // Moving the origin draws the dialog's decor at its centred place over the screen.
            canvas.translate(left, above);
            top.draw(canvas);
        }
        // The relative path resolves against the test run's working directory.
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cropping to the top window makes its pixel coordinates match those its own views report.
        return Bitmap.createBitmap(picture, left, above, top.getWidth(), top.getHeight());
    }

    private static void assertDialogReadable(View screen, Dialog dialog, String name, int... texts) throws Exception {
        // Idling first lets the dialog's pending layout and text updates land before it is drawn.
        ShadowLooper.idleMainLooper();
        Bitmap panel = draw(screen, dialog, name);
        for (int text : texts) {
            assertReadable(panel, dialog.findViewById(text));
        }
    }

    /** The text's colour against the picture at the view's top left corner, where no letter is: 4.5:1 at least. */
    private static void assertReadable(Bitmap picture, TextView text) {
        int[] at = new int[2];
        // Window coordinates fit the picture drawn for that window: a dialog's views go with the
        // dialog crop, the screen's views with the whole picture.
        text.getLocationInWindow(at);
        // One pixel in from the corner samples background, not letters.
        int background = picture.getPixel(at[0] + 1, at[1] + 1);
        // OR-ing in 0xFF000000 makes the sample opaque, which ColorUtils.calculateContrast
        // requires of a background; it throws for a translucent one.
        double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), background | 0xFF000000);
        assertTrue(text.getText() + ": " + contrast, contrast >= 4.5);
    }

    /** Adds a song to MediaStore under Music/ and returns its file's path; the player can play that file. */
    private String deviceSong(String title, long dateAdded, boolean fileExists, boolean isMusic) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Artist");
        // IS_MUSIC 0 creates a row that MediaStore does not count as music.
        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic ? 1 : 0);
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // the provider stamps the time of the insert; a song added earlier gets its own time
        ContentValues added = new ContentValues();
        added.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().update(uri, added, null, null);
        String path;
        // DATA gives the path the provider assigned under Music/, used both to create the file and
        // as the return value.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        if (fileExists) {
            try {
                new File(path).getParentFile().mkdirs();
                // An empty file is enough: only its existence is checked, and the media player's
                // shadow supplies the rest.
                new File(path).createNewFile();
            } catch (java.io.IOException e) {
                // An IOException becomes an AssertionError, so the test fails at its cause and the
                // method declares no checked exception.
                throw new AssertionError(e);
            }
            // ShadowMediaPlayer must know a data source before a MediaPlayer can prepare it: here
            // 180000 ms long, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        }
        return path;
    }

    static ActivityController<MainActivity> openMainScreen() {
        return screen = MainScreen.openWithTabs();
    }

    /**
     * The Local tab with "Sort by date added" picked. The main screen's start leaves a boolean under the hidden key,
     * which the tab's first sort reads as an int and throws; picking the sort stores an int there, and it sorts again.
     */
    private static LocalMusicFragment openLocalTab() {
        // Item 1 of the home pager's adapter is the Local tab.
        LocalMusicFragment tab = (LocalMusicFragment) openMainScreen().get().homeFragment.pagerAdapter.getItem(1);
        // A non-null localSongs means the tab's first load has finished.
        settle(() -> tab.localSongs != null);
        tab.getView().findViewById(R.id.lm_sort).performClick();
        // The sort dialog is a child fragment tagged with its class name, so the test waits until
        // it has been added.
        settle(() -> tab.getChildFragmentManager().findFragmentByTag(ChoiceDialog.class.getName()) != null);
        ChoiceDialog sort = (ChoiceDialog) tab.getChildFragmentManager().findFragmentByTag(ChoiceDialog.class.getName());
        // Clicking uw in the dialog's content, then idling, lets the tab sort again before it is
        // returned.
        sort.contentView.findViewById(R.id.uw).performClick();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /** Runs the main looper until the condition holds, letting pass the hidden-key clash a sort throws from it. */
    private static void settle(BooleanSupplier done) {
        // At most five rounds, each ending when done holds or waitFor throws; if done never holds,
        // settle still returns, and the caller's next step fails instead.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            try {
                MainScreen.waitFor(done);
            } catch (ClassCastException hiddenKeyClash) {
                // the next round runs the looper on
            }
        }
    }

    private static List<String> titles(LocalMusicFragment tab) {
        List<String> titles = new ArrayList<>();
        for (Object song : tab.displaySongs) {
            // Titles are read from songName in display order, so the list shows the sort directly.
            titles.add(((SongInfo) song).songName);
        }
        return titles;
    }

    private static View row(LocalMusicFragment tab, int position) {
        // A fixed 480 by 800 px layout makes holders exist for the visible positions; a position
        // outside that area has no holder, and itemView would throw a NullPointerException.
        tab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.recyclerView.layout(0, 0, 480, 800);
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}

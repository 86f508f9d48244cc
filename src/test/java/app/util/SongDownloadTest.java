/*
 * Drives an online song's Download menu item end to end against a local MockWebServer, in two
 * rounds. In the first, a 64 KiB body must land byte for byte in the music folder. In the second,
 * a 404 must leave no file. Each round opens a CoolMusicDetailActivity through its own start
 * helper, taps Download from it, then waits for that page to finish. setUp registers
 * FileDownloader's service binder in this process so the download can bind to it. serveAlways
 * swaps the server's answer between rounds, and onlineSong points each song at this server's port.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * An online song's menu "Download" (SongMenuClickListener, R.id.bx) fetches the song's download url with
 * FileDownloader into the music folder; the download page (CoolMusicDetailActivity) that follows it closes when the
 * download ends, done or failed. The server is on 127.0.0.1 inside the test.
 */
@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {
    /**
     * One server per test instance: setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; onlineSong reads it back through getPort, so
        // song urls always match the chosen port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Android starts the FileDownloader service the library declares; Robolectric binds whatever it is given.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Creates the service inside the test process and asks it for the binder a bind call would
        // receive.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        // From here on, a bind request for SeparateProcessService gets the binder made above
        // instead of going unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadSavesTheServedSongAndTheDownloadPageClosesWhenItEnds() throws Exception {
        // Each byte is i*31 cut to 8 bits, for example i=9 gives 279, stored as 23. The pattern
        // repeats every 256 bytes but is never constant, so a truncated or shifted file fails the
        // array comparison.
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        serveAlways(new MockResponse().setBody(new Buffer().write(body)));
        SongInfo song = onlineSong("Night Train");
        File target = new File(SkinManager.getStorageDir(), "Night Train.mp3");
        // Removes a file left by an earlier run, so the exists check below can only pass through
        // this download.
        target.delete();

        CoolMusicDetailActivity page = openDownloadPage(song.songName);
        assertEquals("Night Train", ((TextView) page.findViewById(R.id.title)).getText().toString());
        tapDownload(page, song);

        waitUntilFinishing(page);
        // takeRequest returns the first request the server recorded; its path must be the one
        // onlineSong built into downloadUrl.
        assertEquals("/song.mp3", server.takeRequest().getPath());
        assertTrue(target.exists());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));

        // a server that refuses the song: the page closes all the same, and no file is kept
        serveAlways(new MockResponse().setResponseCode(404));
        // From the previous line on, the dispatcher answers every request with 404.
        SongInfo lost = onlineSong("Lost Track");
        File lostTarget = new File(SkinManager.getStorageDir(), "Lost Track.mp3");
        page = openDownloadPage(lost.songName);
        tapDownload(page, lost);

        waitUntilFinishing(page);
        // Only absence is checked, with no delete before the tap, so this holds only if no earlier
        // run left a file under this name.
        assertFalse(lostTarget.exists());
    }

    /** FileDownloader asks twice: a one-byte probe, then the file. */
    private void serveAlways(final MockResponse response) {
        // Every request, whatever its path or method, gets the very same MockResponse object.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
    }

    private SongInfo onlineSong(String name) {
        SongInfo song = new SongInfo();
        // The id is the name's hashCode as text, so the two songs in the test get different ids.
        song.songId = name.hashCode() + "";
        song.songName = name;
        // Both songs use the same path on this server; the dispatcher ignores the path and the
        // test checks it only through takeRequest.
        song.downloadUrl = "http://127.0.0.1:" + server.getPort() + "/song.mp3";
        return song;
    }

    private static CoolMusicDetailActivity openDownloadPage(String name) {
        // Under Robolectric the start is only recorded. The recorded intent is taken back and used
        // to build and set up the activity, so the page receives the extras a real start would
        // carry.
        CoolMusicDetailActivity.startWithId(RuntimeEnvironment.getApplication(), name, 7);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoolMusicDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CoolMusicDetailActivity> controller =
                Robolectric.buildActivity(CoolMusicDetailActivity.class, started).setup();
        return controller.get();
    }

    /** The menu the online song rows open, with its Download item tapped. */
    private static void tapDownload(CoolMusicDetailActivity host, SongInfo song) {
        // Any view of the host can anchor the popup; it is never shown.
        View anchor = host.findViewById(R.id.title);
        PopupMenu popup = new PopupMenu(host, anchor);
        popup.getMenuInflater().inflate(R.menu.song_popup, popup.getMenu());
        // The menu is inflated only to obtain the real R.id.bx MenuItem, which is handed straight
        // to the listener as a tap would.
        new SongMenuClickListener(host, song, "").onMenuItemClick(popup.getMenu().findItem(R.id.bx));
    }

    private static void waitUntilFinishing(CoolMusicDetailActivity page) throws InterruptedException {
        // Gives the download up to 15 s of wall time. Each round moves the main looper's clock 50
        // ms and sleeps 50 ms, so download threads can work and their callbacks on the main thread
        // get run.
        long end = System.currentTimeMillis() + 15000;
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the download page is still open", page.isFinishing());
    }
}

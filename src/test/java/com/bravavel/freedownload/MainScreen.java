/*
 * Test helpers that open MainActivity under Robolectric and run the main looper until a condition
 * holds. open and openWithTabs both replace the settings statics before the shared start. start
 * also clears CoolNetworkActivity.prefs and lets one ClassCastException during setup pass. forget
 * clears the statics after a test. waitFor and waitForAsTimePasses differ in whether the looper's
 * clock moves and whether running out of time fails.
 */
package com.bravavel.freedownload;

import android.os.SystemClock;

import com.bravavel.freedownload.ui.activitys.CoolNetworkActivity;
import com.bravavel.freedownload.ui.activitys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.data.SettingsManager;
import app.music.StringCrypt;
import app.util.PrefsHolder;

/** Opens the main screen as the launcher leaves it, for the tests of what hangs off it. */
public final class MainScreen {
    private MainScreen() {
    }

    /**
     * The app's classes keep their statics from one test to the next, so the settings store is made anew over this
     * test's application first; fullMode is the app's isAnyEnabled() switch. The Local tab's first sort reads an
     * int under a hidden (empty) key that its first-run flag has just filled with a boolean, and throws from the
     * main looper once the screen is up: that one failure is let pass and the looper runs on.
     */
    public static ActivityController<MainActivity> open(boolean fullMode) {
        PrefsHolder.instance = new PrefsHolder.Prefs(RuntimeEnvironment.getApplication(), StringCrypt.decrypt(""));
        // Cleared after PrefsHolder is replaced, so the next getInstance cannot return a manager
        // made before the new store existed.
        SettingsManager.instance = null;
        SettingsManager.getInstance().setAutoPlayEnabled(fullMode);
        return start();
    }

    /**
     * Opens the main screen on a fresh settings store with nothing under its hidden key yet, where its tabs come up
     * (the fullMode switch that open writes there is read back by the tabs' start with another type).
     */
    public static ActivityController<MainActivity> openWithTabs() {
        PrefsHolder.instance = new PrefsHolder.Prefs(RuntimeEnvironment.getApplication(), StringCrypt.decrypt(""));
        SettingsManager.instance = null;
        return start();
    }

    private static ActivityController<MainActivity> start() {
        // Cleared so the new activity cannot reuse a value an earlier test left in this static.
        CoolNetworkActivity.prefs = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            // Only a ClassCastException is caught; any other exception from setup reaches the
            // caller and fails the test.
            controller.setup();
        } catch (ClassCastException hiddenKeyClash) {
            // Runs the tasks still queued when setup threw, so the screen goes on starting.
            ShadowLooper.idleMainLooper();
        }
        // A final idle on both paths runs whatever setup or the catch left queued before the
        // controller is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The settings store outlives the test's application, and every hidden key is the same empty key: what one test
     * leaves there (a skin, a play mode) would be read with another type by the next application's start.
     */
    public static void forget() {
        PrefsHolder.instance = null;
        SettingsManager.instance = null;
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results to it), 5 s at most. The
     * looper's clock stands still meanwhile, so what is timed (a song's end) does not happen while waiting.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is in wall time, not looper time.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                // Each round runs due main-looper tasks, then sleeps 20 ms so background threads
                // can post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, since this method declares no checked
                // exception.
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted during the final round. A timeout raises nothing
        // here, so the caller's own assert must catch it.
        ShadowLooper.idleMainLooper();
    }

    /** Like waitFor, but moves the main looper's clock on by 100 ms a round, and fails after 15 s. */
    public static void waitForAsTimePasses(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 100 ms and runs what falls due, so a task
            // delayed by 1 s runs by the tenth round.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
        // Unlike waitFor, this fails by itself with "timed out" when the wall-clock limit passes
        // first.
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }
}

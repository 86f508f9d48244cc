/*
 * Boots the app as a launcher tap would and checks where it lands. The first test resolves the
 * single launcher activity from the manifest and sets it up. It then follows each activity the
 * last one started until MainActivity or an activity that starts nothing, recording exceptions
 * without stopping. It checks what the app's start left in statics, the tab pager and the contrast
 * of the storage prompt, and writes the screen's visible texts and a picture. The second test
 * checks that the splash screen's privacy link opens the policy page and holds back the main
 * screen while the splash is paused.
 */
package com.bravavel.freedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravavel.freedownload.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's launcher activity, then each activity it starts, up to the main
 * screen, whose texts and picture go to target/start/ (main-screen.txt, main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheMainScreenWithItsTabs() throws Exception {
        // Limited to this app's package, so only its own launcher activities are counted, and
        // exactly one must exist.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        Class<?> next = Class.forName(launchers.get(0).activityInfo.name);
        Activity activity = null;
        List<String> errors = new java.util.ArrayList<>();
        // Each round builds the next activity with the intent the previous one started, so extras
        // pass along as on a device; the first round uses the launcher intent.
        while (next != null) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(next.asSubclass(Activity.class), launch);
            activity = controller.get();
            // Setup and a 5 s looper idle run as separate steps, each in its own try, so a
            // RuntimeException in either is noted with the activity's name and the chain still
            // moves on.
            for (Runnable step : new Runnable[] {controller::setup,
                    () -> ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)}) {
                try {
                    step.run();
                } catch (RuntimeException e) {
                    errors.add(activity.getClass().getSimpleName() + ": " + e);
                    e.printStackTrace();
                }
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The chain ends at MainActivity even if it started something, or at any activity that
            // started nothing; activity then holds the last one built.
            next = started == null || activity instanceof MainActivity ? null
                    : Class.forName(started.getComponent().getClassName());
            launch = started;
        }
        assertTrue(activity instanceof MainActivity);
        // MusicApp.onCreate ran through to its last steps
        assertEquals(activity.getApplication(), app.util.NotificationController.context);
        assertEquals(6, app.util.UrlRotator.urls.size());
        View root = activity.getWindow().getDecorView();
        // find searches depth first, so this is the first ViewPager in the decor view's tree.
        ViewPager pager = find(root, ViewPager.class);
        assertNotNull(pager);
        assertTrue(pager.getAdapter().getCount() > 0);

        // the storage prompt over it: its white title on the dialog's own dark background
        com.afollestad.materialdialogs.MaterialDialog prompt =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog returns the most recently created dialog, cast to MaterialDialog; if the
        // last dialog were another kind, the cast would fail the test.
        assertEquals(activity.getString(com.mp3plus.downloadmusic.downloader.plusmusic.R.string.n4),
                prompt.getContentView().getText().toString());
        int background = ((android.graphics.drawable.GradientDrawable) prompt.getWindow().getDecorView().getBackground())
                .getColor().getDefaultColor();
        // calculateContrast gives a ratio from 1 for identical colours up to 21 for black on
        // white; the title must pass 3, the buttons below must pass 4.5.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(
                prompt.getTitleView().getCurrentTextColor(), background) > 3);
        // and its buttons
        for (com.afollestad.materialdialogs.DialogAction button : com.afollestad.materialdialogs.DialogAction.values()) {
            // Every value of DialogAction is checked, so no action button can keep a colour too
            // close to the dialog background.
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(
                    prompt.getActionButton(button).getCurrentTextColor(), background) > 4.5);
        }

        // A relative path, so the files land under the directory the tests run in; mkdirs leaves
        // an existing directory as it is.
        File dir = new File("target/start");
        dir.mkdirs();
        // Read again as a plain Dialog and checked for null and isShowing, so the report and
        // picture include a dialog only while it is still up.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        try (PrintWriter out = new PrintWriter(new File(dir, "main-screen.txt"), "UTF-8")) {
            writeTexts(root, out);
            if (dialog != null && dialog.isShowing()) {
                out.println("dialog:");
                writeTexts(dialog.getWindow().getDecorView(), out);
            }
            // Exceptions noted during the launch chain close the report, one line each, so a
            // partial start is visible in the file.
            for (String error : errors) {
                out.println("error: " + error);
            }
        }
        // The picture takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) { // the dialog's window, centred over the screen as Android shows it
            View window = dialog.getWindow().getDecorView();
            // Shifts by half the size difference on each axis: a 1080-wide screen and a 900-wide
            // dialog put the dialog at x=90.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main-screen.png"))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void privacyLinkOnTheLaunchScreenOpensThePolicyAndHoldsTheMainScreenBack() {
        org.robolectric.android.controller.ActivityController<
                com.bravavel.freedownload.ui.activitys.SplashActivity> splash =
                Robolectric.buildActivity(com.bravavel.freedownload.ui.activitys.SplashActivity.class).setup();
        TextView link = splash.get().findViewById(com.mp3plus.downloadmusic.downloader.plusmusic.R.id.splash_privacy);
        android.text.Spanned text = (android.text.Spanned) link.getText();
        // Calls the first ClickableSpan in the link's text directly, as a tap on that span would.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        Intent policy = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(com.bravavel.freedownload.ui.activitys.PrivacyPolicyActivity.class.getName(),
                policy.getComponent().getClassName());

        // while the policy is read the launch screen waits; back on it, it goes on to the main screen
        splash.pause();
        // Pausing stands for leaving the splash for the policy page; 5 s of looper time then pass
        // and nothing may be started.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Once resumed, 2 s of looper time are enough for the splash to go on and start
        // MainActivity.
        splash.resume();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a match at the root is returned at
        // once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a non-group view of another type, or a group whose whole subtree holds no
        // match.
        return null;
    }

    private static void writeTexts(View view, PrintWriter out) {
        // A view that is not VISIBLE is skipped together with all its children, so texts on hidden
        // pages stay out of the report.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts go one per line in tree order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

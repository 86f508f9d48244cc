/*
 * Checks in Robolectric that a skin tapped on CoolThemeActivity takes effect in two ways: as the
 * main window's background drawable, and as the themeId stored in MusicSettings, even when the
 * screen is recreated first. Each test opens the main screen with MainScreen and builds the theme
 * screen by hand. It then lays out the theme list, taps adapter position 2 and drives the screen
 * to destroyed before waiting for the result.
 */
package com.bravavel.freedownload.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.bravavel.freedownload.MainScreen;
import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.util.MusicSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoolThemeActivityTest {

    /**
     * Runs after every test, passed or failed, so the next test does not inherit what MainScreen
     * set up.
     */
    @org.junit.After
    public void forgetSettings() {
        com.bravavel.freedownload.MainScreen.forget();
    }

    @Test
    public void skinPickedFromTheDrawersThemeScreenBecomesTheMainScreensBackground() {
        MainActivity main = MainScreen.open(false).get();
        // The background before any pick is r0, so the later change to r2 can be seen.
        assertEquals(R.drawable.r0, shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId());

        main.homeFragment.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        main.homeFragment.binding.navigationView.getMenu().performIdentifierAction(R.id.cp, 0);
        // Under Robolectric the menu tap only records the intent, so the test builds the theme
        // screen from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CoolThemeActivity.class.getName(), started.getComponent().getClassName());

        // themeList is static and outlives the previous screen, so it is emptied before the size-9
        // wait.
        CoolThemeActivity.themeList.clear();
        ActivityController<CoolThemeActivity> theme = Robolectric.buildActivity(CoolThemeActivity.class, started).setup();
        MainScreen.waitFor(() -> CoolThemeActivity.themeList.size() == 9); // the "add" tile and skins 100-107
        assertTrue(CoolThemeActivity.themeList.get(0).isVip);
        // Robolectric runs no layout pass, so without this measure and layout the RecyclerView has
        // no holder at position 2.
        theme.get().binding.recyclerView.measure(0, 0);
        theme.get().binding.recyclerView.layout(0, 0, 1080, 1920);
        // Position 0 is the add tile and position 1 is skin 100, so position 2 is skin 101, whose
        // background is r2.
        theme.get().binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick(); // skin 101

        theme.get().finish();
        // finish only flags the activity; the controller runs its pause, stop and destroy.
        theme.pause().stop().destroy();
        MainScreen.waitFor(() -> shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId()
                == R.drawable.r2);
        assertEquals(R.drawable.r2, shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void skinPickedBeforeTheThemeScreenTurnsIsSavedWhenItCloses() {
        MainScreen.open(false);
        CoolThemeActivity.themeList.clear();
        ActivityController<CoolThemeActivity> theme = Robolectric.buildActivity(CoolThemeActivity.class).setup();
        MainScreen.waitFor(() -> CoolThemeActivity.themeList.size() == 9);
        theme.get().binding.recyclerView.measure(0, 0);
        theme.get().binding.recyclerView.layout(0, 0, 1080, 1920);
        theme.get().binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick(); // skin 101

        theme.recreate(); // the screen turns before the pick is saved
        theme.get().finish();
        theme.pause().stop().destroy();
        // Position 2 was skin 101, so the stored themeId must become 101 even though the first
        // instance was replaced by recreate.
        MainScreen.waitFor(() -> MusicSettings.getSkinModel().themeId == 101);
        assertEquals(101, MusicSettings.getSkinModel().themeId);
    }
}

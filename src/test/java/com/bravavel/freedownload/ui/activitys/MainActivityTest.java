/*
 * Checks two things the main activity does as it opens under Robolectric. First, the dialog asking
 * for the floating player's overlay permission appears only when MainScreen.open gets true.
 * Second, with the no_network if_need flag on and a connected VPN network, it starts
 * CoolNetworkActivity. That gate ignores back; once the VPN is set disconnected and the gate is
 * paused and resumed, it finishes and starts SplashActivity.
 */
package com.bravavel.freedownload.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravavel.freedownload.MainScreen;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after every test, passed or failed, so the next one does not inherit what MainScreen
     * left.
     */
    @org.junit.After
    public void forgetSettings() {
        com.bravavel.freedownload.MainScreen.forget();
    }

    @Test
    public void fullModeAsksForTheFloatingPlayersOverlayPermission() {
        MainScreen.open(false);
        // getShownDialogs lists every dialog shown so far, so none may carry the overlay question
        // after a non-full open.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof MaterialDialog
                    && "Allow the floating player to be shown over other apps?".equals(text((MaterialDialog) dialog)));
        }

        MainScreen.open(true);
        // The last matching dialog is kept; if none was shown, overlay stays null and the
        // isShowing check fails.
        MaterialDialog overlay = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog
                    && "Allow the floating player to be shown over other apps?".equals(text((MaterialDialog) dialog))) {
                overlay = (MaterialDialog) dialog;
            }
        }
        assertTrue(overlay.isShowing());
        // The negative button must dismiss the dialog, which the next line checks.
        overlay.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(overlay.isShowing());
    }

    @Test
    public void vpnGateOpensOverTheMainScreenHoldsBackAndRelaunchesTheAppOnceTheVpnIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the flag before the main screen is opened below.
        app.getSharedPreferences("no_network", Context.MODE_PRIVATE).edit().putBoolean("if_need", true).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager now reports a connected VPN network; the gate is later
        // released by setting the same type to disconnected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));

        MainScreen.open(false);
        Intent gateIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CoolNetworkActivity.class.getName(), gateIntent.getComponent().getClassName());

        ActivityController<CoolNetworkActivity> gate = Robolectric.buildActivity(CoolNetworkActivity.class, gateIntent)
                .setup();
        // Back must neither finish the gate nor start another screen.
        gate.get().onBackPressed();
        assertFalse(gate.get().isFinishing());
        assertNull(shadowOf(gate.get()).getNextStartedActivity());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true,
                NetworkInfo.State.DISCONNECTED));
        // In this test, the pause and resume are what let the gate see the new network state.
        gate.pause().resume();
        assertTrue(gate.get().isFinishing());
        Intent relaunch = shadowOf(gate.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    private static String text(MaterialDialog dialog) {
        // A null content view gives null, which fails the equals checks above without throwing.
        TextView content = dialog.getContentView();
        return content == null ? null : content.getText().toString();
    }
}

/*
 * Click handler that opens the system VPN settings screen from the CoolNetworkActivity. It prints
 * any error, such as no activity handling Settings.ACTION_VPN_SETTINGS, instead of crashing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolNetworkActivity;

import java.util.Objects;

public final class VpnSettingsListener implements View.OnClickListener {
    public final CoolNetworkActivity activity;

    public VpnSettingsListener(CoolNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity throws here, before the try, so that case is not caught.
        Objects.requireNonNull(activity);

        try {
            activity.startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}

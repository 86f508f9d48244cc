package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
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
        Activity activity = this.activity;
        Objects.requireNonNull(activity);

        try {
            activity.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}

package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolNetworkActivity;

import java.util.Objects;

public final class NetworkHomeListener implements View.OnClickListener {
    public final CoolNetworkActivity activity;

    public NetworkHomeListener(CoolNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);

        try {
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.HOME");
            intent.setAction("android.intent.action.MAIN");
            activity.startActivity(intent);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}

/*
 * Click handler that sends the user to the launcher by starting an ACTION_MAIN intent in
 * CATEGORY_HOME from the CoolNetworkActivity, without finishing that activity.
 */
package app.ui.listeners;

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
        Objects.requireNonNull(activity);

        // Any failure to start the home screen is printed, and the click then has no other effect.
        try {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setAction(Intent.ACTION_MAIN);
            activity.startActivity(intent);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}

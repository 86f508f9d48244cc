/*
 * Base activity that sets FLAG_SECURE on its window when
 * SettingsManager.getInstance().isAnyEnabled() returns true, and makes the status bar transparent
 * in every case.
 */
package app.ui.page;

import android.os.Bundle;
import android.view.WindowManager;

import app.data.SettingsManager;
import app.util.SongUtils;

import n.c.a.SupportActivity;

public class SecureActivity extends SupportActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setting is checked once in onCreate, so a change takes effect only for activities
        // created afterwards.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            // Blocks screenshots and screen recording of this window.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // This runs on every create, whether or not the secure flag was set.
        SongUtils.setTransparentStatusBar(this);
    }
}

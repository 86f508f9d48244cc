/*
 * Shows the privacy policy layout and closes when the toolbar's navigation icon is tapped, leaving
 * with a custom exit animation.
 */
package com.bravavel.freedownload.ui.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

/** Shows the app's privacy policy. */
public class PrivacyPolicyActivity extends AppCompatActivity {
    public static int UNUSED_FLAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        Toolbar toolbar = findViewById(R.id.a1g);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this animation replaces the default one; the 0 gives the
        // screen underneath no entering animation.
        overridePendingTransition(0, R.anim.as);
    }
}

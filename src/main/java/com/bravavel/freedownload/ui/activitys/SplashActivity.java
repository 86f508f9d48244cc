/*
 * Shows a launch layout with a tappable privacy-policy link, then after 1.5 seconds in the
 * foreground opens MainActivity and closes itself. The timer is tied to onResume and onPause, so
 * leaving the screen cancels it and returning starts the full delay again.
 */
package com.bravavel.freedownload.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.listeners.PrivacyPolicySpan;

/** Launch screen: shows the app name and the privacy-policy link, then opens the home screen. */
public class SplashActivity extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            // Skips the launch if this screen is already closing.
            if (isFinishing()) {
                return;
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing keeps the splash out of the back stack, so pressing back on the home
            // screen does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h8);
        String link = getString(R.string.splash_privacy_link);
        String text = getString(R.string.splash_privacy, link);
        SpannableString spannable = new SpannableString(text);
        // The formatted text must contain the link text verbatim; otherwise indexOf gives -1 and
        // setSpan throws.
        int start = text.indexOf(link);
        spannable.setSpan(new PrivacyPolicySpan(this), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView privacyText = findViewById(R.id.splash_privacy);
        privacyText.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the span.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(openMain, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(openMain);
    }
}

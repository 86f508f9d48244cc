/*
 * Clickable text span for the splash screen: it draws its text underlined in the R.color.bm colour
 * and, when tapped, opens PrivacyPolicyActivity from the SplashActivity with the R.anim.ar enter
 * animation.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.PrivacyPolicyActivity;
import com.bravavel.freedownload.ui.activitys.SplashActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class PrivacyPolicySpan
        extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The super call applies the default link styling first, so the colour and underline set
        // next override it.
        super.updateDrawState(paint);
        Resources resources = this.activity.getResources();
        paint.setColor(resources.getColor(R.color.bm));
        paint.setUnderlineText(true);
    }

    @Override
    public void onClick(View view) {
        SplashActivity splash = this.activity;
        Intent intent = new Intent(splash, PrivacyPolicyActivity.class);
        splash.startActivity(intent);
        // Must follow startActivity to take effect, and 0 means the splash screen gets no exit
        // animation.
        splash.overridePendingTransition(R.anim.ar, 0);
    }
}

package com.dravano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;

public class CoolTopRateActivity extends Activity {

    public static RatingListener listener;
    // launch count limit, read in shouldShowRating()
    public static int launchCountLimit;

    public boolean animateOnFinish = true;
    public final static String EXTRA_TITLE = StringCrypt.decrypt("");
    public final static String EXTRA_MESSAGE = StringCrypt.decrypt("");
    public String title;
    public String message;

    // close animations of the current theme, used in finish():
    public int enterAnimRes, exitAnimRes;

    /**
     * @return true, if the rating dialog should be shown, false otherwise
     */
    public static boolean shouldShowRating(Context context) {

        int launchCount = PreferenceManager.getDefaultSharedPreferences(context).getInt(StringCrypt
                .decrypt(""), 0);
        launchCountLimit = PreferenceManager.getDefaultSharedPreferences(context).getInt
                (StringCrypt.decrypt(""), 1);

        if (launchCount < launchCountLimit) {
            saveLaunchCount(launchCount, context);
            return true;
        } else {
            return false;
        }
    }

    public static boolean showRating(Context context) {

        try {
            boolean shouldShow = shouldShowRating(context);
            if (!shouldShow) {
                return false;
            }
            Intent intent = new Intent(context, CoolTopRateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean showRatingWithMessage(Context context, String title, String message) {

        try {
            boolean shouldShow = shouldShowRating(context);
            if (!shouldShow) {
                return false;
            }
            Intent intent = new Intent(context, CoolTopRateActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_MESSAGE, message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void saveLaunchCount(int count, Context context) {
        //increment launch counter
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringCrypt.decrypt(""), ++count);
        editor.apply();
    }

    public static boolean forceShowRating(Context context) {
        try {
            Intent intent = new Intent(context, CoolTopRateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);

        try {
            TypedArray activityStyle = getTheme().obtainStyledAttributes
                    (new int[]{android.R.attr.windowAnimationStyle});
            int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
            activityStyle.recycle();

            activityStyle = getTheme().obtainStyledAttributes
                    (windowAnimationStyleResId, new int[]{android.R.attr
                            .activityCloseEnterAnimation, android.R.attr
                            .activityCloseExitAnimation});
            enterAnimRes = activityStyle.getResourceId(0, 0);
            exitAnimRes = activityStyle.getResourceId(1, 0);
            activityStyle.recycle();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            message = getIntent().getStringExtra(EXTRA_MESSAGE);
        }

        ((TextView) findViewById(R.id.a1b)).setText(TextUtils.isEmpty(title) ? 
                String.format(getString(R.string.n2), getString(R.string.app_name)) : title);
        TextView messageView = findViewById(R.id.hj);
        if (!TextUtils.isEmpty(this.message)) {
            messageView.setText(this.message);
        }
        findViewById(R.id.ga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    MobclickAgent.onEvent(CoolTopRateActivity.this, "reject");
                }
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void finish() {
        super.finish();
        if (animateOnFinish) {
            overridePendingTransition(enterAnimRes, exitAnimRes);
        }
    }

    public void onRatingButton1to4Clicked(View view) {
        if (listener != null) {
            MobclickAgent.onEvent(this, "reject");
        }
        animateOnFinish = false;
        finish();
    }

    public void onRatingButtonClicked(View view) {
        if (listener != null) {
            MobclickAgent.onEvent(this, "five_start");
        }
        animateOnFinish = false;
        finish();
        try {
            String packageName = getPackageName();
            Intent intent = new Intent(StringCrypt.decrypt(""));
            intent.setData(Uri.parse(StringCrypt.decrypt("") + packageName));
            intent.setPackage(StringCrypt.decrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(getPackageManager()) == null){
                intent = new Intent(StringCrypt.decrypt(""));
                intent.setData(Uri.parse(StringCrypt.decrypt("")
                     + packageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(intent.resolveActivity(getPackageManager()) != null){
                    startActivity(intent);
                }
            }else{
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        saveLaunchCount(launchCountLimit + 1, getApplication());

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean
                (StringCrypt.decrypt(""), true).apply();
    }

    public void onDismissButtonClicked(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface RatingListener {
    }
}

/*
 * Entry screen hosting HomeFragment. When any feature is enabled, onCreate also requests remote
 * config at a limited rate, starts one background prefetch per process, may show a small app
 * recommendation and may ask for overlay permission. It then applies the network gate: with a VPN
 * up and if_need set it opens CoolNetworkActivity; otherwise, if that page was left marked shown,
 * it clears the mark and runs NetworkRestoreTask. Back presses pass through the home fragment, the
 * back stack and the audio widget before finishing, and theme events reapply the skin.
 */
package com.bravavel.freedownload.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.minetor.SmallRecommend;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;
import app.data.BackgroundTask;
import app.data.SongSearch;
import app.data.SettingsManager;
import app.event.ThemeChangeEvent;
import app.ui.listeners.NetworkRestoreTask;
import app.ui.page.SecureActivity;
import app.ui.songlist.HomeFragment;
import app.util.DisableSettingListener;
import app.util.NotificationController;
import app.util.OpenAppSettingsListener;
import app.util.SkinBackground;
import app.util.SongUtils;

import e.b0.MusicLibraryHelper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.core.content.ContextCompat;
import app.recommend.model.AdItem;

import g.d.a.ResponseType;
import g.e0.a.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import n.c.a.SupportActivityDelegate;
import n.c.a.PopAction;
import n.c.a.TransactionDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends SecureActivity {
    public HomeFragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both numeric arguments are -1.0F, the same call onChangeTheme repeats.
        SkinBackground.applySkin(getWindow().getDecorView(), -1.0F, -1.0F);

        DataBindingUtil.setContentView(this, R.layout.a4);
        // Paired with the unregister in onDestroy; onChangeTheme is the subscriber method.
        EventBus.getDefault().register(this);

        if (SettingsManager.getInstance().isAnyEnabled()) {
            g.j.a.RemoteConfig config;
            // Creates the shared RemoteConfig lazily under the class lock so concurrent callers
            // cannot create two instances.
            synchronized (g.j.a.RemoteConfig.class) {
                if (g.j.a.RemoteConfig.instance == null) {
                    g.j.a.RemoteConfig.instance = new g.j.a.RemoteConfig();
                }
                config = g.j.a.RemoteConfig.instance;
            }
            synchronized (config) {
                long currentTimeMillis = System.currentTimeMillis();
                // Math.abs counts a clock moved backwards as elapsed time too: with the last
                // request at 10,000 ms and now at 4,000 ms, the gap is 6,000, which passes if the
                // interval is at most 6,000.
                boolean intervalPassed = Math.abs(currentTimeMillis - g.j.a.RemoteConfig.lastRequestTime) >= g.j.a.RemoteConfig.minimumRequestInterval;
                if (intervalPassed) {
                    // The timestamp is updated before the request is sent, so even a failed
                    // request blocks another until the interval has passed.
                    g.j.a.RemoteConfig.lastRequestTime = currentTimeMillis;
                    try {
                        String url = g.j.a.RemoteConfig.configUrl;
                        g.d.a.ANRequest.GetRequestBuilder requestBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
                        g.d.a.ANRequest request = new g.d.a.ANRequest<>(requestBuilder);
                        g.j.a.RemoteConfigListener listener = new g.j.a.RemoteConfigListener(config);
                        request.responseType = ResponseType.STRING;
                        request.stringRequestListener = listener;
                        // The response arrives as a string at RemoteConfigListener, which holds
                        // the config instance.
                        g.d.f.ANRequestQueue.getInstance().addRequest(request);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // prefetchStarted stops BackgroundTask from starting again when MainActivity is
            // recreated in the same process; it is unsynchronized, so it depends on onCreate
            // running on the main thread.
            if (!MusicApp.prefetchStarted) {
                MusicApp.prefetchStarted = true;
                // touches the source list so its class is initialised here
                ArrayList<String> entries = SongSearch.typeFilters;
                SongUtils.ioExecutor.execute(new BackgroundTask());
            }
        }

        // look for an already attached home fragment, newest first
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        n.c.a.ISupportFragment attachedHomeFragment = null;
        if (fragments != null) {
            // Scanning from the last fragment finds the most recently added HomeFragment, such as
            // one restored after recreation, so no second one is loaded; comparing class names
            // rather than using instanceof excludes subclasses.
            for (int index = fragments.size() - 1; index >= 0; index--) {
                Fragment fragment = fragments.get(index);
                if (fragment instanceof n.c.a.ISupportFragment
                        && fragment.getClass().getName().equals(HomeFragment.class.getName())) {
                    attachedHomeFragment = homeFragment = (HomeFragment) fragment;
                    break;
                }
            }
        }

        if (attachedHomeFragment == null) {
            HomeFragment home = homeFragment = new HomeFragment();
            SupportActivityDelegate delegate = this.delegate;
            TransactionDelegate transactionDelegate = delegate.transactionDelegate;
            FragmentManager fragmentManager = delegate.getSupportFragmentManager();
            // Loads the new HomeFragment as the root into R.id.gk through the delegate's
            // transaction queue.
            transactionDelegate.enqueue(fragmentManager,
                    new n.c.a.LoadRootAction(transactionDelegate, 4, R.id.gk, home, fragmentManager, true, false));
        }
        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));

        if (SettingsManager.getInstance().isAnyEnabled()) {
            app.recommend.AdManager recommendManager = app.recommend.AdManager.getInstance();
            try {
                if (!isFinishing()) {
                    // Falls back to app.ads2.AdManager.nextAd() when the recommend manager has no
                    // item; the view is shown only if canShow allows it and the item's package is
                    // not already installed.
                    AdItem item = recommendManager.nextItem();
                    if (item == null) {
                        item = app.ads2.AdManager.nextAd();
                    }
                    if (item != null && recommendManager.canShow(item) && !MusicLibraryHelper.isAppInstalled(item.package_name)) {
                        SmallRecommend recommend = (SmallRecommend) LayoutInflater.from(this).inflate(R.layout.h3, null);
                        // hostActivity is set before bind and attachToActivity, which come after
                        // it.
                        recommend.hostActivity = this;
                        recommend.bind(item);
                        recommend.attachToActivity();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (SettingsManager.getInstance().isAnyEnabled()) {
            // Asks only when the "isshover" preference is true (the default), the device is on API
            // 23 or later, and overlay permission is not yet granted; the negative button goes to
            // DisableSettingListener.
            if (MusicApp.preferences.getBoolean("isshover", true) && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(MainActivity.this)) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.title(R.string.me);
                dialogBuilder.content(R.string.cv);
                dialogBuilder.titleColor(Color.WHITE);
                dialogBuilder.positiveText(R.string.mc);
                MaterialDialog.Builder builder = dialogBuilder.negativeText(R.string.az);
                builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
                builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
                builder.cancelable(true);
                builder.onPositive(new OpenAppSettingsListener(MainActivity.this));
                builder.onNegative(new DisableSettingListener());
                if (!isFinishing()) {
                    builder.show();
                }
            }
        }

        Context context = MusicApp.context;
        try {
            // The gate takes priority: NetworkRestoreTask is considered only when the VPN check or
            // if_need is false.
            if (CoolNetworkActivity.isVpnConnected() && CoolNetworkActivity.isNetworkNeeded()) {
                Intent intent = new Intent(context, CoolNetworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (CoolNetworkActivity.isNoNetworkShown()) {
                // The mark is cleared before scheduling, so a later onCreate does not run the task
                // again.
                CoolNetworkActivity.setNoNetworkShown(false);
                TaskScheduler.execute(new NetworkRestoreTask());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fires on every resume regardless of settings, while loadAds runs only when a feature is
        // enabled.
        g.o.a.AdTrigger.fire(g.o.a.AdTrigger.RESUME_TRIGGER, null);
        if (SettingsManager.getInstance().isAnyEnabled()) {
            app.ads2.AdManager.loadAds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressedSupport() {
        // When homeFragment is null or its onBackPressedSupport returns true, finish runs at once.
        // Otherwise, the code pops one entry if the back stack holds more than one, then collapses
        // the audio widget if it is expanded, and finishes only if neither applies.
        if (homeFragment != null && !homeFragment.onBackPressedSupport()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                SupportActivityDelegate delegate = this.delegate;
                TransactionDelegate transactionDelegate = delegate.transactionDelegate;
                FragmentManager fragmentManager = delegate.getSupportFragmentManager();
                // PopAction removes the top entry through the same transaction queue used to load
                // the root.
                transactionDelegate.enqueue(fragmentManager, new PopAction(transactionDelegate, 1, fragmentManager, fragmentManager));
                return;
            }
            NotificationController controller = NotificationController.getInstance();
            g.h.a.AudioWidget popup;
            // Collapses only when the controller is expanded and the widget is shown; if it is
            // expanded but not shown, the press falls through to finish.
            if (controller.expanded && (popup = controller.widget).shown) {
                popup.collapse();
                controller.expanded = false;
                return;
            }
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangeEvent event) {
        // Skips reskinning while the activity is closing.
        if (isFinishing()) {
            return;
        }
        SkinBackground.applySkin(getWindow().getDecorView(), -1.0F, -1.0F);
    }
}

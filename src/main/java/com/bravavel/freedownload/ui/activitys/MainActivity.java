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
import g.e0.a.e_2;

import java.util.ArrayList;
import java.util.List;

import n.c.a.g_2;
import n.c.a.q_2;
import n.c.a.r_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends SecureActivity {
    public HomeFragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SkinBackground.applySkin(getWindow().getDecorView(), -1.0F, -1.0F);

        DataBindingUtil.setContentView(this, R.layout.a4);
        EventBus.getDefault().register(this);

        if (SettingsManager.getInstance().isAnyEnabled()) {
            g.j.a.d_2 config;
            synchronized (g.j.a.d_2.class) {
                if (g.j.a.d_2.g_4 == null) {
                    g.j.a.d_2.g_4 = new g.j.a.d_2();
                }
                config = g.j.a.d_2.g_4;
            }
            synchronized (config) {
                long currentTimeMillis = System.currentTimeMillis();
                boolean intervalPassed = Math.abs(currentTimeMillis - g.j.a.d_2.c) >= g.j.a.d_2.d;
                if (intervalPassed) {
                    g.j.a.d_2.c = currentTimeMillis;
                    try {
                        String url = g.j.a.d_2.a;
                        g.d.a.ANRequest.GetRequestBuilder requestBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
                        g.d.a.ANRequest request = new g.d.a.ANRequest<>(requestBuilder);
                        g.j.a.c listener = new g.j.a.c(config);
                        request.responseType = ResponseType.STRING;
                        request.stringRequestListener = listener;
                        g.d.f.ANRequestQueue.getInstance().addRequest(request);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!MusicApp.prefetchStarted) {
                MusicApp.prefetchStarted = true;
                // touches the source list so its class is initialised here
                ArrayList<String> entries = SongSearch.typeFilters;
                SongUtils.ioExecutor.execute(new BackgroundTask());
            }
        }

        // look for an already attached home fragment, newest first
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        n.c.a.d_2 attachedHomeFragment = null;
        if (fragments != null) {
            for (int index = fragments.size() - 1; index >= 0; index--) {
                Fragment fragment = fragments.get(index);
                if (fragment instanceof n.c.a.d_2
                        && fragment.getClass().getName().equals(HomeFragment.class.getName())) {
                    attachedHomeFragment = homeFragment = (HomeFragment) fragment;
                    break;
                }
            }
        }

        if (attachedHomeFragment == null) {
            HomeFragment home = homeFragment = new HomeFragment();
            g_2 delegate = this.b_3;
            r_2 transactionDelegate = delegate.e;
            FragmentManager fragmentManager = delegate.a();
            transactionDelegate.b(fragmentManager,
                    new n.c.a.o_2(transactionDelegate, 4, R.id.gk, home, fragmentManager, true, false));
        }
        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));

        if (SettingsManager.getInstance().isAnyEnabled()) {
            app.recommend.AdManager recommendManager = app.recommend.AdManager.getInstance();
            try {
                if (!isFinishing()) {
                    AdItem item = recommendManager.nextItem();
                    if (item == null) {
                        item = app.ads2.AdManager.nextAd();
                    }
                    if (item != null && recommendManager.canShow(item) && !MusicLibraryHelper.isAppInstalled(item.package_name)) {
                        SmallRecommend recommend = (SmallRecommend) LayoutInflater.from(this).inflate(R.layout.h3, null);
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
            if (CoolNetworkActivity.isVpnConnected() && CoolNetworkActivity.isNetworkNeeded()) {
                Intent intent = new Intent(context, CoolNetworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (CoolNetworkActivity.isNoNetworkShown()) {
                CoolNetworkActivity.setNoNetworkShown(false);
                e_2.c(new NetworkRestoreTask());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        g.o.a.e_2.b(g.o.a.e_2.d, null);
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
    public void a() {
        if (homeFragment != null && !homeFragment.a()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                g_2 delegate = this.b_3;
                r_2 transactionDelegate = delegate.e;
                FragmentManager fragmentManager = delegate.a();
                transactionDelegate.b(fragmentManager, new q_2(transactionDelegate, 1, fragmentManager, fragmentManager));
                return;
            }
            NotificationController controller = NotificationController.getInstance();
            g.h.a.AudioWidget popup;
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
        if (isFinishing()) {
            return;
        }
        SkinBackground.applySkin(getWindow().getDecorView(), -1.0F, -1.0F);
    }
}

package app.ui.songlist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dravano.CoolTopRateActivity;
import com.minetor.activity.CoolFBAdDialogActivity;
import com.minetor.activity.YoudMubsDialogActivity;
import com.flyco.tablayout.R$id;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ads.display.AdController;
import app.ads.display.AdRegistry;
import app.ads.display.IconPicker;
import app.ads.model.AdItem;
import app.ads.store.AdStore;
import app.base.ActivityHolder;
import app.data.SettingsManager;
import app.event.DownloadCountEvent;
import app.event.ThemeChangeEvent;
import app.model.ModelList;
import app.music.StringCrypt;
import app.network.NetworkRunner;
import app.prefs.PropertyHolder;
import app.provider.SongParams;
import app.task.TaskExecutor;
import app.theme.ThemeResources;
import app.ui.binding.MainDrawerBinding;
import app.ui.home.HomePagerAdapter;
import app.ui.sheet.BottomSheetDialog;
import app.util.AppUtils;
import app.util.DismissDialogListener;
import app.util.MusicSettings;
import app.util.PermissionRequestListener;
import app.util.PrefsHolder;
import app.util.SkinBackground;
import app.util.SongUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends ActivityHolder {

    public MainDrawerBinding binding;
    public HomePagerAdapter pagerAdapter;
    public int unreadCount = 0;
    public static final String TAG = HomeFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.ci, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppUtils.hasStoragePermission(activity)) {
                BottomSheetDialog.BottomSheetBuilder builder = new BottomSheetDialog.BottomSheetBuilder(activity);
                builder.title(R.string.me);
                builder.content(R.string.n4);
                builder.textColor(-1);
                builder.positiveText(R.string.mc);
                BottomSheetDialog.BottomSheetBuilder g2 = builder.negativeText(R.string.az);
                g2.positiveColor(ThemeResources.getColor(MusicApp.context, R.color.c9));
                g2.negativeColor = ThemeResources.getColor(MusicApp.context, R.color.c0);
                g2.cancelable = true;
                g2.onPositive = new PermissionRequestListener(activity, 102);
                g2.onNegative = new DismissDialogListener();
                if (activity.hasWindowFocus() || !activity.isFinishing()) {
                    g2.show();
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TaskExecutor.postDelayed(this, new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isAnyEnabled()) {
                    PropertyHolder sp = PropertyHolder.instance;
                    PropertyHolder.flagDelegate.setValue(sp, PropertyHolder.delegatedProperties[0], Boolean.TRUE);
                }
            }
        }, 500L);


        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawerLayout = binding.drawerLayout;
                View d2 = drawerLayout.d(8388611);
                if (d2 == null) {
                    throw new IllegalArgumentException(ModelList.builderOf("No drawer view found with gravity ").append(DrawerLayout.i(8388611)).toString());
                }
                drawerLayout.o(d2, true);
            }
        });

        if (SettingsManager.getInstance().isAnyEnabled()) {
            binding.toolbar.getMenu().findItem(R.id.ca).setVisible(true);
            binding.toolbar.getMenu().findItem(R.id.cf).setVisible(true);
        } else {
            binding.toolbar.getMenu().findItem(R.id.ca).setVisible(false);
            binding.toolbar.getMenu().findItem(R.id.cf).setVisible(false);
        }

        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.ca:
                        CoolTopRateActivity.forceShowRating(MusicApp.context);
                        break;
                    case R.id.cf: {
                        Activity activity = HomeFragment.this.activity;
                        try {
                            activity.startActivity(new Intent(activity, SearchActivity.class));
                            activity.overridePendingTransition(R.anim.ar, 0);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        break;
                    }
                    case R.id.cj:
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_SUBJECT, HomeFragment.this.activity.getString(R.string.a_));
                            intent.putExtra(Intent.EXTRA_TEXT, String.format(HomeFragment.this.activity.getString(R.string.f5), HomeFragment.this.activity.getString(com.wang.avi.R.string.app_name), HomeFragment.this.activity.getPackageName()));
                            intent.setType("text/plain");
                            Activity activity = HomeFragment.this.activity;
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.a_)));
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });


        if (SettingsManager.getInstance().isAnyEnabled()) {
            // The ad icon appears only once the delay since the first recorded launch has passed
            boolean showNatvieAds;
            SharedPreferences preferences = MusicApp.preferences;
            if (preferences != null) {
                if (preferences.getLong(StringCrypt.decrypt(""), 0L) == 0L) {
                    MusicApp.preferences.edit().putLong(StringCrypt.decrypt(""), System.currentTimeMillis()).apply();
                    showNatvieAds = false;
                } else {
                    long firstTime = MusicApp.preferences.getLong(StringCrypt.decrypt(""), 0L);
                    showNatvieAds = Math.abs(System.currentTimeMillis() - firstTime) >= SongUtils.iconDelayMillis;
                }
            } else {
                showNatvieAds = false;
            }
            if (showNatvieAds) {
                ImageView imageView = new ImageView(getContext());
                AdController.getInstance();
                int iconRes;
                try {
                    AdController.context = MusicApp.context;
                    long lastShown = NetworkRunner.prefs.getLong(StringCrypt.decrypt(""), 0L);
                    if (lastShown != -1L) {
                        long currentTimeMillis = System.currentTimeMillis();
                        NetworkRunner.prefs.edit().putLong(StringCrypt.decrypt(""), currentTimeMillis).apply();
                        if (lastShown != 0L && System.currentTimeMillis() - lastShown > 7200000L) {
                            int count = NetworkRunner.prefs.getInt(StringCrypt.decrypt(""), 0) + 1;
                            NetworkRunner.prefs.edit().putInt(StringCrypt.decrypt(""), count).apply();
                        }
                    }
                    iconRes = IconPicker.randomIconRes();
                } catch (Throwable t) {
                    t.getMessage();
                    iconRes = R.drawable.c3;
                }
                imageView.setImageResource(iconRes);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkRunner.prefs.edit().putLong(StringCrypt.decrypt(""), -1L).apply();
                        AdController adController = AdController.getInstance();
                        Activity activity = HomeFragment.this.activity;
                        if (activity != null && !activity.isFinishing()) {
                            CopyOnWriteArrayList<AdItem> cachedAds = AdStore.cachedAds;
                            AdRegistry registry = AdController.getInstance().registry;
                            synchronized (registry) {
                                registry.items.clear();
                                registry.items.addAll(cachedAds);
                            }
                            AdItem adItem = adController.registry.next();
                            if (adItem != null && adController.canShow(adItem) && !NetworkRunner.isPackageInstalled(adItem.package_name)) {
                                try {
                                    CoolFBAdDialogActivity.adItem = adItem;
                                    activity.startActivity(new Intent(activity, CoolFBAdDialogActivity.class));
                                    activity.overridePendingTransition(R.anim.ae, 0);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            } else if (AdController.getInstance().fallbackAd != null) {
                                try {
                                    activity.startActivity(new Intent(activity, YoudMubsDialogActivity.class));
                                    activity.overridePendingTransition(R.anim.ae, 0);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                });
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable)
                    ((AnimationDrawable) drawable).start();

                binding.toolbar.getMenu().getItem(1).setActionView(imageView);
            } else {
                binding.toolbar.getMenu().getItem(1).setVisible(false);
            }
        } else {
            binding.toolbar.getMenu().getItem(1).setVisible(false);
        }

        binding.drawerLayout.setClipToPadding(false);
        binding.navigationView.setItemIconTintList(null);
        try {
            SkinBackground.applySkin(binding.navigationView, -1.0F, -1.0F);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        TextView versionView = (TextView) binding.navigationView.h.c.getChildAt(0).findViewById(R.id.a2p);
        String versionName;
        try {
            versionName = MusicApp.context.getPackageManager().getPackageInfo(MusicApp.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        versionView.setText(versionName);
        FrameLayout frameLayout = binding.navigationView;
        int i3 = 0;
        if (frameLayout != null && frameLayout.getChildAt(0) != null) {
            ((NavigationMenuView) binding.navigationView.getChildAt(0)).setVerticalScrollBarEnabled(false);
        }

        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return false;
            }
        });
        if (SettingsManager.getInstance().isAnyEnabled()) {
            binding.navigationView.getMenu().findItem(R.id.ca).setVisible(true);
        } else {
            binding.navigationView.getMenu().findItem(R.id.ca).setVisible(false);
        }


        int fetchPage = PrefsHolder.getInstance(MusicApp.context).getInt(MusicSettings.pageIndexKey, 0);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), i3);
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(fetchPage);
        binding.viewPager.b(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                PrefsHolder.getInstance(MusicApp.context).putInt(MusicSettings.pageIndexKey, i);
                if (HomeFragment.this.unreadCount > 0 && HomeFragment.this.pagerAdapter != null && i == 2) {
                    HomeFragment.this.unreadCount = 0;

                    SlidingTabLayout slidingTabLayout = HomeFragment.this.binding.tabLayout;
                    int i2 = 2;
                    int i3 = slidingTabLayout.g_4;
                    if (i2 >= i3) {
                        i2 = i3 - 1;
                    }

                    MsgView msgView = (MsgView) slidingTabLayout.d.getChildAt(i2).findViewById(R$id.rtv_msg_tip);
                    if (msgView != null) {
                        msgView.setVisibility(8);
                    }
                    TaskExecutor.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(StringCrypt.decrypt(""), 0);
                                MusicApp.context.getContentResolver().update(SongParams.CONTENT_URI, contentValues, StringCrypt.decrypt(""), new String[]{StringCrypt.decrypt("")});
                            } catch (Throwable error) {
                                error.getMessage();
                            }
                        }
                    });
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }
        });
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public boolean handleBackPressed() {
        DrawerLayout drawerLayout = binding.drawerLayout;
        View d2 = drawerLayout.d(8388611);
        if ((d2 != null ? drawerLayout.l(d2) : false)) {
            DrawerLayout drawerLayout2 = binding.drawerLayout;
            View d3 = drawerLayout2.d(8388611);
            if (d3 != null) {
                drawerLayout2.b(d3, true);
                return true;
            }
            throw new IllegalArgumentException(ModelList.builderOf("No drawer view found with gravity ").append(DrawerLayout.i(8388611)).toString());
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangeEvent event) {
        if (!isAdded())
            return;

        try {
            SkinBackground.applySkin(binding.navigationView, -1.0F, -1.0F);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownlaodNum(DownloadCountEvent event) {
        this.unreadCount += 1;
        int i = this.unreadCount;

        if (i > 0 && binding != null) {
            if (SettingsManager.getInstance().isAnyEnabled()) {
                SlidingTabLayout slidingTabLayout = binding.tabLayout;
                int i2 = slidingTabLayout.g_4;
                int i4 = 2 >= i2 ? i2 - 1 : 2;
                MsgView msgView = (MsgView) slidingTabLayout.d.getChildAt(i4).findViewById(R$id.rtv_msg_tip);
                if (msgView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
                    DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();
                    msgView.setVisibility(0);
                    if (i <= 0) {
                        msgView.setStrokeWidth(0);
                        msgView.setText("");
                        layoutParams.height = layoutParams.width = (int) (displayMetrics.density * 5.0f);
                    } else {
                        int i7 = (int) (displayMetrics.density * 18.0f);
                        layoutParams.height = i7;
                        if (i <= 0 || i >= 10) {
                            if (i <= 9 || i >= 100) {
                                msgView.setText("99+");
                                layoutParams.width = -2;
                                int i8 = (int) (displayMetrics.density * 6.0f);
                                msgView.setPadding(i8, 0, i8, 0);
                            } else {
                                msgView.setText(ModelList.formatCount(new StringBuilder(), i, ""));
                                layoutParams.width = -2;
                                int i9 = (int) (displayMetrics.density * 6.0f);
                                msgView.setPadding(i9, 0, i9, 0);
                            }
                        } else {
                            msgView.setText(ModelList.formatCount(new StringBuilder(), i, ""));
                            layoutParams.width = i7;
                        }
                    }

                    msgView.setLayoutParams(layoutParams);
                    if (slidingTabLayout.S.get(i4) == null || !slidingTabLayout.S.get(i4).booleanValue()) {
                        int tabCount = slidingTabLayout.g_4;
                        int position = i4 >= tabCount ? tabCount - 1 : i4;

                        View childAt = slidingTabLayout.d.getChildAt(position);

                        MsgView msgView2 = (MsgView) childAt.findViewById(R$id.rtv_msg_tip);
                        if (msgView2 != null) {
                            TextView textView = (TextView) childAt.findViewById(R$id.tv_tab_title);
                            slidingTabLayout.R_2.setTextSize(slidingTabLayout.I);
                            float measureText = slidingTabLayout.R_2.measureText(textView.getText().toString());
                            float descent = slidingTabLayout.R_2.descent() - slidingTabLayout.R_2.ascent();
                            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) msgView2.getLayoutParams();
                            float f2 = slidingTabLayout.r;
                            marginLayoutParams2.leftMargin = f2 >= 0.0f
                                    ? (int) (measureText / 2.0f + f2 / 2.0f + slidingTabLayout.b(4.0f))
                                    : (int) (slidingTabLayout.p + measureText + slidingTabLayout.b(4.0f));
                            int i12 = slidingTabLayout.O;
                            marginLayoutParams2.topMargin = i12 > 0 ? (int) (i12 - descent) / 2 - slidingTabLayout.b(2.0f) : 0;
                            msgView2.setLayoutParams(marginLayoutParams2);
                        }
                        slidingTabLayout.S.put(i4, Boolean.TRUE);
                    }
                }

            }
        }

    }
}

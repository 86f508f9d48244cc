/*
 * Builds the home screen: it inflates a layout holding a toolbar, a navigation drawer, a ViewPager
 * and a tab strip, then wires them together in onViewCreated. Several toolbar and drawer items,
 * the toolbar's second menu slot and the tab badge all depend on SettingsManager.isAnyEnabled().
 * The fragment registers with EventBus in onCreateView and unregisters in onDestroyView, so theme
 * and download-count events reach it only while its view exists. unreadCount is shared between two
 * places: the download-event handler raises it and badges tab 2, and the page listener clears it
 * when tab 2 is selected.
 */
package app.ui.songlist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravano.CoolTopRateActivity;
import com.minetor.activity.CoolFBAdDialogActivity;
import com.minetor.activity.YoudMubsDialogActivity;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.SearchActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.data.SettingsManager;
import app.event.DownloadNumEvent;
import app.event.ThemeChangeEvent;
import app.music.StringCrypt;
import app.provider.SongParams;
import app.recommend.model.AdItem;
import app.recommend.util.AdUtils;
import app.ui.binding.MainDrawerBinding;
import app.ui.home.HomePagerAdapter;
import app.util.AppUtils;
import app.util.DismissDialogListener;
import app.util.MusicSettings;
import app.util.PermissionRequestListener;
import app.util.PrefsHolder;
import app.util.SkinBackground;
import app.util.SongUtils;

import n.c.a.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends SupportFragment {

    /**
     * Set in onCreateView. Every view access in onViewCreated and the handlers relies on it being
     * non-null, which the fragment lifecycle order guarantees.
     */
    public MainDrawerBinding binding;
    public HomePagerAdapter pagerAdapter;
    /**
     * Counts DownloadNumEvents received since tab 2 was last selected. It is held only in memory,
     * so each new fragment instance starts again from zero.
     */
    public int unreadCount = 0;
    public static final String TAG = HomeFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.ci, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.supportActivity;
        // Runtime permissions exist only from API 23 (M). On older versions storage access is
        // granted at install, so no dialog is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppUtils.hasStoragePermission(activity)) {
                // The check runs on every resume, so the dialog returns each time the user comes
                // back without having granted access. The positive button passes request code 102
                // to PermissionRequestListener.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                        .title(R.string.me)
                        .content(R.string.n4)
                        .titleColor(Color.WHITE)
                        .positiveText(R.string.mc)
                        .negativeText(R.string.az)
                        .contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9))
                        .backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0))
                        .cancelable(true)
                        .onPositive(new PermissionRequestListener(activity, 102))
                        .onNegative(new DismissDialogListener());
                // Showing a dialog on an activity that is finishing can fail because its window is
                // going away, so that case is skipped.
                if (!activity.isFinishing()) {
                    builder.show();
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TaskScheduler runs this block on the UI thread after 500 ms. It stores a boolean flag
        // only when isAnyEnabled() is true.
        g.e0.a.TaskScheduler.runOnUIThread(this, new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isAnyEnabled()) {
                    MusicApp.preferences.edit().putBoolean(StringCrypt.decrypt(""), true).apply();
                }
            }
        }, 500L);


        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // The rate (ca) and search (cf) toolbar items are shown only when SettingsManager reports
        // something enabled. Other items keep whatever visibility the menu resource gives them.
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
                // Each branch catches its own failures, so a bad intent or a missing activity
                // cannot crash the toolbar. The method always returns false, which reports the
                // click as unhandled.
                switch (item.getItemId()) {
                    case R.id.ca:
                        CoolTopRateActivity.forceShowRating(MusicApp.context);
                        break;
                    case R.id.cf: {
                        Activity activity = HomeFragment.this.supportActivity;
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
                            intent.putExtra(Intent.EXTRA_SUBJECT, HomeFragment.this.supportActivity.getString(R.string.a_));
                            // The R.string.f5 format receives two arguments, the app name and the
                            // package name, in that order.
                            intent.putExtra(Intent.EXTRA_TEXT, String.format(HomeFragment.this.supportActivity.getString(R.string.f5), HomeFragment.this.supportActivity.getString(R.string.app_name), HomeFragment.this.supportActivity.getPackageName()));
                            intent.setType("text/plain");
                            Activity activity = HomeFragment.this.supportActivity;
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
            boolean showAdIcon;
            SharedPreferences preferences = MusicApp.preferences;
            if (preferences != null) {
                // A stored 0 means no first time has been recorded yet. The current time is saved
                // and the icon stays hidden for this run.
                if (preferences.getLong(StringCrypt.decrypt(""), 0L) == 0L) {
                    MusicApp.preferences.edit().putLong(StringCrypt.decrypt(""), System.currentTimeMillis()).apply();
                    showAdIcon = false;
                } else {
                    long firstTime = MusicApp.preferences.getLong(StringCrypt.decrypt(""), 0L);
                    // Example: if the stored time is T and now is T + iconDelayMillis, the
                    // difference equals the delay and the icon shows. Math.abs makes a clock set
                    // backwards count as an elapsed gap too.
                    showAdIcon = Math.abs(System.currentTimeMillis() - firstTime) >= SongUtils.iconDelayMillis;
                }
            } else {
                showAdIcon = false;
            }
            if (showAdIcon) {
                ImageView imageView = new ImageView(getContext());
                int iconRes;
                try {
                    app.ads2.AdManager.appContext = MusicApp.context;
                    SharedPreferences prefs = MusicApp.preferences;
                    // A stored -1 skips this bookkeeping. The icon's click handler below writes -1
                    // to a preference. Any other value is replaced with the current time, and the
                    // counter is raised only if the previous stamp is non-zero and over 7,200,000
                    // ms (2 hours) old. Example: a stamp from 3 hours ago takes the count from 0
                    // to 1; one from 1 hour ago leaves it unchanged.
                    long lastShown = prefs.getLong(StringCrypt.decrypt(""), 0L);
                    if (lastShown != -1L) {
                        long currentTimeMillis = System.currentTimeMillis();
                        prefs.edit().putLong(StringCrypt.decrypt(""), currentTimeMillis).apply();
                        if (lastShown != 0L && System.currentTimeMillis() - lastShown > 7200000L) {
                            int count = prefs.getInt(StringCrypt.decrypt(""), 0) + 1;
                            prefs.edit().putInt(StringCrypt.decrypt(""), count).apply();
                        }
                    }
                    // Any exception in the try block falls back to R.drawable.c3. That includes
                    // nextInt throwing on an empty iconResIds array.
                    iconRes = AdUtils.iconResIds[AdUtils.random.nextInt(AdUtils.iconResIds.length)];
                } catch (Throwable t) {
                    t.getMessage();
                    iconRes = R.drawable.c3;
                }
                imageView.setImageResource(iconRes);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MusicApp.preferences.edit().putLong(StringCrypt.decrypt(""), -1L).apply();
                        Activity activity = HomeFragment.this.supportActivity;
                        if (activity != null && !activity.isFinishing()) {
                            // Picks one of two dialogs. CoolFBAdDialogActivity is used when nextAd
                            // returns an item that the recommend AdManager allows and whose
                            // package is not installed. Otherwise YoudMubsDialogActivity is used
                            // if fallbackAd is set. If neither applies, the click does nothing
                            // beyond writing the preference.
                            AdItem adItem = app.ads2.AdManager.nextAd();
                            if (adItem != null && app.recommend.AdManager.getInstance().canShow(adItem)
                                    && !app.support.NetworkRunner.isAppInstalled(adItem.package_name)) {
                                try {
                                    // The item is handed over through a static field, so it must
                                    // be set before startActivity for the launched activity to
                                    // read it.
                                    CoolFBAdDialogActivity.adItem = adItem;
                                    activity.startActivity(new Intent(activity, CoolFBAdDialogActivity.class));
                                    activity.overridePendingTransition(R.anim.ae, 0);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            } else if (app.ads2.AdManager.fallbackAd != null) {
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
                // An AnimationDrawable stays on its first frame until start() is called.
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable)
                    ((AnimationDrawable) drawable).start();

                // The slot is picked by position, not by id, so this depends on the order of items
                // in the inflated toolbar menu.
                binding.toolbar.getMenu().getItem(1).setActionView(imageView);
            } else {
                binding.toolbar.getMenu().getItem(1).setVisible(false);
            }
        } else {
            binding.toolbar.getMenu().getItem(1).setVisible(false);
        }

        binding.drawerLayout.setClipToPadding(false);
        // A null tint list keeps the drawer icons in their own colours instead of the theme tint.
        binding.navigationView.setItemIconTintList(null);
        try {
            // The -1.0F arguments are passed as given. A failure here is only logged so the rest
            // of the drawer setup still runs.
            SkinBackground.applySkin(binding.navigationView, -1.0F, -1.0F);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        TextView versionView = binding.navigationView.getHeaderView(0).findViewById(R.id.a2p);
        String versionName;
        try {
            // If the package lookup fails, the header shows an empty version string.
            versionName = MusicApp.context.getPackageManager().getPackageInfo(MusicApp.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        versionView.setText(versionName);
        // The cast assumes the NavigationView's first child is its menu list.
        if (binding.navigationView != null && binding.navigationView.getChildAt(0) != null) {
            ((NavigationMenuView) binding.navigationView.getChildAt(0)).setVerticalScrollBarEnabled(false);
        }

        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes before the action runs. Returning false leaves the tapped item
                // unmarked as selected.
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                new MenuActionTask(HomeFragment.this, item).run();
                return false;
            }
        });
        if (SettingsManager.getInstance().isAnyEnabled()) {
            binding.navigationView.getMenu().findItem(R.id.ca).setVisible(true);
        } else {
            binding.navigationView.getMenu().findItem(R.id.ca).setVisible(false);
        }


        // Restores the last page the user viewed, with 0 as the default.
        int savedPage = PrefsHolder.getInstance(MusicApp.context).getInt(MusicSettings.pageIndexKey, 0);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Setting the offscreen limit to the page count keeps every page's fragment alive instead
        // of recreating pages while swiping.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(savedPage);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.pageIndexKey, position);
                // Clears the badge only when tab 2 is selected with a pending count. The
                // content-provider reset then runs on the IO handler, off the main thread, and its
                // failures are swallowed.
                if (HomeFragment.this.unreadCount > 0 && HomeFragment.this.pagerAdapter != null && position == 2) {
                    HomeFragment.this.unreadCount = 0;

                    HomeFragment.this.binding.tabLayout.hideMsg(2);
                    g.e0.a.TaskScheduler.ioHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ContentValues contentValues = new ContentValues(1);
                                // A single column is set to 0 for the rows matched by the
                                // selection and its one argument.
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
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes an open drawer and consumes the event. Otherwise it returns false so the
        // host handles back.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangeEvent event) {
        // Events are delivered on the main thread, but the fragment may already be detached.
        // Skipping in that case avoids touching a view it no longer owns.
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
    public void updateDownloadCount(DownloadNumEvent event) {
        // The count grows on every event even when the badge is disabled. The badge then shows the
        // running total.
        this.unreadCount += 1;

        // The binding check guards against an event arriving before the view is inflated.
        if (unreadCount > 0 && binding != null) {
            if (SettingsManager.getInstance().isAnyEnabled()) {
                binding.tabLayout.showMsg(2, unreadCount);
            }
        }
    }
}

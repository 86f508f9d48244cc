/*
 * Hosts the player screen. When SettingsManager reports any feature enabled, it shows a
 * ChartPagerAdapter in a view pager with tabs. Otherwise it hides both and places a single
 * PlayerFragment in R.id.wo. The back button and finish() close the page with the R.anim.as exit
 * animation, and an analytics event is logged on creation.
 */
package com.bravavel.freedownload.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;
import app.ui.binding.ContentMainBinding;
import app.data.SettingsManager;
import app.ui.home.ChartPagerAdapter;
import app.player.detail.PlayerFragment;
import app.util.SongUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import n.c.a.SupportActivity;

/**
 * The host container activity for the player page.
 */
public class CoolMusicPlayerActivity extends SupportActivity {

    /**
     * Initial tab index handed to ChartPagerAdapter.
     */
    public static final int DEFAULT_TAB = 0;

    public ChartPagerAdapter pagerAdapter;
    public ContentMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a5);
        SongUtils.setTransparentStatusBar(this);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (SettingsManager.getInstance().isAnyEnabled()) {
            pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager(), DEFAULT_TAB);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // Keeping every page alive offscreen means no tab's fragment is destroyed while the
            // user swipes between tabs.
            binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        } else {
            binding.viewPager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            // A failure during the transaction is printed, which leaves the pager hidden and no
            // fragment placed.
            FragmentManager fragmentManager = null;
            try {
                fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.wo, new PlayerFragment(), null);
                fragmentTransaction.commit();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 means the screen underneath appears without its own animation.
        overridePendingTransition(0, R.anim.as);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

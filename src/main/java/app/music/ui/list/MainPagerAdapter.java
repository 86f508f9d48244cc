/*
 * Builds the song-list pages for a view pager from two settings, each read under the settings
 * object's lock, and serves count, items and titles by position. With autoplay on it creates pages
 * of types 2, 1, 5, 3, 6 and then 4, six in all. With autoplay off it creates 3 and then 4 when
 * caching is on. Titles come from a fixed six-entry array indexed by the same position.
 */
package app.music.ui.list;

import androidx.fragment.app.Fragment;

import app.music.StringCrypt;
import app.data.SettingsManager;
import app.music.ui.list.item.BaseSongListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles = new String[]{
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
    };

    public ArrayList<BaseSongListFragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        SettingsManager settings = SettingsManager.getInstance();
        boolean autoPlayEnabled;
        synchronized (settings) {
            autoPlayEnabled = settings.autoPlayEnabled;
        }
        if (autoPlayEnabled) {
            fragments.add(BaseSongListFragment.createFragment(2));
            fragments.add(BaseSongListFragment.createFragment(1));
            fragments.add(BaseSongListFragment.createFragment(5));
            fragments.add(BaseSongListFragment.createFragment(3));
            fragments.add(BaseSongListFragment.createFragment(6));
        } else {
            SettingsManager cacheSettings = SettingsManager.getInstance();
            boolean cacheEnabled;
            synchronized (cacheSettings) {
                cacheEnabled = cacheSettings.cacheEnabled;
            }
            if (!cacheEnabled) {
                // Returning here also skips the final type 4 page, so with autoplay and caching
                // both off the pager has no pages and getCount is 0.
                return;
            }
            fragments.add(BaseSongListFragment.createFragment(3));
        }
        fragments.add(BaseSongListFragment.createFragment(4));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}

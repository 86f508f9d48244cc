/*
 * Builds the home screen's pager pages once, in the constructor, choosing both the page list and
 * the title array by SettingsManager's isAnyEnabled. getCount and getItem read the built list, but
 * getPageTitle checks isAnyEnabled again on every call. If the flag changes after construction,
 * the pages are paired with the other title array.
 */
package app.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.data.SettingsManager;
import app.home.musiclist.HomeFragment;
import app.reward.RewardFragment;
import app.ui.songlist.LocalMusicFragment;
import app.ui.songlist.MusicFoldersFragment;
import app.ui.songlist.PlaylistsFragment;
import app.ui.songlist.FeaturedPlaylistsFragment;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public String[] titlesShort;
    public String[] titlesLong;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.titlesLong = new String[]{
                MusicApp.context.getString(R.string.o6),
                MusicApp.context.getString(R.string.f3),
                MusicApp.context.getString(R.string.ci),
                MusicApp.context.getString(R.string.lc),
                MusicApp.context.getString(R.string.mm),
                MusicApp.context.getString(R.string.o6),
                MusicApp.context.getString(R.string.ez),
        };
        this.titlesShort = new String[]{
                MusicApp.context.getString(R.string.o6),
                MusicApp.context.getString(R.string.ci),
                MusicApp.context.getString(R.string.mm),
                MusicApp.context.getString(R.string.ez),
        };
        // Enabled gives 7 pages, matching the 7 entries of titlesLong. Disabled gives 4 (skin
        // SongListFragment, LocalMusicFragment, PlaylistsFragment, MusicFoldersFragment), matching
        // titlesShort.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            // The order of these adds matters, because getPageTitle looks titles up by index. With
            // the flag set, the order is HomeFragment, FeaturedPlaylistsFragment,
            // LocalMusicFragment, RewardFragment, PlaylistsFragment, the skin SongListFragment,
            // then MusicFoldersFragment, lining up with titlesLong.
            fragments.add(new HomeFragment());
            fragments.add(new FeaturedPlaylistsFragment());
        } else  {
            // Without the flag, the skin SongListFragment comes first instead of coming after
            // PlaylistsFragment.
            fragments.add(new app.skin.SongListFragment());
        }
        fragments.add(new LocalMusicFragment());
        if (SettingsManager.getInstance().isAnyEnabled()) {
            fragments.add(new RewardFragment());
        }
        fragments.add(new PlaylistsFragment());
        if (SettingsManager.getInstance().isAnyEnabled()) {
            fragments.add(new app.skin.SongListFragment());
        }
        fragments.add(new MusicFoldersFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with the flag cleared, position 3 is MusicFoldersFragment and takes
        // titlesShort[3].
        if (SettingsManager.getInstance().isAnyEnabled()) {
            return this.titlesLong[position];
        } else  {
            return this.titlesShort[position];
        }
    }
}

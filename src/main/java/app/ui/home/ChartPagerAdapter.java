/*
 * Supplies a fixed two-page pager. The constructor builds one PlayerFragment and one
 * LyricsFragment, and getItem and getFragment return those same instances by index. Page titles
 * come from a static array read by the same index, so the fragment list and the title array must
 * keep the same length and order.
 */
package app.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.player.detail.LyricsFragment;
import app.player.detail.PlayerFragment;

import java.util.ArrayList;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    /**
     * This array is filled once, when the class is loaded, so MusicApp.context must already be set
     * before the adapter is first used.
     */
    public static final String[] titles = {
            MusicApp.context.getString(R.string.o6),
            MusicApp.context.getString(R.string.j4),
    };
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ChartPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragments.add(new PlayerFragment());
        fragments.add(new LyricsFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page at this position, as built in the constructor. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

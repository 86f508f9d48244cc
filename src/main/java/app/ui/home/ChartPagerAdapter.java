package app.ui.home;

import androidx.fragment.app.Fragment;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.player.detail.LyricsFragment;
import app.player.detail.PlayerFragment;

import java.util.ArrayList;

public class ChartPagerAdapter extends e.o.a.n_2 {
    /**
     * Read from MusicApp.context when the class loads, so that context must already be set. There
     * is one title per fragment, in the same order.
     */
    public static final String[] titles = {
            MusicApp.context.getString(R.string.o6),
            MusicApp.context.getString(R.string.j4),
    };
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ChartPagerAdapter(e.o.a.h_2 fm, int behavior) {
        super(fm, behavior);
        fragments.add(new PlayerFragment());
        fragments.add(new LyricsFragment());
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment k(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence d(int position) {
        return titles[position];
    }
}

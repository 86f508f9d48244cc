/*
 * Builds a playlist detail screen: a collapsing app bar with the playlist cover and title, above
 * two tabs holding a PlaylistSongsFragment page and a PlaylistListFragment page. newInstance packs
 * id, thumb and name into the arguments. onViewCreated reads them back before wiring the toolbar,
 * tabs and pager, and the pager adapter copies those already-loaded fields into its pages. The
 * cover fades as the app bar collapses.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import app.util.SongUtils;

public class PlaylistDetailFragment extends n.c.a.SupportFragment {

    public String playlistId;
    public String thumbUrl;
    public String playlistName;

    public ImageView coverImage;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Arguments are the only way these values reach the fragment, so a fragment recreated by the
     * system still finds its id, thumbnail and name.
     */
    public static PlaylistDetailFragment newInstance(String id, String thumb, String name) {
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("thumb", thumb);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aj, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // These fields must be set before DetailPagerAdapter is built below, because its
        // constructor copies playlistId and playlistName into the page arguments.
        playlistId = getArguments().getString("id");
        thumbUrl = getArguments().getString("thumb");
        playlistName = getArguments().getString("name");

        coverImage = view.findViewById(R.id.dm);

        SongUtils.loadImageInto(thumbUrl, coverImage, R.drawable.fm);

        Toolbar toolbar = view.findViewById(R.id.a1g);
        toolbar.setTitle(playlistName);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        tabLayout = view.findViewById(R.id.zj);
        viewPager = view.findViewById(R.id.a2w);

        // The tabs still fill in from the adapter set afterwards, because setupWithViewPager
        // listens for adapter changes by default.
        tabLayout.setupWithViewPager(viewPager);

        // The child fragment manager ties the pages to this fragment. Behavior 0 is
        // FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        DetailPagerAdapter adapter = new DetailPagerAdapter(getChildFragmentManager(), 0);
        viewPager.setAdapter(adapter);

        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.gg);
        toolbarLayout.setContentScrimColor(ContextCompat.getColor(supportActivity, R.color.c4));

        appBarLayout = view.findViewById(R.id.e0);
        // Fade the cover image out as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // Worked example for the middle branch: with a 300 px scroll range the divisor
                    // is 200, so an offset of -100 gives alpha 0.5. The first two branches also
                    // keep a zero scroll range out of the division.
                    if (verticalOffset == 0) {
                        coverImage.setAlpha(1f);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        coverImage.setAlpha(0f);
                    } else {
                        float percentage = 1.0f - Math.abs(verticalOffset * 1f) / ((appBarLayout.getTotalScrollRange() / 3f) * 2f);
                        coverImage.setAlpha(percentage);
                    }
                } catch (Throwable err) {
                    err.printStackTrace();
                }
            }
        });

    }

    /**
     * Holds two pre-built pages, with the titles array in the same order as the fragments list, so
     * getPageTitle and getItem share positions.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public final String[] titles = {
                MusicApp.context.getString(R.string.o6),
                MusicApp.context.getString(R.string.ag),
        };

        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public DetailPagerAdapter(FragmentManager fm, int behavior) {
            // Both pages get the same "id" and "name" arguments. Page 0 is the
            // PlaylistSongsFragment and page 1 the PlaylistListFragment.
            super(fm, behavior);

            String id = playlistId;
            String name = playlistName;

            Fragment fragment;
            Bundle bundle;

            fragment = new PlaylistSongsFragment();
            bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", name);

            fragment.setArguments(bundle);
            fragments.add(fragment);

            fragment = new PlaylistListFragment();
            bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", name);

            fragment.setArguments(bundle);
            fragments.add(fragment);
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

}

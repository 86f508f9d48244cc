package app.music.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.data.SettingsManager;
import app.music.event.SearchHistoryEvent;
import app.model.Payload;
import app.music.ui.home.SongListAdapter;
import app.util.PrefsHolder;
import app.music.util.PrefsKeys;

import e.b0.s_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment {
    public TabLayout tabLayout;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ArrayList<Payload> history = new ArrayList<>();
    public e.b.a.h_2 activity;
    public RecyclerView recyclerView;
    public k.a.m.b disposable;
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.pagerAdapter != null) {
            int currentItem = this.viewPager.getCurrentItem();
            String prefsName = PrefsKeys.prefsName;
            PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), currentItem);
        }

        if (this.disposable != null && !this.disposable.e()) {
            this.disposable.f();
        }

        s.a.a.c.b().n(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewPager = view.findViewById(R.id.a2w);
        this.tabLayout = view.findViewById(R.id.zj);
        this.recyclerView = view.findViewById(R.id.ly);
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        this.recyclerView.setHasFixedSize(true);
        SongListAdapter adapter = new SongListAdapter(this.activity, R.layout.gt, this.history, this.recyclerView);
        // set click listener for elements
        adapter.tagClickListener = new TagClickListener(this);

        g.m0.a.a.g.a_2 adapterWrapper = new g.m0.a.a.g.a_2<>(adapter);

        //header
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View headerView = layoutInflater.inflate(R.layout.gs, this.recyclerView, false);

        headerView.setOnClickListener(new ClearHistoryClickListener(this));

        // set the adapter
        this.recyclerView.setAdapter(adapterWrapper);
        // load the search history in the background and show it on the main thread
        k.a.g_2 historySource = new k.a.p.e.b.a_2<>(HistoryLoader.INSTANCE)
                .e(k.a.r.a_2.a).a(k.a.l.a.a_2.a());
        SearchResultConsumer consumer = new SearchResultConsumer(this, adapterWrapper, headerView);
        k.a.o.c onError = k.a.p.b.a_2.e;
        k.a.p.d.d_2 observer = new k.a.p.d.d_2<>(consumer, onError);
        historySource.c(observer);
        this.disposable = observer;

        if (SettingsManager.getInstance().isAnyEnabled() && this.viewPager != null && this.tabLayout != null) {
            // pager setup
            this.pagerAdapter = new MainPagerAdapter(this.getChildFragmentManager(), 0);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOffscreenPageLimit(this.pagerAdapter.getPageCount());
            // tab layout setup
            this.tabLayout.setupWithViewPager(this.viewPager);
            try {
                String prefsName = PrefsKeys.prefsName;
                this.viewPager.setCurrentItem(PrefsHolder.getInstance(MusicApp.context).prefs.getInt(StringCrypt.decrypt(""), 0));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        s.a.a.c.b().k(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (e.b.a.h_2) this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gq, null);
    }

    @s.a.a.m_2(threadMode = ThreadMode.BACKGROUND)
    public void updateSearchHistory(SearchHistoryEvent event) {
        final ArrayList<Payload> results = s_2.M();
        g.e0.a.e_2.f(this.activity, new Runnable() {
            @Override
            public void run() {
                if (results == null || results.size() == 0) {
                    if (SearchFragment.this.recyclerView != null)
                        SearchFragment.this.recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
}

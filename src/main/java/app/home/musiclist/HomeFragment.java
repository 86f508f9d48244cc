/*
 * Builds the home feed: a vertical RecyclerView of MusicModel sections inside a
 * SwipeRefreshLayout. onViewCreated turns on the refreshing indicator, registers seven delegates
 * on a MultiItemTypeAdapter over items, and starts a HomeDataLoader through the same
 * cancel-then-execute steps that each pull-to-refresh uses. Each delegate accepts exactly one
 * section type, so each type has a single row shape. Banner delegates set up a Banner sized to the
 * screen. Each list delegate sets a header click listener and a title, then fills a nested
 * RecyclerView with its own adapter over section.list. Only one loadTask is current at a time, and
 * onDestroyView cancels it.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.ui.home.HomeBannerAdapter;
import app.ui.home.TitledBannerAdapter;
import app.ui.widget.listeners.EdgeSpacingDecoration;
import app.ui.widget.listeners.UniformSpacingDecoration;
import app.util.SongUtils;

/**
 * Home screen: a RecyclerView of MusicModel sections. Each row is drawn by the delegate whose isForViewType()
 * matches its type, and the list is reloaded by pull-to-refresh.
 */
public class HomeFragment extends n.c.a.SupportFragment {
    /**
     * Backing list for the MultiItemTypeAdapter; every element is cast to MusicModel by each
     * delegate.
     */
    public ArrayList<MusicModel> items = new ArrayList<>();
    /**
     * Holds the latest HomeDataLoader; each start, initial or refresh, cancels the one held here
     * before replacing it.
     */
    public g.e0.a.Task<ArrayList<MusicModel>> loadTask;
    public RecyclerView recyclerView;
    /**
     * Kept in a field so StopRefreshRunnable can reach it through the loader's host and switch the
     * indicator off.
     */
    public SwipeRefreshLayout refreshLayout;

    @Nullable @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        return inflater.inflate(R.layout.ar, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up pull to refresh
        refreshLayout = view.findViewById(R.id.za);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(MusicApp.context, R.color.bm));
        // Each refresh passes the previous loadTask to TaskScheduler.cancel, then replaces it with a new
        // HomeDataLoader.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadTask != null) {
                    g.e0.a.TaskScheduler.cancel(loadTask); // Cancel queued or running
                }
                // The loader is handed this fragment, which gives it access to items and
                // refreshLayout.
                loadTask = new HomeDataLoader(HomeFragment.this);
                g.e0.a.TaskScheduler.execute(loadTask);
            }
        });

        recyclerView = view.findViewById(R.id.v5);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(MusicApp.context);
        // Vertical list of sections; each section row holds its own nested layout manager.
        recyclerView.setLayoutManager(layoutManager);

        // Delegates pick rows by MusicModel.type: 2 and 13 are banners, 6, 14, 12 and 3 are nested
        // lists, and 11 is three fixed icons. Every item must be a MusicModel, or the casts in isForViewType()
        // throw.
        g.m0.a.a.MultiItemTypeAdapter adapter = new g.m0.a.a.MultiItemTypeAdapter<>(supportActivity, items);
        // The seven delegates check the types 2, 13, 6, 14, 12, 3 and 11, one type each, so their
        // order does not change which delegate draws a row.
        adapter.addItemViewDelegate(new SingleBannerDelegate());
        adapter.addItemViewDelegate(new BannerTypeDelegate());
        adapter.addItemViewDelegate(new GridSectionDelegate());
        adapter.addItemViewDelegate(new LimitedGridDelegate());
        adapter.addItemViewDelegate(new HorizontalListDelegate());
        adapter.addItemViewDelegate(new GridDelegate());
        adapter.addItemViewDelegate(new ThreeIconDelegate());
        recyclerView.setAdapter(adapter);

        // Load init data
        refreshLayout.setRefreshing(true);
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask); // Cancel queued or running
        }
        loadTask = new HomeDataLoader(this);
        g.e0.a.TaskScheduler.execute(loadTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field keeps the old task, and onViewCreated passes it to TaskScheduler.cancel again before
        // replacing it.
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask);
        }
    }

    /**
     * Draws type 2 sections as a gallery Banner filled by HomeBannerAdapter from section.list.
     */
    public class SingleBannerDelegate implements g.m0.a.a.e.ItemViewDelegate {
        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 2;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            // Init banner
            Banner banner = (Banner) holder.getView(R.id.eo);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            // Worked example: on a screen 1920 px tall where dpToPx(45) returns 135, the height is
            // 1920 / 3 - 135 = 640 - 135 = 505 px; the division is integer division.
            params.height = SongUtils.getScreenHeight() / 3 - SongUtils.dpToPx(45.0F);
            banner.addBannerLifecycleObserver(supportActivity) // add a lifecycle observer
                .setBannerGalleryMZ(SongUtils.dpToPx(10.0F))
                .setAdapter(new HomeBannerAdapter(supportActivity, section.list)) // Set adapter
                .setIndicator(new CircleIndicator(MusicApp.context));
        }

        @Override public int getItemViewLayoutId() {
            // The same row layout as BannerTypeDelegate; the two differ only in the banner
            // adapter.
            return R.layout.am;
        }
    }

    /**
     * Draws type 13 sections, with the same sizing and gallery setup as type 2 but filled by
     * TitledBannerAdapter.
     */
    public class BannerTypeDelegate implements g.m0.a.a.e.ItemViewDelegate {
        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 13;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.am;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            // Init banner
            Banner banner = (Banner) holder.getView(R.id.eo);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = SongUtils.getScreenHeight() / 3 - SongUtils.dpToPx(45.0F);
            banner.addBannerLifecycleObserver(supportActivity) // add a lifecycle observer
                    .setBannerGalleryMZ(SongUtils.dpToPx(10.0F))
                    .setAdapter(new TitledBannerAdapter(supportActivity, section.list)) // Set adapter
                    .setIndicator(new CircleIndicator(MusicApp.context));
        }
    }

    /**
     * Draws type 6 sections as a titled three-column grid filled by ChartAdapter; a click on the
     * header view goes to ListClickListener.
     */
    public class GridSectionDelegate implements g.m0.a.a.e.ItemViewDelegate {
        /**
         * The listener and adapter are given this delegate, not the fragment, and can reach the
         * fragment through this field.
         */
        public final HomeFragment fragment = HomeFragment.this;

        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 6;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.ch;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            // A new listener bound to this row's section is set on every bind, so a recycled row
            // never keeps the previous section's target.
            holder.getView(R.id.qh).setOnClickListener(new ListClickListener(this, section));
            ((TextView) holder.getView(R.id.title)).setText(section.name);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.v5);
            // Recycled rows keep their decorations. A null adapter marks the first bind of this
            // nested list, so the spacing is added once; without this check, each rebind would add
            // another decoration and widen the gaps.
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new UniformSpacingDecoration(SongUtils.dpToPx(8.0F)));
            }
            recyclerView.setPadding(SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F),
                    SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F));
            recyclerView.setHasFixedSize(true);
            // The layout manager and adapter are replaced on every bind, so a recycled row always
            // shows the current section's list.
            recyclerView.setLayoutManager(new GridLayoutManager(MusicApp.context, 3));
            ChartAdapter adapter = new ChartAdapter(this, supportActivity, R.layout.cf, section.list);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Draws type 12 sections as a titled horizontal strip filled by PlaylistAdapter; a click on
     * the header view goes to PlaylistOpenListener.
     */
    public class HorizontalListDelegate implements g.m0.a.a.e.ItemViewDelegate {
        public final HomeFragment fragment = HomeFragment.this;

        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 12;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.ch;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            holder.getView(R.id.qh).setOnClickListener(new PlaylistOpenListener(this, section));
            ((TextView) holder.getView(R.id.title)).setText(section.name);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.v5);
            if (recyclerView.getAdapter() == null) {
                // Spacing is added only on first bind, for the same reason as in
                // GridSectionDelegate.
                recyclerView.addItemDecoration(new EdgeSpacingDecoration(SongUtils.dpToPx(12.0F)));
            }
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context,
                    LinearLayoutManager.HORIZONTAL, false));
            // Horizontal padding only, since this strip scrolls sideways.
            recyclerView.setPadding(SongUtils.dpToPx(8.0F), 0, SongUtils.dpToPx(8.0F), 0);
            PlaylistAdapter adapter = new PlaylistAdapter(this, supportActivity, R.layout.hu, section.list);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Draws type 14 sections as a titled three-column grid filled by ArtistAdapter; a click on the
     * header view goes to SongListOpenListener.
     */
    public class LimitedGridDelegate implements g.m0.a.a.e.ItemViewDelegate {
        public final HomeFragment fragment = HomeFragment.this;

        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 14;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.ch;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            holder.getView(R.id.qh).setOnClickListener(new SongListOpenListener(this, section));
            ((TextView) holder.getView(R.id.title)).setText(section.name);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.v5);
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new UniformSpacingDecoration(SongUtils.dpToPx(8.0F)));
            }
            recyclerView.setPadding(SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F),
                    SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(MusicApp.context, 3));
            // At most six entries, two rows of the three-column grid. subList is a view backed by
            // section.list.
            List<MusicModel.HomeDataModel> list = section.list.size() > 6 ? section.list.subList(0, 6) : section.list;
            ArtistAdapter adapter = new ArtistAdapter(this, supportActivity, R.layout.cf, list);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Draws type 3 sections as a titled three-column grid filled by SectionItemAdapter with layout
     * ah; a click on the header view goes to CategoryClickListener.
     */
    public class GridDelegate implements g.m0.a.a.e.ItemViewDelegate {
        public final HomeFragment fragment = HomeFragment.this;

        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 3;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.ch;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            holder.getView(R.id.qh).setOnClickListener(new CategoryClickListener(this, section));
            ((TextView) holder.getView(R.id.title)).setText(section.name);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.v5);
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new UniformSpacingDecoration(SongUtils.dpToPx(8.0F)));
            }
            recyclerView.setPadding(SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F),
                    SongUtils.dpToPx(8.0F), SongUtils.dpToPx(8.0F));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(MusicApp.context, 3));
            SectionItemAdapter adapter = new SectionItemAdapter(this, supportActivity, R.layout.ah, section.list);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Draws type 11 sections as three fixed icons in layout gj; this row has no nested list.
     */
    public class ThreeIconDelegate implements g.m0.a.a.e.ItemViewDelegate {
        public final HomeFragment fragment = HomeFragment.this;

        @Override
        public boolean isForViewType(Object item, int position) {
            MusicModel section = (MusicModel) item;
            return section.type == 11;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.gj;
        }

        @Override
        public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
            MusicModel section = (MusicModel) item;
            // Each icon gets a listener only if the list has an entry for it. With fewer than
            // three entries, the later icons lose any listener an earlier bind gave them.
            if (section.list.size() >= 1) {
                // Entry 0 opens through MusicItemClickListener, entry 1 through
                // PlaylistItemClickListener and entry 2 through SongItemClickListener.
                MusicModel.HomeDataModel model = section.list.get(0);
                holder.getView(R.id.a1j).setOnClickListener(new MusicItemClickListener(this, model));
            } else {
                holder.getView(R.id.a1j).setOnClickListener(null);
            }
            if (section.list.size() >= 2) {
                MusicModel.HomeDataModel model = section.list.get(1);
                holder.getView(R.id.nq).setOnClickListener(new PlaylistItemClickListener(this, model));
            } else {
                holder.getView(R.id.nq).setOnClickListener(null);
            }
            if (section.list.size() >= 3) {
                MusicModel.HomeDataModel model = section.list.get(2);
                holder.getView(R.id.a34).setOnClickListener(new SongItemClickListener(this, model));
            } else {
                holder.getView(R.id.a34).setOnClickListener(null);
            }
        }
    }

}

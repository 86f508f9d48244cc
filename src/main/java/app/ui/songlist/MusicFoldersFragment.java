/*
 * Lists the folders found under external storage with their song counts. bindViews sets
 * storageDir, shows the refresh spinner, builds a CommonAdapter over items and registers
 * loaderCallbacks under id 6. The loader is a FolderLoader over storageDir, and onLoadFinished
 * replaces items and hides the spinner after a delay. Pulling to refresh restarts the loader with
 * the callbacks registered under id 6. Row clicks and the more button go to ItemClickListener and
 * ItemMoreClickListener with the row's DownloadBatch.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.loader.FolderLoader;
import app.model.DownloadBatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * UI页面：本地音乐文件夹
 */
public class MusicFoldersFragment extends BaseLoaderFragment {

    public File storageDir;
    public SwipeRefreshLayout refreshLayout;
    public List<DownloadBatch> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * These callbacks are registered under id 6 in bindViews, and onRefresh looks them up by the
     * same id, so both ids must match.
     */
    public LoaderManager.LoaderCallbacks<List<DownloadBatch>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<DownloadBatch>>() {

        @Override
        public Loader<List<DownloadBatch>> onCreateLoader(int id, Bundle args) {
            // storageDir is assigned in bindViews, so the loader must not be created before that.
            return new FolderLoader(MusicApp.context, storageDir);
        }

        @Override
        public void onLoadFinished(Loader<List<DownloadBatch>> loader, final List<DownloadBatch> data) {
            // The spinner is hidden 500 ms later even when data is null or the fragment is
            // detached.
            refreshLayout.postDelayed(new RefreshTask(MusicFoldersFragment.this), 500);

            // Updates are skipped once the fragment is detached. A null result keeps the previous
            // list.
            if (isAdded() && data != null) {
                items.clear();
                items.addAll(data);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        // Nothing is released on reset, so items keeps its last contents.
        @Override
        public void onLoaderReset(Loader<List<DownloadBatch>> loader) {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.cb;
    }

    @Override
    public void bindViews(View view) {
        // The scan root is the external storage root.
        storageDir = Environment.getExternalStorageDirectory();
        refreshLayout = view.findViewById(R.id.zd);
        // The spinner shows at once and is only cleared by the delayed task in onLoadFinished.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(MusicApp.context, R.color.bm));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新时用已注册的回调交给加载器处理
                LoaderManager.LoaderCallbacks callbacks = loaders.get(6);
                // With nothing registered under id 6, a pull does nothing and the spinner stays
                // visible.
                if (callbacks != null) {
                    LoaderManager.getInstance(MusicFoldersFragment.this).restartLoader(6, null, callbacks);
                }
            }
        });

        recyclerView = view.findViewById(R.id.la);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));
        recyclerView.setHasFixedSize(true);

        // The adapter shares items, and onLoadFinished replaces its contents in place, so only
        // notifyDataSetChanged is needed.
        final g.m0.a.a.CommonAdapter adapter = new g.m0.a.a.CommonAdapter(getContext(), R.layout.c_, items) {
            @Override
            public void convert(g.m0.a.a.e.ViewHolder holder, Object item, int position) {
                // Each row shows the folder name, then the count, a space and the R.string.o6
                // label; for example, a count of 12 shows "12 " followed by that label.
                final DownloadBatch downloadBatch = (DownloadBatch) item;
                ((TextView) holder.getView(R.id.title)).setText(downloadBatch.file.getName());
                ((TextView) holder.getView(R.id.e7)).setText(downloadBatch.count+" "+ MusicApp.context.getString(R.string.o6));

                holder.getView(R.id.q5).setOnClickListener(new ItemMoreClickListener(this, downloadBatch));
                holder.itemView.setOnClickListener(new ItemClickListener(this, downloadBatch));
            }
        };

        recyclerView.setAdapter(adapter);

        // 注册加载回调（仅在尚未注册时）
        // An existing entry for id 6 is kept rather than replaced.
        if (loaders.get(6) == null) {
            loaders.put(6, loaderCallbacks);
        }
    }

}

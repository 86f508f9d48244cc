/*
 * Base for fragments that inflate a layout chosen by the subclass, pass the inflated root to
 * bindViews, and then start every loader registered in the loaders map on the fragment's own
 * LoaderManager. Subclasses must fill loaders before onViewCreated runs. A loader that already
 * exists from an earlier view is restarted rather than reused, so it delivers fresh data to the
 * new views.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public abstract class BaseLoaderFragment extends n.c.a.SupportFragment {
    /**
     * Maps loader id to callbacks; an entry added after onViewCreated is not started until the
     * next time the view is created.
     */
    public SparseArray<LoaderManager.LoaderCallbacks> loaders = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Start each registered loader, or restart it if it already exists
        for (int i = 0; i < loaders.size(); i++) {
            int loaderId = loaders.keyAt(i);
            LoaderManager.LoaderCallbacks callbacks = loaders.get(loaderId);
            Loader loader = LoaderManager.getInstance(this).getLoader(loaderId);
            if (loader == null) {
                LoaderManager.getInstance(this).initLoader(loaderId, null, callbacks);
            } else {
                LoaderManager.getInstance(this).restartLoader(loaderId, null, callbacks);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View root);

    public abstract class SimpleLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {
    }
}

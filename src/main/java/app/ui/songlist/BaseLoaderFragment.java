package app.ui.songlist;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLoaderFragment extends n.c.a.h_2 {
    public SparseArray<e.r.a.a_2.a_3> loaders = new SparseArray<>();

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
            e.r.a.a_2.a_3 callbacks = loaders.get(loaderId);
            e.r.b.c loader = e.r.a.a_2.b(this).c(loaderId);
            if (loader == null) {
                e.r.a.a_2.b(this).d(loaderId, null, callbacks);
            } else {
                e.r.a.a_2.b(this).e(loaderId, null, callbacks);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View root);

    public abstract class SimpleLoaderCallbacks<D> implements e.r.a.a_2.a_3<D> {
    }
}

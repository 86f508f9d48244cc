package app.music.ui.list;

import android.view.View;

import java.util.ArrayList;

public final class SearchResultConsumer implements k.a.o.c {
    public final SearchFragment fragment;
    public final g.m0.a.a.g.a_2 adapter;
    public final View view;

    @Override
    public final void accept(Object obj) {
        SearchFragment fragment = this.fragment;
        g.m0.a.a.g.a_2 adapter = this.adapter;
        View view = this.view;
        ArrayList list = (ArrayList) obj;
        if (!fragment.activity.isFinishing()) {
            fragment.history.clear();
            fragment.history.addAll(list);
            if (fragment.history.size() > 0 && adapter.b.j() == 0) {
                e.f.i_2 views = adapter.b;
                views.h(views.j() + 200000, view);
            }

            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    public SearchResultConsumer(SearchFragment fragment, g.m0.a.a.g.a_2 adapter, View view) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.view = view;
    }
}

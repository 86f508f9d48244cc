package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final HomeFragment.GridDelegate holder;
    public final MusicModel model;

    public CategoryClickListener(HomeFragment.GridDelegate holder, MusicModel model1) {
        this.holder = holder;
        model = model1;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.GridDelegate delegate = this.holder;
        MusicModel musicModel = this.model;
        n.c.a.a_2 transaction = delegate.fragment.c_3.C().m();
        String id = musicModel.id;
        String name = musicModel.name;
        ChartListFragment fragment = new ChartListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        ((n.c.a.a_2.a_3) transaction).a(fragment, 0);
    }
}

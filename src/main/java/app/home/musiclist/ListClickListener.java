package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public final class ListClickListener implements View.OnClickListener {
    public final HomeFragment.GridSectionDelegate holder;
    public final MusicModel model;

    public ListClickListener(HomeFragment.GridSectionDelegate holder, MusicModel model1) {
        this.holder = holder;
        model = model1;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.GridSectionDelegate gridSectionDelegate = this.holder;
        MusicModel musicModel = this.model;
        n.c.a.a_2 transaction = gridSectionDelegate.fragment.c_3.C().m();
        String id = musicModel.id;
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        ((n.c.a.a_2.a_3) transaction).a(fragment, 0);
    }
}

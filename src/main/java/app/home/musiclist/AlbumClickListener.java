package app.home.musiclist;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

public class AlbumClickListener implements View.OnClickListener {
    public final SectionItemAdapter adapter;
    public final MusicModel.HomeDataModel item;

    public AlbumClickListener(SectionItemAdapter sectionItemAdapter, MusicModel.HomeDataModel homeDataModel) {
        adapter = sectionItemAdapter;
        item = homeDataModel;
    }

    @Override
    public void onClick(View view) {
        SettingsManager settings = SettingsManager.getInstance();
        if (!settings.isAnyEnabled()) {
            return;
        }
        n.c.a.a_2 transaction = adapter.owner.fragment.c_3.C().m();
        PlaylistDetailFragment fragment = PlaylistDetailFragment.newInstance(item.id, item.thumbnails, item.name);
        ((n.c.a.a_2.a_3) transaction).a(fragment, 0);
    }
}

package app.music.ui.list;

import android.graphics.Color;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class ClearHistoryClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    @Override
    public void onClick(View v) {
        SearchFragment fragment = this.fragment;
        g.a.a.g_2.a_2 builder = new g.a.a.g_2.a_2(fragment.activity);
        builder.a(R.string.c7);
        builder.j(R.string.c3);
        builder.k(Color.WHITE);
        builder.h(R.string.lz);
        builder = builder.g(R.string.az);
        builder.b(e.i.b.a_2.b(MusicApp.context, R.color.c9));
        builder.H = e.i.b.a_2.b(MusicApp.context, R.color.c0);
        builder.A = true;
        builder.u = new ClearHistoryListener(fragment);
        builder.v = new DismissDialogListener(fragment);
        g.a.a.g_2 dialog = new g.a.a.g_2(builder);
        dialog.show();
    }

    public ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}

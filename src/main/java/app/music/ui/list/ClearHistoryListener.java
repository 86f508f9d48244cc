package app.music.ui.list;

import android.view.View;

import app.provider.FolderParams;

import com.bravavel.freedownload.MusicApp;

import g.a.a.b;
import g.a.a.g_2;
import g.e0.a.e_2;

public class ClearHistoryListener implements g_2.g_3 {
    public final SearchFragment host;

    public ClearHistoryListener(SearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void a(g_2 dialog, b action) {
        dialog.dismiss();
        host.history.clear();
        host.recyclerView.getAdapter().notifyDataSetChanged();
        host.recyclerView.setVisibility(View.GONE);
        e_2.c(new Runnable() {
            @Override
            public void run() {
                MusicApp.context.getContentResolver().delete(FolderParams.CONTENT_URI, null, null);
            }
        });
    }
}

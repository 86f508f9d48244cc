package app.skin;

import com.bravavel.freedownload.ui.ThemeAdapter;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.bravavel.freedownload.ui.CoolThemeActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import g.a.a.g_2;

public class SkinDialogClickListener implements View.OnClickListener {

    public final ThemeAdapter holder;
    public final g.m0.a.a.e.c adapter;
    public final MusicSkinModel model;

    public SkinDialogClickListener(ThemeAdapter holder, g.m0.a.a.e.c adapter, MusicSkinModel model) {
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        g_2.a_2 builder;
        g_2.g_3 onItemClicklistener;
        if (adapter.a(R.id.a0t).getVisibility() == View.VISIBLE) {
            builder = new g_2.a_2(holder.themeActivity);
            builder.b(e.i.b.a_2.b(MusicApp.context, R.color.c9));
            builder.a(R.string.p0);
            builder.H = e.i.b.a_2.b(MusicApp.context, R.color.c0);
            builder.n = this.holder.themeActivity.getString(R.string.az);
            onItemClicklistener = new g_2.g_3() {
                @Override
                public void a(g_2 bottomSheetDialog,
                                                        g.a.a.b button) {
                    bottomSheetDialog.dismiss();
                }
            };
        } else {
            builder = new g_2.a_2(holder.themeActivity);
            builder.b(e.i.b.a_2.b(MusicApp.context, R.color.c2));
            builder.a(R.string.oz);
            builder.b(e.i.b.a_2.b(MusicApp.context, R.color.c9));
            builder.H = e.i.b.a_2.b(MusicApp.context, R.color.c0);
            builder.n = holder.themeActivity.getString(R.string.az);
            builder.v = new g_2.g_3() {
                @Override
                public void a(g_2 bottomSheetDialog,
                                                        g.a.a.b button) {
                    bottomSheetDialog.dismiss();
                }
            };
            builder.m = holder.themeActivity.getString(R.string.lz);
            builder.u = new g_2.g_3() {
                @Override
                public void a(g_2 bottomSheetDialog,
                                                        g.a.a.b button) {
                    // delete skin image
                    g.e0.a.e_2.b(new DeleteSkinTask(holder.themeActivity, model));
                }
            };
            builder.n = holder.themeActivity.getString(R.string.az);
            onItemClicklistener = new g_2.g_3() {
                @Override
                public void a(g_2 bottomSheetDialog,
                                                        g.a.a.b button) {
                    bottomSheetDialog.dismiss();
                }
            };
        }

        builder.v = onItemClicklistener;
        builder.i();
    }
}

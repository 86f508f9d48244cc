package app.skin;

import com.bravavel.freedownload.ui.ThemeAdapter;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.bravavel.freedownload.ui.CoolThemeActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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
        MaterialDialog.Builder builder;
        MaterialDialog.SingleButtonCallback onItemClicklistener;
        if (adapter.a(R.id.a0t).getVisibility() == View.VISIBLE) {
            builder = new MaterialDialog.Builder(holder.themeActivity);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
            builder.content(R.string.p0);
            builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
            builder.negativeText(this.holder.themeActivity.getString(R.string.az));
            onItemClicklistener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog bottomSheetDialog,
                                    DialogAction button) {
                    bottomSheetDialog.dismiss();
                }
            };
        } else {
            builder = new MaterialDialog.Builder(holder.themeActivity);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c2));
            builder.content(R.string.oz);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
            builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
            builder.negativeText(holder.themeActivity.getString(R.string.az));
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog bottomSheetDialog,
                                    DialogAction button) {
                    bottomSheetDialog.dismiss();
                }
            });
            builder.positiveText(holder.themeActivity.getString(R.string.lz));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog bottomSheetDialog,
                                    DialogAction button) {
                    // delete skin image
                    g.e0.a.e_2.b(new DeleteSkinTask(holder.themeActivity, model));
                }
            });
            builder.negativeText(holder.themeActivity.getString(R.string.az));
            onItemClicklistener = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog bottomSheetDialog,
                                    DialogAction button) {
                    bottomSheetDialog.dismiss();
                }
            };
        }

        builder.onNegative(onItemClicklistener);
        builder.show();
    }
}

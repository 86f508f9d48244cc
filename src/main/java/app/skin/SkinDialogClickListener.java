/*
 * Click handler for a theme item that opens a MaterialDialog chosen by whether the holder's a0t
 * view is visible. When it is, the dialog shows a message and a dismissing negative button only.
 * Otherwise it asks for confirmation, and its positive button schedules a DeleteSkinTask for this
 * model. In both cases the callback held in dismissCallback is attached as the negative action
 * just before the dialog is shown.
 */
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

    public final ThemeAdapter themeAdapter;
    public final g.m0.a.a.e.ViewHolder viewHolder;
    public final MusicSkinModel model;

    public SkinDialogClickListener(ThemeAdapter themeAdapter, g.m0.a.a.e.ViewHolder viewHolder, MusicSkinModel model) {
        this.themeAdapter = themeAdapter;
        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog.Builder builder;
        MaterialDialog.SingleButtonCallback dismissCallback;
        // Visibility is read at click time, so the dialog follows the item's current view state
        // rather than any flag on the model.
        if (viewHolder.getView(R.id.a0t).getVisibility() == View.VISIBLE) {
            builder = new MaterialDialog.Builder(themeAdapter.themeActivity);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
            builder.content(R.string.p0);
            builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
            builder.negativeText(this.themeAdapter.themeActivity.getString(R.string.az));
            dismissCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog,
                                    DialogAction button) {
                    dialog.dismiss();
                }
            };
        } else {
            builder = new MaterialDialog.Builder(themeAdapter.themeActivity);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c2));
            builder.content(R.string.oz);
            builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
            builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
            builder.negativeText(themeAdapter.themeActivity.getString(R.string.az));
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog,
                                    DialogAction button) {
                    dialog.dismiss();
                }
            });
            builder.positiveText(themeAdapter.themeActivity.getString(R.string.lz));
            // The positive callback only schedules the deletion off the main thread.
            // DeleteSkinTask itself removes the file and provider row, then updates the theme list
            // and grid.
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog,
                                    DialogAction button) {
                    // delete skin image
                    g.e0.a.TaskScheduler.execute(new DeleteSkinTask(themeAdapter.themeActivity, model));
                }
            });
            builder.negativeText(themeAdapter.themeActivity.getString(R.string.az));
            dismissCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog,
                                    DialogAction button) {
                    dialog.dismiss();
                }
            };
        }

        // Setting the negative action after the branch gives both dialog kinds one shared place
        // for it. show builds and displays the dialog in one step.
        builder.onNegative(dismissCallback);
        builder.show();
    }
}

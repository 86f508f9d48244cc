/*
 * Builds a prompt whose content view is inflated once in the constructor, with three click targets
 * wired to listeners that close it, hide it, or close it and open another app. show() wraps that
 * view in a MaterialDialog and stores it in dialog, which all three listeners read, so they only
 * act after show() has run. An analytics event is logged each time the prompt is constructed.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.umeng.analytics.MobclickAgent;

import app.music.StringCrypt;

public class DownloadPromptDialog {
    public View contentView;
    public MaterialDialog dialog;
    public Activity activity;

    public DownloadPromptDialog(Activity activity) {
        this.activity = activity;
        // Inflated with no parent so the view can be handed to customView in show().
        contentView = LayoutInflater.from(activity).inflate(R.layout.gi, null);
        contentView.findViewById(R.id.ga).setOnClickListener(new CloseDialogClickListener(this));
        contentView.findViewById(R.id.fp).setOnClickListener(new HideDialogClickListener(this));
        contentView.findViewById(R.id.te).setOnClickListener(new OpenMusicAppClickListener(this));
        MobclickAgent.onEvent(MusicApp.context, StringCrypt.decrypt(""));
    }

    public void show() {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(contentView, false);
        dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.i7);
        // Back presses and outside taps do not close the dialog, so the three buttons are the only
        // way out.
        dialog.setCancelable(false);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}

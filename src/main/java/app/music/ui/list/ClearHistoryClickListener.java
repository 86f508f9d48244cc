/*
 * Asks for confirmation before clearing the search history when the history header is tapped. The
 * dialog's confirm and cancel buttons hand off to ClearHistoryListener and DismissDialogListener,
 * both built with the same fragment.
 */
package app.music.ui.list;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class ClearHistoryClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    @Override
    public void onClick(View v) {
        // Built on fragment.activity, so the fragment must already be attached, with activity set
        // in onAttach, before a click arrives.
        new MaterialDialog.Builder(fragment.activity)
                .content(R.string.c7)
                .title(R.string.c3)
                .titleColor(Color.WHITE)
                .positiveText(R.string.lz)
                .negativeText(R.string.az)
                .contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9))
                .backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0))
                .cancelable(true)
                .onPositive(new ClearHistoryListener(fragment))
                .onNegative(new DismissDialogListener(fragment))
                .show();
    }

    public ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}

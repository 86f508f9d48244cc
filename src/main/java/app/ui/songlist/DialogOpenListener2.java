package app.ui.songlist;

import android.view.View;

public final class DialogOpenListener2 implements View.OnClickListener {
    public final SongListFragment4 dialog;

    public DialogOpenListener2(SongListFragment4 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.p();
    }
}

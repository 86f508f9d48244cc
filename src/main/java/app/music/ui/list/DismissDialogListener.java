package app.music.ui.list;

import g.a.a.b;
import g.a.a.g_2;

public class DismissDialogListener implements g_2.g_3 {
    public DismissDialogListener(SearchFragment fragment) {
    }

    @Override
    public void a(g_2 dialog, b action) {
        dialog.dismiss();
    }
}

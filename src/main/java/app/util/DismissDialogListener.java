package app.util;

public class DismissDialogListener implements g.a.a.g_2.g_3 {
    @Override
    public void a(g.a.a.g_2 dialog, g.a.a.b which) {
        dialog.dismiss();
    }
}

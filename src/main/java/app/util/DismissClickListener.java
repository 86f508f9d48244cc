package app.util;

import dialog.BottomSheetDialog;
import dialog.DialogAction;

public class DismissClickListener implements BottomSheetDialog.OnItemClickListener {
    @Override
    public void onItemClick(BottomSheetDialog dialog, DialogAction item) {
        dialog.dismiss();
    }
}

/*
 * Base for bottom-sheet dialog fragments. A subclass supplies a layout id and an initContentView
 * hook; this class inflates the layout once, places it in a BottomSheetDialog with a transparent
 * container, and makes the sheet hideable. It sets the peek height to the content's measured
 * height and expands the sheet on start. contentView is reused if onCreateDialog runs again, and
 * onDestroy detaches it from its parent.
 */
package app.ads.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public Dialog dialog;
    public Context context;

    public View contentView;
    public BottomSheetBehavior behavior;

    /**
     * 添加contentView
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initContentView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BottomSheetDialog(getContext(), getTheme());
        // 设置contentView
        if (contentView == null) {
            // Uses the context saved in onAttach; initContentView runs only on the first
            // inflation, and subclasses can rely on contentView being set when it does.
            this.contentView = View.inflate(context, getLayoutId(), null);
            //初始化
            initContentView();
        }
        dialog.setContentView(contentView);

        // 获取Behavior
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The sheet container is contentView's parent only after setContentView, so this lookup
        // has to follow that call.
        behavior.setHideable(true);
        // 设置背景色透明
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Posted so the height is read after layout has measured the view.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(contentView.getHeight());
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        try {
            // Detaching contentView lets a reused view be added to a new dialog, since a view can
            // have only one parent; any failure is only printed.
            super.onDestroy();
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // behavior is created in onCreateDialog; expanding here shows the whole sheet instead
            // of just the peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}

/*
 * Keeps the host activity in a public field by copying the inherited supportActivity in onAttach,
 * after super.onAttach has run.
 */
package app.base;

import android.content.Context;

import n.c.a.SupportActivity;
import n.c.a.SupportFragment;

/**
 * A support fragment that keeps its host activity in a field.
 */
public class ActivityHolder extends SupportFragment {
    public SupportActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = supportActivity;
    }
}

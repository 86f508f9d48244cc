package app.base;

import android.content.Context;

import n.c.a.e_2;
import n.c.a.h_2;

/**
 * A support fragment that keeps its host activity in a field.
 */
public class ActivityHolder extends h_2 {
    public e_2 activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = c_3;
    }
}

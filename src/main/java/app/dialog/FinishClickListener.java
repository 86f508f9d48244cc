/*
 * Click listener that closes the CoolDialogActivity it was given, so any view wired to it
 * dismisses that screen when tapped.
 */
package app.dialog;

import android.view.View;

import com.coolupdate.inter.CoolDialogActivity;

public final class FinishClickListener implements View.OnClickListener
{
    public final CoolDialogActivity activity;

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }

    public FinishClickListener(CoolDialogActivity coolDialogActivity)
    {
        super();
        this.activity = coolDialogActivity;
    }
}

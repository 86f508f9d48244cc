/*
 * Click handler for the R.id.el view in ChoiceDialog: posts ChoiceEvent(2), stores 2 as the sort
 * order and dismisses the sheet.
 */
package app.ads.callback;

import android.view.View;

import app.event.ChoiceEvent;
import app.util.MusicSettings;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class SecondOptionClickListener implements View.OnClickListener {
    public final ChoiceDialog choiceDialog;

    public SecondOptionClickListener(ChoiceDialog choiceDialog) {
        this.choiceDialog = choiceDialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(choiceDialog);
        // The same value 2 goes to both the event and the stored setting, so keep the two in step
        // when changing it.
        EventBus.getDefault().post(new ChoiceEvent(2));
        MusicSettings.saveSortOrder(2);
        choiceDialog.dismiss();
    }
}

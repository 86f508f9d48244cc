/*
 * Runs the action for one options-menu item, chosen by the item's resource id, against the
 * activity held by the given SupportFragment. Items launch the equalizer, theme or settings
 * screens, open a share chooser, show the speed or sleep-timer dialogs, force a rating prompt,
 * open a feedback email, or finish the activity. An id with no matching case does nothing.
 */
package app.ui.songlist;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.dravano.CoolTopRateActivity;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.CoolThemeActivity;
import com.bravavel.freedownload.ui.activitys.EqualizerActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ads.callback.SleepTimerDialog;
import app.ads.callback.SpeedDialog;
import app.util.SongUtils;

public class MenuActionTask implements Runnable {

    public final n.c.a.SupportFragment activityHolder;
    public final MenuItem menuItem;

    public MenuActionTask(n.c.a.SupportFragment activityHolder, MenuItem item) {
        this.activityHolder = activityHolder;
        this.menuItem = item;
    }

    @Override
    public void run() {
        int itemId = menuItem.getItemId();

        switch (itemId) {
            case R.id.by:
                // The equalizer, share, speed and sleep-timer cases catch every Throwable and only
                // print the stack trace, so a failure leaves the tap without effect instead of
                // crashing the app.
                try {
                    EqualizerActivity.launch(activityHolder.supportActivity);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.cj:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activityHolder.supportActivity.getString(R.string.a_));
                    // The f5 format string gets the app name and then the package name, so its
                    // placeholders must expect these two values in this order.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activityHolder.supportActivity.getString(R.string.f5), activityHolder.supportActivity.getString(R.string.app_name), activityHolder.supportActivity.getPackageName()));
                    shareIntent.setType("text/plain");
                    Activity activity = activityHolder.supportActivity;
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.a_)));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.ca:
                // This case passes the application-wide MusicApp.context rather than the activity,
                // unlike the other cases.
                CoolTopRateActivity.forceShowRating(MusicApp.context);
                break;
            case R.id.cm:
                try {
                    SpeedDialog.show(activityHolder.supportActivity);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.cl:
                try {
                    SleepTimerDialog.showSleepTimerDialog(activityHolder.supportActivity);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.sg://退出
                activityHolder.supportActivity.finish();
                break;
            case R.id.cp:
                Activity activity = activityHolder.supportActivity;
                activity.startActivity(new Intent(activity, CoolThemeActivity.class));
                // overridePendingTransition has to come right after startActivity to apply
                // animation ar to the entering screen; the 0 requests no exit animation.
                activity.overridePendingTransition(R.anim.ar, 0);
                break;

            case R.id.bz:
                SongUtils.openFeedbackEmail();
                break;
            case R.id.ci:
                // Settings is started from the current top fragment rather than from
                // activityHolder, so it stacks above whatever screen is showing.
                n.c.a.ExtraTransaction transaction = activityHolder.supportActivity.getTopFragment().extraTransaction();
                SettingsFragment fragment = new SettingsFragment();
                ((n.c.a.ExtraTransaction.ExtraTransactionImpl) transaction).start(fragment, n.c.a.ExtraTransaction.STANDARD);
                break;
            // Unknown ids are ignored, so a new menu entry does nothing until it gets a case here.
            default:
                break;
        }
    }

}

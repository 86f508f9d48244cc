/*
 * Shows a dialog for setting the sleep timer. A seek bar picks the minutes, and a set button
 * schedules SleepTimer.CancelTask on SleepTimer.executor and passes the same delay to the player's
 * stopByTimedOff. A dismiss button cancels the timer. While SleepTimer.running is true, the dialog
 * also shows a live countdown driven by SleepCountdown, which starts from the remaining delay of
 * SleepTimer.scheduledTask. The static sCountdown holds at most one countdown across dialog
 * instances, and each button that stops or resets the timer cancels it and sets it to null.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import app.util.SleepTimer;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SleepTimerDialog {

    /**
     * Static so that a later dialog, or the countdown itself, can stop a countdown started by an
     * earlier dialog.
     */
    public static SleepCountdown sCountdown;

    // Shows the remaining time and brings the set button back when it runs out
    public static class SleepCountdown extends CountDownTimer {

        /**
         * Weak references keep the countdown from holding the dialog's views. Once a view is
         * collected, the text update for it is skipped.
         */
        public WeakReference<TextView> textView;
        public WeakReference<View> container;

        public SleepCountdown(WeakReference<TextView> textView, WeakReference<View> container, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.container = container;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                TextView textView = this.textView.get();
                if (textView != null) {
                    // Seconds come from integer division. For example, 90500 ms gives 90, which
                    // formatTime shows as 1:30.
                    textView.setText(MusicApp.context.getString(R.string.b0) + " " + formatTime(millisUntilFinished / 1000));
                }
                // When a tick arrives with under a second left, the timer is ended from here
                // rather than from the empty onFinish. This cancels SleepTimer, drops the static
                // countdown, hides the text and shows the container view again.
                if (millisUntilFinished < 1000) {
                    SleepTimer.cancelTimer();
                    if (sCountdown != null) {
                        sCountdown.cancel();
                        sCountdown = null;
                    }
                    textView.setVisibility(View.GONE);
                    View containerView = this.container.get();
                    if (containerView != null) {
                        containerView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Splits whole seconds into hours, minutes and seconds, after narrowing the value to int.
         * For example, 3725 gives 1:02:05, and 125 gives 2:05 because a zero hour part is left
         * out.
         */
        public static String formatTime(Long time) {
            int duration = (int) (long) time;
            int hours = duration / 3600;
            int minutes = (duration % 3600) / 60;
            int seconds = duration % 60;
            return hours == 0 ? String.format(Locale.US, "%d:%02d", minutes, seconds)
                    : String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * The dialog is built and shown first, then its views are wired. The seek bar starts at the
     * minutes saved in MusicSettings.
     */
    public static void showSleepTimerDialog(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.go, null);
        builder.customView(contentView, false);
        final MaterialDialog dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.i7);
        dialog.show();
        final SeekBar seekBar = contentView.findViewById(R.id.wv);
        seekBar.setProgress(MusicSettings.getSleepTimerMinutes());
        final View dismissView = contentView.findViewById(R.id.fl);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Dismissing cancels SleepTimer, calls stopByTimedOff with a zero delay, and drops
                // any running countdown.
                dialog.dismiss();
                SleepTimer.cancelTimer();
                g.y.b.StarrySky.with().stopByTimedOff(0L, false);
                if (sCountdown != null) {
                    sCountdown.cancel();
                    sCountdown = null;
                }
            }
        });
        final TextView countdownView = contentView.findViewById(R.id.rd);
        // The countdown view appears only when a timer is already scheduled. Tapping it ends the
        // timer the same way the dismiss button does.
        if (SleepTimer.running) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    dialog.dismiss();
                    SleepTimer.cancelTimer();
                    g.y.b.StarrySky.with().stopByTimedOff(0L, false);
                    if (sCountdown != null) {
                        sCountdown.cancel();
                        sCountdown = null;
                    }
                }
            });
            // the countdown of a dialog closed with back stops here: it would end the newer timer
            if (sCountdown != null) {
                sCountdown.cancel();
            }
            // The countdown length is the time left on the scheduled task, so reopening the dialog
            // continues from the real timer. For example, 4 minutes left gives 240000 ms, ticking
            // once per second.
            sCountdown = new SleepCountdown(
                    new WeakReference<>(countdownView),
                    new WeakReference<>(dismissView),
                    SleepTimer.scheduledTask.getDelay(TimeUnit.MILLISECONDS), 1000);
            sCountdown.start();
            // The dismiss view is hidden while the countdown runs, and SleepCountdown shows it
            // again when time runs out.
            dismissView.setVisibility(View.GONE);
        } else {
            countdownView.setVisibility(View.GONE);
        }
        final TextView minutesText = contentView.findViewById(R.id.a0x);
        // The label is set once from the starting progress, and the listener below keeps it in
        // step as the bar moves.
        minutesText.setText(seekBar.getProgress() + " min");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                minutesText.setText(progress + " min");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        contentView.findViewById(R.id.td).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                int minutes = seekBar.getProgress();
                // The chosen minutes are saved through PrefsHolder under a key returned by
                // StringCrypt.decrypt, before the dialog closes.
                PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), minutes);
                dialog.dismiss();
                // cancelTimer is called before the new task is scheduled, and the new handle is
                // stored in scheduledTask, which a later dialog reads for its countdown.
                SleepTimer.cancelTimer();
                // Minutes become milliseconds, for example 30 * 60 * 1000 = 1800000. The executor
                // and stopByTimedOff receive the same delay.
                long delay = minutes * 60 * 1000;
                SleepTimer.scheduledTask = SleepTimer.executor.schedule(new SleepTimer.CancelTask(MusicApp.context),
                        delay, TimeUnit.MILLISECONDS);
                SleepTimer.running = true;
                g.y.b.StarrySky.with().stopByTimedOff(delay, false);
                if (sCountdown != null) {
                    sCountdown.cancel();
                    sCountdown = null;
                }
            }
        });
    }
}

/*
 * Shows a dialog with a RangeSeekBar for playback speed, starting from
 * MusicSettings.getPlaybackSpeed. Moving the bar updates the static currentSpeed and the title.
 * The R.id.td button saves currentSpeed to preferences, passes it to onDerailleur, closes the
 * dialog and posts SpeedChangedEvent, while R.id.fl only closes the dialog. Because currentSpeed
 * is static, every open dialog shares the same value.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.event.SpeedChangedEvent;
import app.music.StringCrypt;
import app.util.MusicSettings;
import app.util.PrefsHolder;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class SpeedDialog {
    /**
     * Formats with one decimal place; for example, 1.25f prints as "1.2" under DecimalFormat's
     * default HALF_EVEN rounding.
     */
    public static DecimalFormat speedFormat = new DecimalFormat("0.0");
    /**
     * The value survives between dialogs, but show() reloads it from settings each time.
     */
    public static float currentSpeed = 1.0f;

    public static void show(Activity activity) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.bm, null);
        builder.customView(contentView, false);
        MaterialDialog dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.i7);
        dialog.show();

        // The stored speed is read after the dialog is shown and then seeds both the title and the
        // seek bar.
        currentSpeed = MusicSettings.getPlaybackSpeed();

        final TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(MusicApp.context.getString(R.string.mg) + " " + speedFormat.format(currentSpeed));
        RangeSeekBar seekBar = contentView.findViewById(R.id.wv);

        seekBar.setProgress(currentSpeed);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                try {
                    titleView.setText(MusicApp.context.getString(R.string.mg) + " " + speedFormat.format(min));
                    currentSpeed = min;
                    titleView.setText(MusicApp.context.getString(R.string.mg) + " " + speedFormat.format(min));
                } catch (Throwable e) {
                    e.printStackTrace();
                    currentSpeed = 1.0f;
                }
            }
        });
        // Cancel path: currentSpeed keeps the dragged value, but nothing is saved or applied, and
        // the next show() reloads the stored speed.
        contentView.findViewById(R.id.fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.td).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed is saved before it is applied to the player, and the event is posted
                // only after the dialog is closed.
                PrefsHolder.getInstance(MusicApp.context).putFloat(StringCrypt.decrypt(""), currentSpeed);
                g.y.b.StarrySky.with().onDerailleur(false, currentSpeed);
                dialog.dismiss();
                EventBus.getDefault().post(new SpeedChangedEvent());
            }
        });
    }
}

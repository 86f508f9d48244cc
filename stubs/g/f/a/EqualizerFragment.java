// Stand-in for the equalizer fragment: preset choice and one slider per band over android.media.audiofx.Equalizer.
package g.f.a;

import android.graphics.PorterDuff;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class EqualizerFragment extends Fragment {
    /** theme colour of the sliders */
    public static int themeColor = 0xFFE91E63;
    /** kept past the screen so the settings stay in force for the session */
    private static Equalizer equalizer;
    private static int equalizerSession;
    private final List<SeekBar> bands = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int session = getArguments() != null ? getArguments().getInt("audio_session_id") : 0;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        try {
            if (equalizer == null || equalizerSession != session) {
                if (equalizer != null) equalizer.release();
                equalizer = new Equalizer(0, session);
                equalizerSession = session;
            }
        } catch (RuntimeException e) {
            TextView error = new TextView(getContext());
            error.setText(String.valueOf(e.getMessage()));
            root.addView(error);
            return root;
        }
        Switch enabled = new Switch(getContext());
        enabled.setChecked(equalizer.getEnabled());
        enabled.setText("Equalizer");
        enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                equalizer.setEnabled(checked);
            }
        });
        root.addView(enabled);
        List<String> presets = new ArrayList<>();
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) presets.add(equalizer.getPresetName(i));
        Spinner presetSpinner = new Spinner(getContext());
        presetSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, presets));
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean first = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (first) {
                    first = false;
                    return;
                }
                equalizer.usePreset((short) position);
                showLevels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (!presets.isEmpty()) root.addView(presetSpinner);
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short index = band;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            int hz = equalizer.getCenterFreq(band) / 1000;
            label.setText(hz >= 1000 ? (hz / 1000) + " kHz" : hz + " Hz");
            label.setMinWidth(pad * 4);
            row.addView(label);
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(maxLevel - minLevel);
            bar.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            bar.getThumb().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) equalizer.setBandLevel(index, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            row.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bands.add(bar);
            root.addView(row);
        }
        showLevels();
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(root);
        return scroll;
    }

    private void showLevels() {
        short minLevel = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < bands.size(); band++) {
            bands.get(band).setProgress(equalizer.getBandLevel(band) - minLevel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bands.clear();
    }
}

/*
 * Settings screen that ties views in its layout to values stored through PrefsHolder. It offers a
 * mode picker, a download-location picker, four on/off toggles, a privacy-policy link and a folder
 * chooser for the storage directory. onViewCreated reads the stored values to set the initial
 * switches and labels. Its click handlers write each change at once, with no separate save step.
 * The folder chooser starts FilePickerActivity with request code 102. onActivityResult turns each
 * returned file Uri into a canonical path under "/", stores it and shows it in pathView.
 */
package app.ui.songlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.PrivacyPolicyActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.nononsenseapps.filepicker.FilePickerActivity;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import n.c.a.SupportFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsFragment extends SupportFragment {
    /**
     * Assigned at the end of onViewCreated; onActivityResult writes the chosen path to it only
     * when it is non-null.
     */
    public TextView pathView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.h2, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results of the folder chooser, started with request code 102, are
        // handled here.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList uris = new ArrayList();
            // In multiple mode the choices arrive as the EXTRA_PATHS string list, each parsed into
            // a Uri; otherwise the single choice is the intent's data Uri.
            if (intent.getBooleanExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, false)) {
                List<String> paths = intent.getStringArrayListExtra(FilePickerActivity.EXTRA_PATHS);
                if (paths != null) {
                    for (String uriText : paths) {
                        uris.add(Uri.parse(uriText));
                    }
                }
            } else {
                uris.add(intent.getData());
            }
            // Uris are handled in order; an exception from one ends the loop, leaving any earlier
            // ones already stored.
            Iterator it = uris.iterator();
            while (it.hasNext()) {
                String encodedPath = ((Uri) it.next()).getEncodedPath();
                // The encoded path is split at the first '/' after the leading one:
                // "/root/storage/emulated/0/Music" gives index 5, tag "root" and relative path
                // "storage/emulated/0/Music", both URL-decoded. With no second slash indexOf
                // returns -1 and substring throws.
                int slashIndex = encodedPath.indexOf('/', 1);
                String rootTag = Uri.decode(encodedPath.substring(1, slashIndex));
                String relativePath = Uri.decode(encodedPath.substring(slashIndex + 1));
                // The tag "root" is accepted in any letter case; any other tag throws
                // IllegalArgumentException out of onActivityResult.
                if ("root".equalsIgnoreCase(rootTag)) {
                    File root = new File("/");
                    File file = new File(root, relativePath);
                    try {
                        // Canonicalising resolves "." and ".." segments and symbolic links, so the
                        // prefix test below compares the resolved location against "/".
                        file = file.getCanonicalFile();
                        if (file.getPath().startsWith(root.getPath())) {
                            String path = file.getPath();
                            // The canonical path is stored under the key returned by
                            // StringCrypt.decrypt and shown in pathView when that view exists.
                            String key = StringCrypt.decrypt("");
                            PrefsHolder.getInstance(MusicApp.context).put(key, path);
                            TextView textView = this.pathView;
                            if (textView != null) {
                                textView.setText(file.getPath());
                            }
                        } else {
                            throw new SecurityException("Resolved path jumped beyond configured root");
                        }
                    } catch (IOException unused) {
                        // An IOException from canonicalisation is rethrown as
                        // IllegalArgumentException naming the file, which propagates out of
                        // onActivityResult.
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                } else {
                    throw new IllegalArgumentException(String.format("Can't decode paths to '%s', only for 'root' paths.", rootTag));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Toolbar) view.findViewById(R.id.a1g)).setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingsFragment.this.pop();
            }
        });
        view.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // modeValues and the displayed items are matched by position: picking item which
                // stores modeValues[which] under MusicSettings.modeKey.
                final String[] modeValues = MusicApp.context.getResources().getStringArray(R.array.f);
                MaterialDialog.ListCallbackSingleChoice selectListener = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.modeKey, modeValues[which]);
                        return false;
                    }
                };
                // The preselected item is the stored mode string parsed with Integer.parseInt, so
                // a stored value that is not an integer throws NumberFormatException when this row
                // is clicked.
                new MaterialDialog.Builder(SettingsFragment.this.getActivity())
                        .items(MusicApp.context.getResources().getStringArray(R.array.c))
                        .titleColor(Color.WHITE)
                        .title(R.string.aw)
                        .backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c3))
                        .itemsColor(ContextCompat.getColor(MusicApp.context, R.color.c9))
                        .itemsCallbackSingleChoice(Integer.parseInt(PrefsHolder.getInstance(MusicApp.context).getString(MusicSettings.modeKey, StringCrypt.decrypt(""))), selectListener)
                        .negativeText(MusicApp.context.getString(R.string.az))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        final View skinFlagRow = view.findViewById(R.id.m4);
        final SwitchCompat skinFlagSwitch = view.findViewById(R.id.m3);
        // The switch starts from the stored skinKey value, false when none is stored.
        skinFlagSwitch.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.skinKey, false));
        // A click on the row, not on the switch itself, flips the switch and writes the new state.
        // A checked switch becomes unchecked and false is stored under skinKey; the other three
        // toggles below follow the same pattern.
        skinFlagRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String key;
                Object value;
                if (skinFlagSwitch.isChecked()) {
                    skinFlagSwitch.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.skinKey;
                    value = Boolean.valueOf(false);
                } else {
                    skinFlagSwitch.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.skinKey;
                    value = Boolean.valueOf(true);
                }
                prefs.put(key, value);
            }
        });
        final View downloadLocationRow = view.findViewById(R.id.eg);
        final TextView downloadLocationText = view.findViewById(R.id.hh);
        // The label comes from parsing getCustomDir() as an index into the same name array the
        // dialog lists, so the stored value must be an integer within that array's bounds.
        downloadLocationText.setText(MusicApp.context.getResources().getStringArray(R.array.a)[Integer.parseInt(MusicSettings.getCustomDir())]);
        downloadLocationRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // locationValues holds what gets stored. On selection its entry is saved under
                // customDirKey, then parsed back to an index to relabel the row. If
                // locationValues[which] were "0", the first name would be shown.
                final String[] locationValues = MusicApp.context.getResources().getStringArray(R.array.b);
                // Both the preselected item here and the label above come from getCustomDir(), so
                // they stay consistent.
                int selectedIndex = Integer.parseInt(MusicSettings.getCustomDir());
                MaterialDialog.ListCallbackSingleChoice selectListener = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.customDirKey, locationValues[which]);
                        downloadLocationText.setText(MusicApp.context.getResources().getStringArray(R.array.a)[Integer.parseInt(locationValues[which])]);
                        return false;
                    }
                };
                new MaterialDialog.Builder(SettingsFragment.this.getActivity())
                        .items(MusicApp.context.getResources().getStringArray(R.array.a))
                        .titleColor(Color.WHITE)
                        .title(R.string.ap)
                        .backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.bx))
                        .itemsColor(ContextCompat.getColor(MusicApp.context, R.color.c9))
                        .itemsCallbackSingleChoice(selectedIndex, selectListener)
                        .negativeText(MusicApp.context.getString(R.string.az))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        final View hiddenKeyFlagRow = view.findViewById(R.id.lu);
        final SwitchCompat hiddenKeyFlagSwitch = view.findViewById(R.id.lt);
        // Unlike the other toggles, this one reads the underlying prefs directly and defaults to
        // true, under the key returned by StringCrypt.decrypt.
        hiddenKeyFlagSwitch.setChecked(PrefsHolder.getInstance(MusicApp.context).prefs.getBoolean(StringCrypt.decrypt(""), true));
        hiddenKeyFlagRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String key;
                Object value;
                if (hiddenKeyFlagSwitch.isChecked()) {
                    hiddenKeyFlagSwitch.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    // Written under the same decrypted key that the initial state was read from.
                    key = StringCrypt.decrypt("");
                    value = Boolean.valueOf(false);
                } else {
                    hiddenKeyFlagSwitch.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = StringCrypt.decrypt("");
                    value = Boolean.valueOf(true);
                }
                prefs.put(key, value);
            }
        });
        final View secondFlagRow = view.findViewById(R.id.t9);
        final SwitchCompat secondFlagSwitch = view.findViewById(R.id.t_);
        // Initial state comes from secondFlagKey, false when none is stored.
        secondFlagSwitch.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.secondFlagKey, false));
        secondFlagRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String key;
                Object value;
                if (secondFlagSwitch.isChecked()) {
                    secondFlagSwitch.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.secondFlagKey;
                    value = Boolean.valueOf(false);
                } else {
                    secondFlagSwitch.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.secondFlagKey;
                    value = Boolean.valueOf(true);
                }
                prefs.put(key, value);
            }
        });
        final RelativeLayout thirdFlagRow = view.findViewById(R.id.ob);
        final SwitchCompat thirdFlagSwitch = view.findViewById(R.id.oc);
        // Initial state comes from thirdFlagKey, false when none is stored.
        thirdFlagSwitch.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.thirdFlagKey, false));
        thirdFlagRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String key;
                Object value;
                if (thirdFlagSwitch.isChecked()) {
                    thirdFlagSwitch.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.thirdFlagKey;
                    value = Boolean.valueOf(false);
                } else {
                    thirdFlagSwitch.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    key = MusicSettings.thirdFlagKey;
                    value = Boolean.valueOf(true);
                }
                prefs.put(key, value);
            }
        });
        view.findViewById(R.id.ui).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity activity = SettingsFragment.this.supportActivity;
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(intent);
                // The new screen slides in with the given enter animation; 0 means no exit
                // animation for this one.
                activity.overridePendingTransition(R.anim.ar, 0);
            }
        });
        view.findViewById(R.id.i9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the chooser in directory mode at the current storage directory, with
                // folder creation allowed and a single choice; the result returns to
                // onActivityResult as request 102.
                Intent intent = new Intent(MusicApp.context, FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, false);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, true);
                intent.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_DIR);
                intent.putExtra(FilePickerActivity.EXTRA_START_PATH, MusicSettings.getStorageDir());
                SettingsFragment.this.startActivityForResult(intent, 102);
            }
        });
        this.pathView = view.findViewById(R.id.i8);
        // Shows the current storage directory until a new folder is chosen.
        this.pathView.setText(MusicSettings.getStorageDir());
    }
}

package app.ui.songlist;

import android.app.Activity;
import android.content.Intent;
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
import n.c.a.h_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsFragment extends h_2 {
    public TextView pathView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.h2, null);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i == 102 && i2 == Activity.RESULT_OK) {
            ArrayList arrayList = new ArrayList();
            if (intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
                List<String> stringArrayListExtra = intent.getStringArrayListExtra("nononsense.intent.PATHS");
                if (stringArrayListExtra != null) {
                    for (String parse : stringArrayListExtra) {
                        arrayList.add(Uri.parse(parse));
                    }
                }
            } else {
                arrayList.add(intent.getData());
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String encodedPath = ((Uri) it.next()).getEncodedPath();
                int indexOf = encodedPath.indexOf(47, 1);
                String decode = Uri.decode(encodedPath.substring(1, indexOf));
                String decode2 = Uri.decode(encodedPath.substring(indexOf + 1));
                if ("root".equalsIgnoreCase(decode)) {
                    File file = new File("/");
                    File file2 = new File(file, decode2);
                    try {
                        file2 = file2.getCanonicalFile();
                        if (file2.getPath().startsWith(file.getPath())) {
                            String path = file2.getPath();
                            String key = StringCrypt.decrypt("");
                            PrefsHolder.getInstance(MusicApp.context).put(key, path);
                            TextView textView = this.pathView;
                            if (textView != null) {
                                textView.setText(file2.getPath());
                            }
                        } else {
                            throw new SecurityException("Resolved path jumped beyond configured root");
                        }
                    } catch (IOException unused) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
                    }
                } else {
                    throw new IllegalArgumentException(String.format("Can't decode paths to '%s', only for 'root' paths.", decode));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Toolbar) view.findViewById(R.id.a1g)).setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingsFragment.this.p();
            }
        });
        view.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String[] stringArray = MusicApp.context.getResources().getStringArray(R.array.f);
                MaterialDialog.ListCallbackSingleChoice selectListener = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                        PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.modeKey, stringArray[i]);
                        return false;
                    }
                };
                new MaterialDialog.Builder(SettingsFragment.this.getActivity())
                        .items(MusicApp.context.getResources().getStringArray(R.array.c))
                        .titleColor(-1)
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
        final View findViewById = view.findViewById(R.id.m4);
        final SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.m3);
        switchCompat.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.skinKey, false));
        findViewById.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String str;
                Object obj;
                if (switchCompat.isChecked()) {
                    switchCompat.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    str = MusicSettings.skinKey;
                    obj = Boolean.valueOf(false);
                } else {
                    switchCompat.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    str = MusicSettings.skinKey;
                    obj = Boolean.valueOf(true);
                }
                prefs.put(str, obj);
            }
        });
        final View findViewById2 = view.findViewById(R.id.eg);
        final TextView textView = (TextView) view.findViewById(R.id.hh);
        textView.setText(MusicApp.context.getResources().getStringArray(R.array.a)[Integer.parseInt(MusicSettings.getCustomDir())]);
        findViewById2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String[] stringArray = MusicApp.context.getResources().getStringArray(R.array.b);
                int selectedIndex = Integer.parseInt(MusicSettings.getCustomDir());
                MaterialDialog.ListCallbackSingleChoice selectListener = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                        PrefsHolder.getInstance(MusicApp.context).put(MusicSettings.customDirKey, stringArray[i]);
                        textView.setText(MusicApp.context.getResources().getStringArray(R.array.a)[Integer.parseInt(stringArray[i])]);
                        return false;
                    }
                };
                new MaterialDialog.Builder(SettingsFragment.this.getActivity())
                        .items(MusicApp.context.getResources().getStringArray(R.array.a))
                        .titleColor(-1)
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
        final View findViewById3 = view.findViewById(R.id.lu);
        final SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(R.id.lt);
        switchCompat2.setChecked(PrefsHolder.getInstance(MusicApp.context).prefs.getBoolean(StringCrypt.decrypt(""), true));
        findViewById3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String decrypt;
                Object obj;
                if (switchCompat2.isChecked()) {
                    switchCompat2.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    decrypt = StringCrypt.decrypt("");
                    obj = Boolean.valueOf(false);
                } else {
                    switchCompat2.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    decrypt = StringCrypt.decrypt("");
                    obj = Boolean.valueOf(true);
                }
                prefs.put(decrypt, obj);
            }
        });
        final View findViewById4 = view.findViewById(R.id.t9);
        final SwitchCompat switchCompat3 = (SwitchCompat) view.findViewById(R.id.t_);
        switchCompat3.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.secondFlagKey, false));
        findViewById4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String string;
                Object obj;
                if (switchCompat3.isChecked()) {
                    switchCompat3.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    string = MusicSettings.secondFlagKey;
                    obj = Boolean.valueOf(false);
                } else {
                    switchCompat3.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    string = MusicSettings.secondFlagKey;
                    obj = Boolean.valueOf(true);
                }
                prefs.put(string, obj);
            }
        });
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ob);
        final SwitchCompat switchCompat4 = (SwitchCompat) view.findViewById(R.id.oc);
        switchCompat4.setChecked(PrefsHolder.getInstance(MusicApp.context).getBoolean(MusicSettings.thirdFlagKey, false));
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefsHolder.Prefs prefs;
                String string;
                Object obj;
                if (switchCompat4.isChecked()) {
                    switchCompat4.setChecked(false);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    string = MusicSettings.thirdFlagKey;
                    obj = Boolean.valueOf(false);
                } else {
                    switchCompat4.setChecked(true);
                    prefs = PrefsHolder.getInstance(MusicApp.context);
                    string = MusicSettings.thirdFlagKey;
                    obj = Boolean.valueOf(true);
                }
                prefs.put(string, obj);
            }
        });
        final View view2 = view;
        view.findViewById(R.id.ui).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity activity = SettingsFragment.this.c_3;
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.ar, 0);
            }
        });
        view2.findViewById(R.id.i9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MusicApp.context, FilePickerActivity.class);
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
                intent.putExtra("nononsense.intent.MODE", 1);
                intent.putExtra("nononsense.intent.START_PATH", MusicSettings.getStorageDir());
                SettingsFragment.this.startActivityForResult(intent, 102);
            }
        });
        this.pathView = (TextView) view2.findViewById(R.id.i8);
        this.pathView.setText(MusicSettings.getStorageDir());
    }
}

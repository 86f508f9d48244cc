/*
 * Lets the user pick a background skin, add one from an image returned by another screen, and tune
 * its blur and brightness. onCreate fills a three-column grid from the static themeList, which it
 * shares with ThemeAdapter. It copies the stored skin into selectedSkin and keeps originalSkin for
 * comparison. Slider releases and picker results change selectedSkin and preview it on the window
 * at once. When the activity finishes, onStop saves selectedSkin as JSON and posts a
 * ThemeChangeEvent only if it differs from originalSkin by MusicSkinModel.equals.
 */
package com.bravavel.freedownload.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.ui.binding.PlayerControlsBinding;
import app.data.SettingsManager;
import app.provider.QueueParams;
import app.event.ThemeChangeEvent;
import app.skin.LoadSkinsTask;
import app.ui.widget.listeners.UniformSpacingDecoration;
import app.util.MusicSettings;
import app.util.PrefsHolder;
import app.util.SkinBackground;
import app.util.SongUtils;

import g.e0.a.Task;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import n.c.a.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class CoolThemeActivity extends SupportActivity {

    public static final String TAG = CoolThemeActivity.class.getSimpleName();
    public PlayerControlsBinding binding;
    /**
     * Static, so the loaded skins outlive this activity. onCreate starts LoadSkinsTask only while
     * the list is empty, and the adapter reads this same list object.
     */
    public static ArrayList<MusicSkinModel> themeList = new ArrayList<>();
    /**
     * The skin in effect when the screen opened. selectedSkin starts as a separate copy, so slider
     * edits never change this one.
     */
    public MusicSkinModel originalSkin;
    public MusicSkinModel selectedSkin;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String skinImagePath = null;
        // Only request code 101 with RESULT_OK is handled, and only the first path in the returned
        // list is used. An empty or missing list leaves skinImagePath null, so nothing happens.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra(StringCrypt.decrypt(""));
                if ((list != null) && (list.size() > 0)) {
                    skinImagePath = list.get(0);
                }
            }
        }
        if (!TextUtils.isEmpty(skinImagePath)) {
            final String finalSkinImagePath = skinImagePath;
            g.e0.a.TaskScheduler.execute(new Task() {
                @Override
                public Object doInBackground() throws InterruptedException {
                    // Runs off the main thread. The new skin gets the current time as its
                    // createTime, which is stored together with its path.
                    final MusicSkinModel skinModel = new MusicSkinModel(finalSkinImagePath, System.currentTimeMillis());
                    try {
                        // Any failure of the insert is caught and the model is still returned, so
                        // the skin appears in the grid even if it was not stored.
                        final ContentValues values = new ContentValues(1);
                        values.put(StringCrypt.decrypt(""), skinModel.imagePath);
                        values.put(StringCrypt.decrypt(""), skinModel.createTime);
                        MusicApp.context.getContentResolver().insert(QueueParams.CONTENT_URI, values);
                    } catch (Throwable t) {
                        t.getMessage();
                    }
                    return skinModel;
                }

                @Override
                public void onSuccess(Object skinModel) {
                    // Skips the update if the activity is closing. With an empty themeList, the
                    // new skin is neither added nor selected.
                    if (!isFinishing()) {
                        if (themeList.size() > 0) {
                            // Index 1 places the new skin right after the first entry of the grid.
                            themeList.add(1, ((MusicSkinModel) skinModel));
                            selectedSkin = ((MusicSkinModel) skinModel);
                            // Copies the current slider values. Brightness progress 50 gives (50 +
                            // 50) / 100 = 1.0, and progress 0 gives 0.5. Blur progress 0 becomes
                            // 0.1, and any other progress is used as the radius, so 12 gives 12.0.
                            selectedSkin.brightness = (binding.brightnessSeekBar.getProgress() + 50) / 100.0f;
                            selectedSkin.blurRadius = binding.blurSeekBar.getProgress() == 0 ? 0.1f : binding.blurSeekBar.getProgress();
                            SkinBackground.applySkinModel(selectedSkin, getWindow().getDecorView(), 20.0f, 1f);
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The skin is applied to the decor view before the content view is set.
        SkinBackground.applySkin(getWindow().getDecorView(), 20.0f, 1f);
        // R.layout.au maps to code 3 in DataBinderMapperImpl, which produces the
        // PlayerControlsBinding holding the grid and both sliders.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.au);
        com.bumptech.glide.Glide.get(MusicApp.context).clearMemory();
        // A selection saved by onSaveInstanceState takes priority over the stored skin, so
        // recreation keeps unsaved slider edits.
        if (savedInstanceState != null) {
            selectedSkin = savedInstanceState.getParcelable("currentThemeMode");
        }
        SongUtils.setTransparentStatusBar(this);
        // The block at the end of onCreate sets the visibility of both layouts again after this
        // check.
        if (!SettingsManager.getInstance().isAnyEnabled()) {
            binding.blurLayout.setVisibility(View.GONE);
            binding.brightnessLayout.setVisibility(View.GONE);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.addItemDecoration(new UniformSpacingDecoration(SongUtils.dpToPx(10.0f)));
        binding.recyclerView.setAdapter(new ThemeAdapter(this, this, R.layout.hr, themeList));
        // Skins are loaded only once per process, for as long as the static list stays filled.
        if (themeList.size() <= 0) {
            g.e0.a.TaskScheduler.execute(new LoadSkinsTask(CoolThemeActivity.this));
        }
        binding.blurSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        MusicSkinModel skinModel = MusicSettings.getSkinModel();
        if (skinModel != null) {
            // The cast truncates, so a stored radius of 0.1 shows as progress 0 and 12.7 shows as
            // 12.
            binding.blurSeekBar.setProgress((int) skinModel.blurRadius);
        }

        binding.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the thumb is released, not on every progress change; progress
                // 0 maps to the minimum radius of 0.1.
                float progress = (seekBar.getProgress() == 0) ? 0.1f : seekBar.getProgress();
                selectedSkin.blurRadius = progress;
                View decorView = getWindow().getDecorView();
                // At the minimum radius the background is drawn without blur
                if (selectedSkin.blurRadius <= 0.1f) {
                    SkinBackground.setBackgroundImage(selectedSkin.hasImagePath(), selectedSkin.blurRadius,
                            selectedSkin.imagePath, selectedSkin.themeId, decorView);
                } else {
                    // The decor view is passed as a WeakReference, so the asynchronous blur does
                    // not keep it reachable after the activity goes away.
                    SkinBackground.applyBlurAsync(new WeakReference<>(decorView), selectedSkin,
                            selectedSkin.brightness, selectedSkin.blurRadius);
                }
            }
        });

        binding.brightnessSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        if (skinModel != null) {
            // The inverse of the listener's (progress + 50) / 100: brightness 1.0 gives progress
            // 50, and 0.5 gives 0.
            binding.brightnessSeekBar.setProgress((int) (skinModel.brightness * 100) - 50);
        }
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Slider progress p gives a brightness of (p + 50) / 100, so p = 30 yields 0.8.
                // That value is stored and also set as the background alpha.
                final float alpha = (seekBar.getProgress() + 50) / 100.0f;
                selectedSkin.brightness = alpha;
                SkinBackground.setBackgroundAlpha(getWindow().getDecorView(), alpha);
            }
        });
        binding.brightnessLayout.setPadding(SongUtils.dpToPx(0.0f), 0, SongUtils.dpToPx(0.0f), 0);
        binding.blurLayout.setPadding(SongUtils.dpToPx(0.0f), 0, SongUtils.dpToPx(0.0f), 0);
        Toolbar toolbar = findViewById(R.id.a1g);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both specs are UNSPECIFIED with size 0, so each view measures to the size it asks for.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.brightnessLayout.measure(specWidth, specHeight);
        binding.blurLayout.measure(specWidth, specHeight);
        toolbar.measure(specWidth, specHeight);

        // model is dereferenced only when no selection was restored, and in that case
        // MusicSettings.getSkinModel must not return null.
        MusicSkinModel model = MusicSettings.getSkinModel();
        originalSkin = model;
        // A field-by-field copy, so later changes to selectedSkin leave originalSkin as it was and
        // onStop can detect a change.
        selectedSkin = selectedSkin != null ? selectedSkin : new MusicSkinModel(model.imagePath, model.themeId, model.blurRadius, model.brightness, model.isVip, model.createTime);
        if (TextUtils.isEmpty(selectedSkin.imagePath)) {
            // For skins without an image, the sliders become INVISIBLE and keep their space,
            // unless the theme id is 105, 106 or 107. All other skins show the sliders.
            if (selectedSkin.themeId != 105 && selectedSkin.themeId != 106 && selectedSkin.themeId != 107) {
                binding.brightnessLayout.setVisibility(View.INVISIBLE);
                binding.blurLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }
        binding.brightnessLayout.setVisibility(View.VISIBLE);
        binding.blurLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with R.anim.as and uses no enter animation.
        overridePendingTransition(0, R.anim.as);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedSkin != null) {
            // Saved under the same key that onCreate reads, so the selection and its slider values
            // survive recreation.
            outState.putParcelable("currentThemeMode", selectedSkin);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving happens only when the activity is finishing, not when it is merely hidden or
        // being recreated.
        if (isFinishing()) {
            selectedSkin.equals(originalSkin);
            // A change to isVip or createTime alone does not count, because equals ignores those
            // fields.
            if (selectedSkin != null && !selectedSkin.equals(originalSkin)) {
                g.e0.a.TaskScheduler.execute(new Task() {
                    @Nullable
                    @Override
                    public Object doInBackground() throws InterruptedException {
                        // The JSON of selectedSkin is stored under MusicSettings.skinKey off the
                        // main thread, and ThemeChangeEvent is posted only after the save
                        // succeeds.
                        final MusicSkinModel skinModel = selectedSkin;
                        String key = MusicSettings.skinKey;
                        Gson gson = new Gson();
                        PrefsHolder.getInstance(MusicApp.context).save(key, gson.toJson(skinModel));
                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable Object result) {
                        EventBus.getDefault().post(new ThemeChangeEvent());
                    }
                });
            }
        }
    }
}

/*
 * Click handler for a theme grid item. A model flagged isVip opens an image picker with cropping.
 * Any other model becomes the activity's selected skin, takes brightness and blur from the two
 * seek bars, is applied to the window's decor view, and the grid is redrawn. The brightness and
 * blur controls are shown only for skins with an image path or with theme ids 105, 106 or 107.
 */
package app.skin;

import com.bravavel.freedownload.ui.ThemeAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.bravavel.freedownload.ui.CoolThemeActivity;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.yuyh.library.imgsel.ui.ISListActivity;

import app.util.SkinBackground;

public class SkinItemClickListener implements View.OnClickListener {
    public final ThemeAdapter themeAdapter;
    public final MusicSkinModel model;

    public SkinItemClickListener(ThemeAdapter themeAdapter, MusicSkinModel model) {
        this.themeAdapter = themeAdapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if(model.isVip) {
            showImagePicker(themeAdapter.themeActivity);
        } else {
            // selectedSkin is this same model object, so the brightness and blur values below are
            // written into the model held by the list.
            themeAdapter.themeActivity.selectedSkin = model;
            // Brightness is (50 + progress) / 100, so progress 0 gives 0.5 and progress 50 gives
            // 1.0.
            themeAdapter.themeActivity.selectedSkin.brightness = (50 + themeAdapter.themeActivity.binding.brightnessSeekBar.getProgress()) / 100F;
            // A zero blur progress is replaced by 0.1. Any other progress is used as is, so
            // progress 12 gives 12.0.
            themeAdapter.themeActivity.selectedSkin.blurRadius = themeAdapter.themeActivity.binding.blurSeekBar.getProgress() == 0 ? 0.1F : themeAdapter.themeActivity.binding.blurSeekBar.getProgress();
            try {
                // A failure while applying is caught and printed, so the grid refresh and the
                // control visibility still update.
                SkinBackground.applySkinModel(themeAdapter.themeActivity.selectedSkin,
                        themeAdapter.themeActivity.getWindow().getDecorView(),
                        20.0F, 1.0F);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            themeAdapter.themeActivity.binding.recyclerView.getAdapter().notifyDataSetChanged();

            if(!TextUtils.isEmpty(themeAdapter.themeActivity.selectedSkin.imagePath)
                    || themeAdapter.themeActivity.selectedSkin.themeId == 105
                    || themeAdapter.themeActivity.selectedSkin.themeId == 106
                    || themeAdapter.themeActivity.selectedSkin.themeId == 107) {
                themeAdapter.themeActivity.binding.brightnessLayout.setVisibility(View.VISIBLE);
                themeAdapter.themeActivity.binding.blurLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the two layouts' space in the screen, so the layout does not
                // shift between skins.
                themeAdapter.themeActivity.binding.brightnessLayout.setVisibility(View.INVISIBLE);
                themeAdapter.themeActivity.binding.blurLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a single-pick picker config that does not remember earlier choices, offers the
     * camera, and crops the chosen image.
     */
    private void showImagePicker(androidx.fragment.app.FragmentActivity activity) {
        g.k0.b.a.e.ISListConfig.Builder builder = new g.k0.b.a.e.ISListConfig.Builder();
        builder.multiSelect(false);
        builder.rememberSelected(false);
        builder.btnBgColor(androidx.core.content.ContextCompat.getColor(MusicApp.context, R.color.bm));
        builder.btnTextColor(Color.WHITE);
        builder.statusBarColor = Color.WHITE;
        builder.backResId(R.drawable.k9);
        builder.title(MusicApp.context.getString(R.string.nv));
        builder.titleColor(Color.BLACK);
        builder.titleBgColor(Color.WHITE);
        // The four crop values share one ratio: 360 / 9 and 640 / 16 both equal 40.
        builder.cropSize(9, 16, 360, 640);
        builder.needCrop(true);
        builder.needCamera(true);
        g.k0.b.a.e.ISListConfig config = new g.k0.b.a.e.ISListConfig(builder);

        g.k0.b.a.ISNav.getInstance();
        // start the image list for a result from whatever kind of host was given
        if (activity instanceof Activity) {
            Intent intent = new Intent(activity, ISListActivity.class);
            intent.putExtra("config", config);
            activity.startActivityForResult(intent, 101);
        } else if ((Object) activity instanceof Fragment) {
            Fragment fragment = (Fragment) (Object) activity;
            Intent intent = new Intent(fragment.getActivity(), ISListActivity.class);
            intent.putExtra("config", config);
            fragment.startActivityForResult(intent, 101);
        } else if ((Object) activity instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) (Object) activity;
            Intent intent = new Intent(fragment.getActivity(), ISListActivity.class);
            intent.putExtra("config", config);
            fragment.startActivityForResult(intent, 101);
        }
    }
}

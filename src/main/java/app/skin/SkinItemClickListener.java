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
            themeAdapter.themeActivity.selectedSkin = model;
            themeAdapter.themeActivity.selectedSkin.brightness = (50 + themeAdapter.themeActivity.binding.brightnessSeekBar.getProgress()) / 100F;
            themeAdapter.themeActivity.selectedSkin.blurRadius = themeAdapter.themeActivity.binding.blurSeekBar.getProgress() == 0 ? 0.1F : themeAdapter.themeActivity.binding.blurSeekBar.getProgress();
            try {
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
                themeAdapter.themeActivity.binding.brightnessLayout.setVisibility(View.INVISIBLE);
                themeAdapter.themeActivity.binding.blurLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showImagePicker(androidx.fragment.app.FragmentActivity activity) {
        g.k0.b.a.e.b.a_2 builder = new g.k0.b.a.e.b.a_2();
        builder.w(false);
        builder.z(false);
        builder.t(androidx.core.content.ContextCompat.getColor(MusicApp.context, R.color.bm));
        builder.u(Color.WHITE);
        builder.statusBarColor = Color.WHITE;
        builder.s(R.drawable.k9);
        builder.A(MusicApp.context.getString(R.string.nv));
        builder.C(Color.BLACK);
        builder.B(Color.WHITE);
        builder.v(9, 16, 360, 640);
        builder.y(true);
        builder.x(true);
        g.k0.b.a.e.b config = new g.k0.b.a.e.b(builder);

        g.k0.b.a.a_2.b();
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

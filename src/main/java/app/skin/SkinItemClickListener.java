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
    public final ThemeAdapter holder;
    public final MusicSkinModel model;

    public SkinItemClickListener(ThemeAdapter holder, MusicSkinModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if(model.isVip) {
            showImagePicker(holder.themeActivity);
        } else {
            holder.themeActivity.selectedSkin = model;
            holder.themeActivity.selectedSkin.brightness = (50 + holder.themeActivity.binding.brightnessSeekBar.getProgress()) / 100F;
            holder.themeActivity.selectedSkin.blurRadius = holder.themeActivity.binding.blurSeekBar.getProgress() == 0 ? 0.1F : holder.themeActivity.binding.blurSeekBar.getProgress();
            try {
                SkinBackground.applySkinModel(holder.themeActivity.selectedSkin,
                        holder.themeActivity.getWindow().getDecorView(),
                        20.0F, 1.0F);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            holder.themeActivity.binding.recyclerView.getAdapter().notifyDataSetChanged();

            if(!TextUtils.isEmpty(holder.themeActivity.selectedSkin.imagePath)
                    || holder.themeActivity.selectedSkin.themeId == 105
                    || holder.themeActivity.selectedSkin.themeId == 106
                    || holder.themeActivity.selectedSkin.themeId == 107) {
                holder.themeActivity.binding.brightnessLayout.setVisibility(View.VISIBLE);
                holder.themeActivity.binding.blurLayout.setVisibility(View.VISIBLE);
            } else {
                holder.themeActivity.binding.brightnessLayout.setVisibility(View.INVISIBLE);
                holder.themeActivity.binding.blurLayout.setVisibility(View.INVISIBLE);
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

package app.skin;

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
    public final CoolThemeActivity.ThemeAdapter holder;
    public final MusicSkinModel model;

    public SkinItemClickListener(CoolThemeActivity.ThemeAdapter holder, MusicSkinModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if(model.isVip) {
            showImagePicker(holder.activity);
        } else {
            holder.activity.selectedSkin = model;
            holder.activity.selectedSkin.brightness = (50 + holder.activity.binding.brightnessSeekBar.getProgress()) / 100F;
            holder.activity.selectedSkin.blurRadius = holder.activity.binding.blurSeekBar.getProgress() == 0 ? 0.1F : holder.activity.binding.blurSeekBar.getProgress();
            try {
                SkinBackground.applySkinModel(holder.activity.selectedSkin,
                        holder.activity.getWindow().getDecorView(),
                        20.0F, 1.0F);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            holder.activity.binding.themeRecyclerView.getAdapter().notifyDataSetChanged();

            if(!TextUtils.isEmpty(holder.activity.selectedSkin.imagePath)
                    || holder.activity.selectedSkin.themeId == 105
                    || holder.activity.selectedSkin.themeId == 106
                    || holder.activity.selectedSkin.themeId == 107) {
                holder.activity.binding.sliderContainer.setVisibility(View.VISIBLE);
                holder.activity.binding.sliderDivider.setVisibility(View.VISIBLE);
            } else {
                holder.activity.binding.sliderContainer.setVisibility(View.INVISIBLE);
                holder.activity.binding.sliderDivider.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showImagePicker(e.o.a.c activity) {
        g.k0.b.a.e.b.a_2 builder = new g.k0.b.a.e.b.a_2();
        builder.w(false);
        builder.z(false);
        builder.t(e.i.b.a_2.b(MusicApp.context, R.color.bm));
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

/*
 * Binds each MusicSkinModel in the theme grid to a recycled cell. convert first resets the marker
 * views. It then marks VIP skins and the skin matching the activity's selectedSkin. Next it loads
 * the preview from the image file or the built-in icon table. Finally it attaches click listeners
 * that receive this adapter and the skin.
 */
package com.bravavel.freedownload.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.skin.SkinDialogClickListener;
import app.skin.SkinItemClickListener;
import app.util.SkinBackground;

import g.m0.a.a.CommonAdapter;
import g.m0.a.a.e.ViewHolder;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends CommonAdapter {

    /**
     * Read on every bind for its selectedSkin, which must be non-null whenever the grid is shown.
     */
    public final CoolThemeActivity themeActivity;

    public ThemeAdapter(CoolThemeActivity themeActivity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.themeActivity = themeActivity;
    }

    @Override
    public void convert(ViewHolder holder, Object model, int position) {
        MusicSkinModel skinModel = (MusicSkinModel) model;
        // Holders are reused, so both marker views are hidden and the default drawable restored
        // before this skin's state is applied.
        holder.getView(R.id.a0t).setVisibility(View.GONE);
        holder.getView(R.id.hc).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.a0t)).setImageResource(R.drawable.n4);
        ImageView iconIV = holder.getView(R.id.a0s);
        // VIP skins get their own icon and show the a0t view with a different drawable.
        if (skinModel.isVip) {
            iconIV.setImageResource(R.drawable.qy);
            holder.getView(R.id.a0t).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.a0t)).setImageResource(R.drawable.k7);
        }
        // Skins with an image match by path, and skins without one match by themeId. For example,
        // a skin with no path and themeId 105 is marked whenever the selected skin's themeId is
        // also 105, whatever the selected skin's path is.
        boolean isCurrentThemeSkin = skinModel.hasImagePath() && (skinModel.imagePath.equals(themeActivity.selectedSkin.imagePath));
        isCurrentThemeSkin = isCurrentThemeSkin || (!skinModel.hasImagePath() && (themeActivity.selectedSkin.themeId == skinModel.themeId));
        if (isCurrentThemeSkin) {
            holder.getView(R.id.a0t).setVisibility(View.VISIBLE);
        }
        // Only skins with an image path get the hc view and its SkinDialogClickListener.
        if (skinModel.hasImagePath()) {
            holder.getView(R.id.hc).setVisibility(View.VISIBLE);
            holder.getView(R.id.hc).setOnClickListener(new SkinDialogClickListener(this, holder, skinModel));
        }
        if (!TextUtils.isEmpty(skinModel.imagePath)) {
            // Glide loads the image file into the icon asynchronously. Other skins use their id's
            // entry in SkinBackground.skinIcons. A themeId of 0 or below keeps the icon set
            // earlier, such as the VIP icon for id -1.
            com.bumptech.glide.Glide.with(MusicApp.context)
                    .asDrawable()
                    .load(new File(skinModel.imagePath))
                    .into(iconIV);
        } else {
            if (skinModel.themeId > 0) {
                iconIV.setImageResource(SkinBackground.skinIcons.get(skinModel.themeId));
            }
        }
        // Set on the whole cell, replacing any listener left from the holder's previous skin.
        holder.convertView.setOnClickListener(new SkinItemClickListener(this, skinModel));
    }
}

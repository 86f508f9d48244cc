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

import g.m0.a.a.a_2;
import g.m0.a.a.e.c;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends a_2 {

    public final CoolThemeActivity themeActivity;

    public ThemeAdapter(CoolThemeActivity themeActivity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.themeActivity = themeActivity;
    }

    @Override
    public void c(c holder, Object model, int position) {
        MusicSkinModel skinModel = (MusicSkinModel) model;
        holder.a(R.id.a0t).setVisibility(View.GONE);
        holder.a(R.id.hc).setVisibility(View.GONE);
        ((ImageView) holder.a(R.id.a0t)).setImageResource(R.drawable.n4);
        ImageView iconIV = holder.a(R.id.a0s);
        if (skinModel.isVip) {
            iconIV.setImageResource(R.drawable.qy);
            holder.a(R.id.a0t).setVisibility(View.VISIBLE);
            ((ImageView) holder.a(R.id.a0t)).setImageResource(R.drawable.k7);
        }
        boolean isCurrentThemeSkin = skinModel.hasImagePath() && (skinModel.imagePath.equals(themeActivity.selectedSkin.imagePath));
        isCurrentThemeSkin = isCurrentThemeSkin || (!skinModel.hasImagePath() && (themeActivity.selectedSkin.themeId == skinModel.themeId));
        if (isCurrentThemeSkin) {
            holder.a(R.id.a0t).setVisibility(View.VISIBLE);
        }
        if (skinModel.hasImagePath()) {
            holder.a(R.id.hc).setVisibility(View.VISIBLE);
            holder.a(R.id.hc).setOnClickListener(new SkinDialogClickListener(this, holder, skinModel));
        }
        if (!TextUtils.isEmpty(skinModel.imagePath)) {
            com.bumptech.glide.Glide.with(MusicApp.context)
                    .asDrawable()
                    .load(new File(skinModel.imagePath))
                    .into(iconIV);
        } else {
            if (skinModel.themeId > 0) {
                iconIV.setImageResource(SkinBackground.skinIcons.get(skinModel.themeId));
            }
        }
        holder.b.setOnClickListener(new SkinItemClickListener(this, skinModel));
    }
}

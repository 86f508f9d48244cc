package com.minetor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import base.util.NetworkRunner;

public class StarLeveView extends LinearLayout {


    public StarLeveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * 设置评分等级
     *
     * @param rating 1-5
     */
    public void setRating(int rating) {
        removeAllViews();
        int countLevel = 5;
        if (rating == 0) {//评分为0显示5颗星
            rating = countLevel;
        }
        for (int i = 0; i < countLevel; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(NetworkRunner.dpToPx(getContext(), 2), 0, NetworkRunner
                    .dpToPx(getContext(), 2), 0);
            LayoutParams layoutParams = new LayoutParams(NetworkRunner.dpToPx(getContext(), 18),
                    NetworkRunner
                            .dpToPx(getContext(), 18));
            if (i < rating) {
                star.setImageResource(R.drawable.q_);
            } else {
                star.setImageResource(R.drawable.q9);
            }
            addView(star, layoutParams);
        }

    }
}

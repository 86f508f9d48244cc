/*
 * Describes one background skin: either a built-in theme id or a picked image path, plus a blur
 * radius, brightness, a VIP flag and a creation time. The constructors fill different subsets of
 * these fields. Parcel support lets the theme screen save and restore a selection, and equals
 * decides whether a selection has changed.
 */
package com.bravavel.freedownload.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MusicSkinModel implements Parcelable {
    /**
     * Defaults to the empty string, which hasImagePath treats as "no image", so skins without an
     * image are told apart by themeId.
     */
    public String imagePath = "";
    public int themeId;
    public float blurRadius;
    public float brightness;
    public long createTime;
    public boolean isVip = false;

    /**
     * 0.1 is the smallest blur radius the theme screen uses, and a brightness of 1.0 corresponds
     * to slider progress 50 there.
     */
    public MusicSkinModel(int themeId) {
        this.themeId = themeId;
        this.createTime = System.currentTimeMillis();
        blurRadius = 0.1f;
        brightness = 1.0f;

    }

    /**
     * Leaves blurRadius and brightness at 0 and gives the skin theme id -1.
     */
    public MusicSkinModel(boolean isVip) {
        this.isVip = isVip;
        this.themeId = -1;
        this.createTime = System.currentTimeMillis();
    }

    public MusicSkinModel(String imagePath, long createTime) {
        this.imagePath = imagePath;
        this.createTime = createTime;
        blurRadius = 0.1f;
        brightness = 1.0f;
    }

    /**
     * Leaves createTime at 0 and imagePath at its empty default.
     */
    public MusicSkinModel(int themeId, float blurRadius, float brightness) {
        this.themeId = themeId;
        this.blurRadius = blurRadius;
        this.brightness = brightness;
    }

    public MusicSkinModel(String imagePath, int themeId, float blurRadius, float brightness, boolean isVip, long createTime) {
        this.imagePath = imagePath;
        this.themeId = themeId;
        this.blurRadius = blurRadius;
        this.brightness = brightness;
        this.isVip = isVip;
        this.createTime = createTime;
    }


    public MusicSkinModel(Parcel in) {
        imagePath = in.readString();
        themeId = in.readInt();
        blurRadius = in.readFloat();
        brightness = in.readFloat();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isVip = in.readByte() != 0;
        createTime = in.readLong();
    }

    public static final Creator<MusicSkinModel> CREATOR = new Creator<MusicSkinModel>() {
        @Override
        public MusicSkinModel createFromParcel(Parcel in) {
            return new MusicSkinModel(in);
        }

        @Override
        public MusicSkinModel[] newArray(int size) {
            return new MusicSkinModel[size];
        }
    };

    public boolean hasImagePath() {
        return !TextUtils.isEmpty(imagePath);
    }

    @Override
    public boolean equals(Object obj) {
        // Only themeId, imagePath, blurRadius and brightness are compared; isVip and createTime
        // are ignored. Floats are compared exactly, so 0.1f equals 0.1f, but a blur of 1 differs
        // from 0.1f.
        if (!(obj instanceof MusicSkinModel)) return false;
        MusicSkinModel model = (MusicSkinModel) obj;
        return themeId == model.themeId && imagePath.equals(model.imagePath) &&
                blurRadius == model.blurRadius &&
                brightness == model.brightness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(imagePath);
        parcel.writeInt(themeId);
        parcel.writeFloat(blurRadius);
        parcel.writeFloat(brightness);
        parcel.writeByte((byte) (isVip ? 1 : 0));
        parcel.writeLong(createTime);
    }
}

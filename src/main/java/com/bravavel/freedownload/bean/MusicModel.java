/*
 * Groups an id, name, type and a list of entries. Each entry holds thumbnail data, a name, a url
 * and a list of id/name pairs. The outer MusicModel is only Serializable, while the nested
 * HomeDataModel and MusicInfo are both Serializable and Parcelable. HomeDataModel therefore writes
 * its songInfoList through MusicInfo's own Parcel code.
 */
package com.bravavel.freedownload.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicModel implements Serializable {

    public String id;
    public String name;
    public int type;
    public ArrayList<HomeDataModel> list;


    /**
     * A minimal id and name pair; the two strings are written and read in the same order, id
     * first.
     */
    public static class MusicInfo implements Serializable, Parcelable{

        public String id;
        public String name;

        public MusicInfo() {
        }

        public MusicInfo(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
            @Override
            public MusicInfo createFromParcel(Parcel in) {
                return new MusicInfo(in);
            }

            @Override
            public MusicInfo[] newArray(int size) {
                return new MusicInfo[size];
            }
        };
    }


    public static class HomeDataModel implements Serializable, Parcelable {
        public String id;
        public String thumbnails;
        public int thumbnailsId;
        public String name;
        public String url;
        public ArrayList<MusicInfo> songInfoList;

        public HomeDataModel() {
        }

        public HomeDataModel(Parcel in) {
            // Reads thumbnails, thumbnailsId, name, id, url and then the list. This order differs
            // from the field declaration order and must stay in step with writeToParcel.
            thumbnails = in.readString();
            thumbnailsId = in.readInt();
            name = in.readString();
            id = in.readString();
            url = in.readString();
            // createTypedArrayList pairs with writeTypedList and rebuilds each element through
            // MusicInfo.CREATOR; a list written as null comes back as null.
            songInfoList = in.createTypedArrayList(MusicInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbnails);
            dest.writeInt(thumbnailsId);
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(url);
            // Each MusicInfo is flattened by its own writeToParcel, so MusicInfo's field order is
            // also part of this format.
            dest.writeTypedList(songInfoList);
        }

        public static final Creator<HomeDataModel> CREATOR = new Creator<HomeDataModel>() {
            @Override
            public HomeDataModel createFromParcel(Parcel in) {
                return new HomeDataModel(in);
            }

            @Override
            public HomeDataModel[] newArray(int size) {
                return new HomeDataModel[size];
            }
        };
    }

}

/*
 * Holds one artist's id, name, and track and album counts, and carries them across Android
 * Parcels.
 */
package com.bravavel.freedownload.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Artist implements Parcelable {

    public int albumCount;

    public long artistId;

    public String name;

    public int trackCount;


    public Artist(long artistId, String name, int trackCount, int albumCount) {
        this.artistId = artistId;
        // A null name becomes "<unknown>", so objects built here never hold a null name; the
        // Parcel constructor reads whatever was written and applies no default.
        this.name = name == null ? "<unknown>" : name;
        this.trackCount = trackCount;
        this.albumCount = albumCount;
    }

    public Artist(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them. Changing one order without
        // the other corrupts every field after the change.
        artistId = in.readLong();
        name = in.readString();
        trackCount = in.readInt();
        albumCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(artistId);
        dest.writeString(name);
        dest.writeInt(trackCount);
        dest.writeInt(albumCount);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild Artist objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {

        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}

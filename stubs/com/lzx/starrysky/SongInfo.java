// Stand-in for the StarrySky player's song record (com.lzx.starrysky.SongInfo), written from its callers.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class SongInfo implements Parcelable {
    /** song id */
    public String b = "";
    /** play url or local file path */
    public String c = "";
    /** song name */
    public String d = "";
    /** artist */
    public String e = "";
    /** cover url */
    public String f = "";
    /** download url */
    public String g = "";
    /** duration in ms */
    public long i;
    /** extra headers / tags, e.g. "SongType" */
    public HashMap<String, String> j;
    /** page link / video id used to look the song up */
    public String k = "";
    /** source tag */
    public String l_3 = "";
    /** downloaded to the device */
    public boolean m;
    /** album id */
    public String n = "";
    /** album name */
    public String o = "";
    /** duration text or lyric key, by source */
    public String p = "";
    /** track number */
    public int q;

    public SongInfo() {
    }

    /** the play url is a file on the device */
    public boolean c() {
        return !TextUtils.isEmpty(c) && new File(c).exists();
    }

    public void d(String value) { p = value; }

    public void e(String value) { e = value; }

    public void f(String value) { o = value; }

    public void g(String value) { n = value; }

    public void h(String value) { g = value; }

    public void i(String value) { f = value; }

    public void k(String value) { b = value; }

    public void o(String value) { d = value; }

    public void p(String value) { c = value; }

    public void q(String value) { l_3 = value; }

    public void r(String value) { k = value; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SongInfo)) return false;
        return TextUtils.equals(b, ((SongInfo) other).b);
    }

    @Override
    public int hashCode() {
        return b == null ? 0 : b.hashCode();
    }

    protected SongInfo(Parcel in) {
        b = in.readString();
        c = in.readString();
        d = in.readString();
        e = in.readString();
        f = in.readString();
        g = in.readString();
        i = in.readLong();
        j = (HashMap<String, String>) in.readSerializable();
        k = in.readString();
        l_3 = in.readString();
        m = in.readByte() != 0;
        n = in.readString();
        o = in.readString();
        p = in.readString();
        q = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
        dest.writeLong(i);
        dest.writeSerializable(j);
        dest.writeString(k);
        dest.writeString(l_3);
        dest.writeByte((byte) (m ? 1 : 0));
        dest.writeString(n);
        dest.writeString(o);
        dest.writeString(p);
        dest.writeInt(q);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}

// Stand-in for the StarrySky player's song record (com.lzx.starrysky.SongInfo), written from its callers.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class SongInfo implements Parcelable {
    /** song id */
    public String songId = "";
    /** play url or local file path */
    public String songUrl = "";
    /** song name */
    public String songName = "";
    public String artist = "";
    /** cover url */
    public String songCover = "";
    /** download url */
    public String downloadUrl = "";
    /** duration in ms */
    public long duration;
    /** extra headers / tags, e.g. "SongType" */
    public HashMap<String, String> headData;
    /** page link / video id used to look the song up */
    public String pageUrl = "";
    /** source tag */
    public String source = "";
    /** downloaded to the device */
    public boolean isVideo;
    /** album id */
    public String albumId = "";
    /** album name */
    public String albumName = "";
    /** duration text or lyric key, by source */
    public String lyricKey = "";
    /** track number */
    public int trackNumber;

    public SongInfo() {
    }

    /** the play url is a file on the device */
    public boolean isLocalFile() {
        return !TextUtils.isEmpty(songUrl) && new File(songUrl).exists();
    }

    public void setLyricKey(String value) { lyricKey = value; }

    public void setArtist(String value) { artist = value; }

    public void setAlbumName(String value) { albumName = value; }

    public void setAlbumId(String value) { albumId = value; }

    public void setDownloadUrl(String value) { downloadUrl = value; }

    public void setSongCover(String value) { songCover = value; }

    public void setSongId(String value) { songId = value; }

    public void setSongName(String value) { songName = value; }

    public void setSongUrl(String value) { songUrl = value; }

    public void setSource(String value) { source = value; }

    public void setPageUrl(String value) { pageUrl = value; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SongInfo)) return false;
        return TextUtils.equals(songId, ((SongInfo) other).songId);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }

    protected SongInfo(Parcel in) {
        songId = in.readString();
        songUrl = in.readString();
        songName = in.readString();
        artist = in.readString();
        songCover = in.readString();
        downloadUrl = in.readString();
        duration = in.readLong();
        headData = (HashMap<String, String>) in.readSerializable();
        pageUrl = in.readString();
        source = in.readString();
        isVideo = in.readByte() != 0;
        albumId = in.readString();
        albumName = in.readString();
        lyricKey = in.readString();
        trackNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(artist);
        dest.writeString(songCover);
        dest.writeString(downloadUrl);
        dest.writeLong(duration);
        dest.writeSerializable(headData);
        dest.writeString(pageUrl);
        dest.writeString(source);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeString(lyricKey);
        dest.writeInt(trackNumber);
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

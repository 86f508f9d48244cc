package app.model;

import com.lzx.starrysky.SongInfo;

public class DownloadItem {
    public String songId;
    public String path;
    public String artist;
    public String album;
    public int cached;
    public String coverUrl;
    public String title;
    public String songName;
    public String lyricUrl;
    public int state;
    public int progress;
    public int retryCount = 0;
    public long startedAt;
    public long updatedAt;

    public DownloadItem(SongInfo songInfo, String path, boolean cached, int state) {
        this.songId = songInfo.songName;
        this.path = path;
        this.artist = songInfo.source;
        this.album = songInfo.downloadUrl;
        this.title = songInfo.pageUrl;
        this.cached = cached ? 1 : 0;
        this.coverUrl = songInfo.albumName;
        this.songName = songInfo.artist;
        this.state = state;
        this.lyricUrl = songInfo.songCover;
    }

    public DownloadItem() {
    }
}

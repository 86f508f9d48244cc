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
        this.songId = songInfo.d;
        this.path = path;
        this.artist = songInfo.l_3;
        this.album = songInfo.g;
        this.title = songInfo.k;
        this.cached = cached ? 1 : 0;
        this.coverUrl = songInfo.o;
        this.songName = songInfo.e;
        this.state = state;
        this.lyricUrl = songInfo.f;
    }

    public DownloadItem() {
    }
}

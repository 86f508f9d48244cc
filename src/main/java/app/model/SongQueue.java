package app.model;

import com.lzx.starrysky.SongInfo;

import java.util.List;

public class SongQueue {
    public String title;
    public String playlistId;
    public List<SongInfo> songs;
    public boolean shuffled = false;
    public int type;
}

package app.model;

import com.lzx.starrysky.SongInfo;

import java.io.File;
import java.util.List;

public class DownloadBatch {
    public List<SongInfo> songs;
    public int count;
    public File file;
}

package app.model;

import com.bravavel.freedownload.bean.MusicModel;

import java.util.ArrayList;

public class MusicResult {
    public ArrayList<MusicModel.MusicInfo> musicInfos;
    public int total;
    public String id;
    public String url;
    public String cover;
}

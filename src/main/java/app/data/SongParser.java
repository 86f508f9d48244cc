package app.data;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.StringCrypt;

public class SongParser {

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    public static ArrayList<SongInfo> parseSongs(JSONObject jsonObject) throws Throwable {
        ArrayList<SongInfo> songList = new ArrayList<>();
        JSONArray songsArray = jsonObject.getJSONArray(StringCrypt.decrypt(""));

        for (int i = 0; i < songsArray.length(); i++) {
            JSONObject songObject = songsArray.getJSONObject(i);
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(String.valueOf(System.currentTimeMillis() + i));
            songInfo.setSongName(songObject.getString(StringCrypt.decrypt("")));
            songInfo.setAlbumName(songObject.getString(StringCrypt.decrypt("")));
            songInfo.setSongCover(songObject.getString(StringCrypt.decrypt("")));
            songInfo.setDownloadUrl(songObject.getString(StringCrypt.decrypt("")));
            songInfo.setSongUrl(songObject.getString(StringCrypt.decrypt("")));
            songList.add(songInfo);
        }
        return songList;
    }
}

package app.ui.home;

import android.app.Activity;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.CoolMusicYTActivity;
import com.lzx.starrysky.SongInfo;

public class SongItemClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final SongListAdapter owner;

    public SongItemClickListener(SongListAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // When song.isVideo is set, the song opens in CoolMusicYTActivity; otherwise it goes to the call
        // HomeItemClickListener uses.
        if (song.isVideo) {
            CoolMusicYTActivity.launch((Activity)owner.context, song);
        } else {
            g.y.b.StarrySky.with().playMusicByInfo(song);
        }
    }
}

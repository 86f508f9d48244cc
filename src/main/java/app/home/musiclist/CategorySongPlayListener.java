/*
 * Plays the owning fragment's whole song list, starting from the tapped row's song.
 */
package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

public class CategorySongPlayListener implements View.OnClickListener {

    public final CategorySongsFragment fragment;
    public final SongInfo song;

    public CategorySongPlayListener(CategorySongsFragment fragment, SongInfo song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // indexOf matches by equals and gives -1 if items no longer holds this song.
        g.y.b.StarrySky.with().playMusic(fragment.items, fragment.items.indexOf(song));
    }
}

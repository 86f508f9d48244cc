/*
 * Builds a RecyclerView under Robolectric with a HeaderFooterAdapter over an empty song list and
 * turns on showNoMore. It lays the list out at 480 by 800 pixels and checks that the first child
 * is a TextView reading songlist_no_more.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A song list with header and footer rows. */
@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    @Test
    public void aListWithNothingMoreToLoadEndsWithTheNoMoreRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        HeaderFooterAdapter<SongInfo> adapter = new HeaderFooterAdapter<SongInfo>(list, new ArrayList<>(), R.layout.fj) {
        };
        adapter.showNoMore = true;
        list.setAdapter(adapter);
        // Without a window nothing lays the list out, so measure and layout are called by hand.
        // Only then does the RecyclerView create its rows and getChildAt(0) find one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(context.getString(R.string.songlist_no_more), ((TextView) list.getChildAt(0)).getText().toString());
    }
}

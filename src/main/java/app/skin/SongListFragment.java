/*
 * Fragment that lists local songs in a fast-scroll recycler. Once its view exists, it wires the
 * adapter to its own songs list and starts a LoadLocalSongsTask to fill that list. It also
 * registers with EventBus so that a SongsUpdatedEvent swaps the adapter's data on the main thread.
 * Registering in onViewCreated is paired with unregistering in onDestroyView, so events stop
 * arriving once the view is gone.
 */
package app.skin;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.binding.FastScrollListBinding;
import app.music.core.event.SongsUpdatedEvent;
import app.ui.home.SongListAdapter;
import app.util.SongUtils;

import java.util.ArrayList;

import n.c.a.SupportFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SongListFragment extends SupportFragment {

    public FastScrollListBinding binding;
    public SongListAdapter adapter;
    public ArrayList<SongInfo> songs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.cv, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.fastScrollRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));

        // The adapter receives the fragment's songs list, which LoadLocalSongsTask later clears
        // and refills in place before notifying the adapter.
        adapter = new SongListAdapter(supportActivity, R.layout.fj, songs);

        binding.fastScrollRecyclerView.setAdapter(adapter);

        binding.fastScrollRecyclerView.setIndexBarColor(R.color.b0);
        binding.fastScrollRecyclerView.setIndexBarTransparentValue(0.3F);
        binding.fastScrollRecyclerView.setIndexBarStrokeVisibility(false);
        binding.fastScrollRecyclerView.setPreviewColor(R.color.i8);
        binding.fastScrollRecyclerView.setPreviewTransparentValue(0.3F);

        // The scan starts only after the adapter is set, because the task's onSuccess calls the
        // adapter through binding.
        SongUtils.taskExecutor.execute(new LoadLocalSongsTask(this));

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongsUpdatedEvent event) {
        // The event's list is assigned to the adapter's datas field and is not copied into songs,
        // so songs itself stays unchanged.
        if(isAdded() && adapter != null) {
            adapter.datas = event.songs;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}

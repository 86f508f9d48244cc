package app.skin;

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
import app.music.core.ui.home.SongListAdapter;
import app.util.SongUtils;

import java.util.ArrayList;

import n.c.a.h_2;

import org.greenrobot.eventbus.ThreadMode;

import s.a.a.m_2;

public class SongListFragment extends h_2 {

    public FastScrollListBinding binding;
    public SongListAdapter adapter;
    public ArrayList<SongInfo> songs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = (FastScrollListBinding) e.l.d_2.c(inflater, R.layout.cv, container, false);
        return binding.c;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.fastScrollRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MusicApp.context));

        adapter = new SongListAdapter(c_3, R.layout.fj, songs);

        binding.fastScrollRecyclerView.setAdapter(adapter);

        binding.fastScrollRecyclerView.setIndexBarColor(R.color.b0);
        binding.fastScrollRecyclerView.setIndexBarTransparentValue(0.3F);
        binding.fastScrollRecyclerView.setIndexBarStrokeVisibility(false);
        binding.fastScrollRecyclerView.setPreviewColor(R.color.i8);
        binding.fastScrollRecyclerView.setPreviewTransparentValue(0.3F);

        SongUtils.taskExecutor.execute(new LoadLocalSongsTask(this));

        s.a.a.c.b().k(this);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void updateUI(SongsUpdatedEvent event) {
        if(isAdded() && adapter != null) {
            adapter.songs = event.songs;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        s.a.a.c.b().n(this);
    }
}

/*
 * Shows the songs stored through MusicDBOperation and reloads them from the store each time the
 * page shows or its tab is selected, so songs added in the local tab appear. A tap marks only that
 * row as playing, hands the whole list to AudioController as its queue and starts playback at the
 * tapped index.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceMusicItemAdapter;
import com.drarerix.voice.db.MusicDBOperation;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

/**
 * The room music screen's list tab: the songs added to the room's music list. A tap plays the
 * list from that song.
 */
@Layout2(layoutId = R.layout.fragment_music_list)
public class MusicListFragment extends BaseFragment implements LazyLoadable {

    @BindView(R.id.rv_music)
    RecyclerView rvMusic;

    private VoiceMusicItemAdapter adapter;

    public static MusicListFragment newInstance() {
        return new MusicListFragment();
    }

    @Override
    protected String getPageName() {
        return "MusicListFragment";
    }

    @Override
    protected void initViews() {
        adapter = new VoiceMusicItemAdapter(new ArrayList<>());
        rvMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMusic.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onMusicClick(position));
    }

    @Override
    protected void onVisible() {
        // Reloading on every showing, not only the first, picks up songs stored since the last
        // visit.
        loadMusicList();
    }

    @Override
    public void onSelected() {
        // Skips the reload when onSelected arrives before initViews has created the adapter.
        if (adapter != null) {
            loadMusicList();
        }
    }

    private void loadMusicList() {
        List<MusicEntity> music = MusicDBOperation.getAllMusicList();
        adapter.setList(music == null ? new ArrayList<>() : music);
    }

    private void onMusicClick(int position) {
        List<MusicEntity> music = adapter.getData();
        for (int i = 0; i < music.size(); i++) {
            // Exactly one row, the tapped one, ends with the playing flag set: with three rows and
            // position 1 the flags become false, true, false.
            music.get(i).setPlaying(i == position);
        }
        // The queue is set before playAt so the index counts positions in this same list.
        AudioController.getInstance().setQueue(music);
        AudioController.getInstance().playAt(position);
        // Redraws every row because any row's playing flag may have changed.
        adapter.notifyDataSetChanged();
    }
}

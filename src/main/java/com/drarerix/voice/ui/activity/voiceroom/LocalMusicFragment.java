/*
 * Scans the device for songs and lists them; a tap stores the song through MusicDBOperation unless
 * one with the same music id is stored already. The automatic scan runs once per fragment
 * instance, from either the first showing or selection as a lazy tab, guarded by loaded, while
 * loadLocalMusic(true) rescans on demand and reports the count.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceLocalMusicAdapter;
import com.drarerix.voice.data.voiceroom.VoiceMusicData;
import com.drarerix.voice.db.MusicDBOperation;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.LocalMusicLoader;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.ToastUtils;

/**
 * The room music screen's local tab: the songs found on the phone. A tap adds the song to the
 * room's music list.
 */
@Layout2(layoutId = R.layout.fragment_music_list)
public class LocalMusicFragment extends BaseFragment implements LazyLoadable {

    @BindView(R.id.rv_music)
    RecyclerView rvMusic;

    private VoiceLocalMusicAdapter adapter;
    /**
     * Set by the first scan so later showings and tab selections reuse the list instead of
     * scanning again.
     */
    private boolean loaded;

    public static LocalMusicFragment newInstance() {
        return new LocalMusicFragment();
    }

    @Override
    protected String getPageName() {
        return "LocalMusicFragment";
    }

    @Override
    protected void initViews() {
        adapter = new VoiceLocalMusicAdapter(new ArrayList<>());
        rvMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMusic.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onMusicClick(adapter.getItem(position)));
    }

    @Override
    protected void onFirstShow() {
        if (!loaded) {
            loadLocalMusic(false);
        }
    }

    @Override
    public void onSelected() {
        // onSelected can arrive before initViews has created the adapter; a null adapter skips the
        // scan here, and onFirstShow does it later.
        if (adapter != null && !loaded) {
            loadLocalMusic(false);
        }
    }

    /**
     * Scans the phone for songs; showResult tells the user how many were found.
     */
    public void loadLocalMusic(boolean showResult) {
        List<VoiceMusicData> music = LocalMusicLoader.loadMusic(getContext());
        // loaded is set even when the loader returns null, which becomes an empty list, so a scan
        // that finds nothing is not repeated automatically.
        loaded = true;
        adapter.setList(music == null ? new ArrayList<>() : music);
        if (showResult) {
            ToastUtils.showShort("扫描到" + adapter.getData().size() + "首歌曲");
        }
    }

    private void onMusicClick(VoiceMusicData music) {
        // Duplicates are judged by music id alone, so the same id is never stored twice from this
        // tab.
        if (MusicDBOperation.checkMusicEntityExist(music.getMusicId())) {
            ToastUtils.showShort("已在音乐列表中");
            return;
        }
        MusicDBOperation.addMusic(music);
        ToastUtils.showShort("已添加到音乐列表");
    }
}

/*
 * Shows the music playlist: each song's name, a line with author and formatted total time, and a
 * wave animation shown only for the entry marked as playing. Errors while binding are caught and
 * printed, so the rest of the list still binds.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.util.LocalMusicLoader;

import java.util.List;

public class VoiceMusicItemAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

    public VoiceMusicItemAdapter(List<MusicEntity> data) {
        super(R.layout.item_music_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity musicEntity) {
        if (musicEntity != null) {
            try {
                helper.setText(R.id.tv_music_title, musicEntity.getName());
                helper.setText(R.id.tv_music_content, String.format(getContext().getResources().getString(R.string.music_singer_time), musicEntity.getAuthor(), LocalMusicLoader.formatDuration(musicEntity.getTotalTime())));
                SVGAImageView iv_music_wave = helper.getView(R.id.iv_music_wave);
                // A playing entry is made visible and its animation is started, while a stopped
                // entry is hidden. f is called in both branches, before showing in one and after
                // hiding in the other.
                if (musicEntity.isPlaying()) {
                    iv_music_wave.f();
                    iv_music_wave.setVisibility(View.VISIBLE);
                    iv_music_wave.startAnimation();
                } else {
                    iv_music_wave.setVisibility(View.GONE);
                    iv_music_wave.f();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning the position as the view type gives every position its own type. RecyclerView then
     * reuses a holder only for the same position, so each row keeps its own wave view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

/*
 * Lists local music entries, showing each song's name and a second line built from its singer and
 * formatted duration.
 */
package com.drarerix.voice.adapter.voiceroom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceMusicData;
import com.drarerix.voice.util.LocalMusicLoader;

import java.util.List;

public class VoiceLocalMusicAdapter extends BaseQuickAdapter<VoiceMusicData, BaseViewHolder> {

    public VoiceLocalMusicAdapter(List<VoiceMusicData> data) {
        super(R.layout.item_local_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMusicData musicEntity) {
        if (musicEntity != null) {
            helper.setText(R.id.tv_local_music_title, musicEntity.getName());
            // The string resource is used as a format pattern with two arguments, singer first and
            // formatted duration second, so it must contain two placeholders in that order.
            helper.setText(R.id.tv_local_music_content, String.format(getContext().getResources().getString(R.string.music_singer_time), musicEntity.getSinger(), LocalMusicLoader.formatDuration(musicEntity.getDuration())));
        }
    }
}

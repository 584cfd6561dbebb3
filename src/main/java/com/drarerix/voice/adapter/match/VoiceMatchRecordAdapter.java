/*
 * Binds match-record rows. For each VoiceMatchRecordData it loads the anchor's avatar, shows the
 * anchor's nickname, builds a duration line from the matching duration through
 * DateTimeUtils.formatSeconds, and shows the matching time string as given.
 */
package com.drarerix.voice.adapter.match;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchRecordData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

import aldevel.appbase.util.DateTimeUtils;

public class VoiceMatchRecordAdapter extends BaseQuickAdapter<VoiceMatchRecordData, BaseViewHolder> {

    public VoiceMatchRecordAdapter(List<VoiceMatchRecordData> data) {
        super(R.layout.item_voice_match_record, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, VoiceMatchRecordData item) {
        if (item != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_user_avatar), item.getAnchorInfo().getUserIcon());
            helper.setText(R.id.tv_nickname, item.getAnchorInfo().getNickName());
            // The duration is turned into text and parsed back with Integer.valueOf, so a value
            // that is not a plain integer throws NumberFormatException out of convert, since
            // nothing here catches it. The formatted result follows the fixed 连麦时长 prefix.
            helper.setText(R.id.tv_match_duration, "连麦时长" + DateTimeUtils.formatSeconds(Integer.valueOf(item.getMatchingDuration()+"")));
            helper.setText(R.id.tv_match_time, item.getMatchingTime());
        }
    }
}

/*
 * Shows one row for each voice-link request: the sender's avatar goes into the head image, and the
 * text is the sender's nickname followed by a fixed request suffix.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class VoiceApplyMicrophoneAdapter extends BaseQuickAdapter<VoiceMatchCmdMessageData, BaseViewHolder> {

    public VoiceApplyMicrophoneAdapter(List<VoiceMatchCmdMessageData> data) {
        super(R.layout.item_voice_apply_microphone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMatchCmdMessageData data) {
        // A null item, or one with no sender, is not bound, so a recycled row keeps what the
        // previous item set.
        if (data != null && data.getSendUser() != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_head), data.getSendUser().getUserIcon());
            helper.setText(R.id.tv_apply_content, data.getSendUser().getNickName()+"发起了语音连麦");
        }
    }
}

/*
 * Shows one row for each order request, with the sender's avatar loaded into the head image and
 * the sender's nickname as the text.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class VoiceOrderApplyAdapter extends BaseQuickAdapter<VoiceMatchCmdMessageData, BaseViewHolder> {

    public VoiceOrderApplyAdapter(List<VoiceMatchCmdMessageData> data) {
        super(R.layout.item_voice_order_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMatchCmdMessageData data) {
        // A null item, or one with no sender, is skipped, so the recycled row keeps its previous
        // content.
        if (data != null && data.getSendUser() != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_head), data.getSendUser().getUserIcon());
            helper.setText(R.id.tv_apply_content, data.getSendUser().getNickName());
        }
    }
}

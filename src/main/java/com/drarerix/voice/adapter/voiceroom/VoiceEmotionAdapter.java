/*
 * Shows one image for each emoji entry, loading the icon address into the image view with a
 * default background placeholder.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceEmojiData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class VoiceEmotionAdapter extends BaseQuickAdapter<VoiceEmojiData, BaseViewHolder> {

    public VoiceEmotionAdapter(List<VoiceEmojiData> data) {
        super(R.layout.item_voice_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceEmojiData data) {
        if (data != null) {
            // A null or empty icon shows the local add-image resource instead of starting a load.
            if (TextUtils.isEmpty(data.getIcon())) {
                helper.setImageResource(R.id.image, R.mipmap.icon_add_image);
            } else {
                ImageLoadUtils.loadImageWithSize(getContext(), (ImageView) helper.getView(R.id.image), data.getIcon(), R.drawable.default_image_bg);
            }
        }
    }
}

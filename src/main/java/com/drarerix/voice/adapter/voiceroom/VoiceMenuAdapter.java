/*
 * Binds each menu entry of the voice room: its text, an unread badge and an icon. The badge and
 * icon rules depend on the entry's description text, so changing an entry's text changes how it is
 * drawn.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceMenuData;

import java.util.List;

//语音房菜单，列表赋值适配器
public class VoiceMenuAdapter extends BaseQuickAdapter<VoiceMenuData, BaseViewHolder> {

    public VoiceMenuAdapter(List<VoiceMenuData> data) {
        super(R.layout.item_voice_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMenuData data) {
        if (data != null) {
            helper.setText(R.id.tv_menu_desc, data.getDesc());
            // A count of 0 or less hides the badge, and any positive count shows it.
            if (data.getUnreadCount() > 0) {
                helper.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
                // The voice-link entry shows the badge with no text for any positive count. Other
                // entries show the number itself, such as "3".
                if (TextUtils.equals(data.getDesc(), "连麦")) {
                    helper.setText(R.id.tv_unread, "");
                } else {
                    helper.setText(R.id.tv_unread, String.valueOf(data.getUnreadCount()));
                }
            } else {
                helper.getView(R.id.tv_unread).setVisibility(View.GONE);
            }
            // The gift-effect entry ignores its own resource and shows one of two icons chosen by
            // its show flag. Every other entry uses getRes.
            if (TextUtils.equals(data.getDesc(), "礼物特效")) {
                if (data.isShowSvga()) {
                    helper.setImageResource(R.id.iv_menu_res, R.mipmap.ic_show_svga);
                } else {
                    helper.setImageResource(R.id.iv_menu_res, R.mipmap.ic_dismiss_svga);
                }
            } else {
                helper.setImageResource(R.id.iv_menu_res, data.getRes());
            }
        }
    }
}

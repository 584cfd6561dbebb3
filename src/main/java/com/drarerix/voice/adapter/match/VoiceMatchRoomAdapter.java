/*
 * Renders purchasable match-time options. Each VoiceMatchRechargeData shows its diamond price and
 * its value converted to minutes. Rows can be forced to one fixed width, which the caller sets
 * through setItemWidth before they are bound.
 */
package com.drarerix.voice.adapter.match;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchRechargeData;

import java.util.List;

public class VoiceMatchRoomAdapter extends BaseQuickAdapter<VoiceMatchRechargeData, BaseViewHolder> {

    /**
     * Pixel width for every row's root layout. The default of 0, or any negative value, leaves the
     * layout's own width untouched.
     */
    private int itemWidth = 0;

    /**
     * Only rows bound after this call pick up the width, so it has to be set before the list is
     * shown; rows already on screen keep their width until they are bound again.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public VoiceMatchRoomAdapter(List<VoiceMatchRechargeData> data) {
        super(R.layout.item_voice_match_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMatchRechargeData item) {
        if (item != null) {
            if (itemWidth > 0) {
                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.layout).getLayoutParams();
                layoutParams.width = itemWidth;
                helper.getView(R.id.layout).setLayoutParams(layoutParams);
            }
            helper.setText(R.id.tv_diamond_num, String.valueOf(item.getDiamondNum()));
            // The value is divided by 60 before the 分钟 suffix is added, e.g. 1800 gives "30分钟".
            helper.setText(R.id.tv_value, item.getValue() / 60 + "分钟");
        }
    }
}

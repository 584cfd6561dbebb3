/*
 * Binds each dispatch order row. Time, category, rank, remark and sex filter come from the order
 * and its condition, then a background and a button color are picked from the order state.
 * setOrderStyle recolors the round order button through its RoundHelper. convert calls it only for
 * states 2 and 3.
 */
package com.drarerix.voice.adapter.voiceroom;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

//派单中心列表赋值适配器
public class VoiceDispatchAdapter extends BaseQuickAdapter<VoiceDispatchOrderData, BaseViewHolder> {

    public VoiceDispatchAdapter(List<VoiceDispatchOrderData> data) {
        super(R.layout.item_dispatch_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceDispatchOrderData data) {
        if (data != null) {
            helper.setText(R.id.tv_dispatch_order_time, data.getDispatchTime());
            // getCondition is read with no null check, so every order bound here needs a
            // condition.
            helper.setText(R.id.tv_order_game_type, "品类: " + data.getCondition().getSkillName());
            helper.setText(R.id.tv_order_skill_level, "段位: " + data.getCondition().getSkillStageName());
            helper.setText(R.id.tv_order_remark, "备注: " + data.getCondition().getRemarks());
            // Sex 1 maps to the male label and 2 to the female label. Any other value, such as 0,
            // shows the unlimited label.
            helper.setText(R.id.tv_order_sex, "性别: " + (data.getCondition().getSex() == 1 ? "男" : data.getCondition().getSex() == 2 ? "女" : "不限"));
            // Only states 2 and 3 set a background and a button color. Any other state leaves what
            // a recycled row held before.
            if (data.getState() == 2) {
                helper.setBackgroundResource(R.id.cl_order_content, R.mipmap.ic_dispatch_order_doing);
                setOrderStyle(helper, false);
            } else if (data.getState() == 3) {
                helper.setBackgroundResource(R.id.cl_order_content, R.mipmap.ic_dispatch_order_end);
                setOrderStyle(helper, true);
            }
        }
    }

    /**
     * 更改order-style
     *
     * @param helper
     * @param isEnd
     */
    private void setOrderStyle(BaseViewHolder helper, boolean isEnd) {
        // The solid color is set on the helper first and only takes effect when apply runs at the
        // end.
        RoundTextView tv_order = helper.getView(R.id.tv_order);
        RoundHelper roundHelper = tv_order.getHelper();
        if (isEnd) {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_D1BFFF));
        } else {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_8E62FF));
        }
        roundHelper.apply();
    }

}

/*
 * Binds a list of VoiceMatchRechargeData into item_voice_match_recharge rows and writes only each
 * item's name into tv_name. The BaseQuickAdapter base class creates and recycles the holders and
 * calls convert once per bound row.
 */
package com.drarerix.voice.adapter.match;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchRechargeData;

import java.util.List;

public class VoiceMatchRechargeAdapter extends BaseQuickAdapter<VoiceMatchRechargeData, BaseViewHolder> {

    public VoiceMatchRechargeAdapter(List<VoiceMatchRechargeData> data) {
        super(R.layout.item_voice_match_recharge,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceMatchRechargeData item) {

        if(item!=null){
            helper.setText(R.id.tv_name,item.getName());
        }
    }
}

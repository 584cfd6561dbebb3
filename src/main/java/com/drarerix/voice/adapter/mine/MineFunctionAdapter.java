/*
 * Fills the function grid: each FragmentMeSettingData supplies an icon resource id and a name,
 * which are written straight to the row's image and text views.
 */
package com.drarerix.voice.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.FragmentMeSettingData;

import java.util.List;

public class MineFunctionAdapter extends BaseQuickAdapter<FragmentMeSettingData, BaseViewHolder> {

    public MineFunctionAdapter(List<FragmentMeSettingData> data) {
        super(R.layout.item_mine_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentMeSettingData item) {
        if (item != null) {
            helper.setImageResource(R.id.iv_function, item.settingIcon);
            helper.setText(R.id.tv_function_name, item.settingName);
        }
    }
}

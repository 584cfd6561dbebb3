/*
 * Binds rule entries as a title and a body text, one row per LuckAlchemyRuleData.
 */
package com.drarerix.voice.adapter.activities;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.activities.LuckAlchemyRuleData;

import java.util.List;

public class LuckRuleAdapter extends BaseQuickAdapter<LuckAlchemyRuleData, BaseViewHolder> {

    public LuckRuleAdapter(List<LuckAlchemyRuleData> data) {
        super(R.layout.item_activities_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckAlchemyRuleData item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle());
            // A TextView would print <br/> literally, so each one becomes a newline, and "a<br/>b"
            // shows on two lines; only that exact lowercase form is replaced.
            helper.setText(R.id.tv_content, item.getText().replace("<br/>","\n"));
        }
    }

}

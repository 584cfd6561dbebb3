/*
 * Binds each SkillsLevelItemData in the given list to an item_skill_level row, and the row shows
 * only the item's skill level name in tv_skill_level.
 */
package com.drarerix.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.skills.SkillsLevelItemData;

import java.util.List;

public class SkillLevelAdapter extends BaseQuickAdapter<SkillsLevelItemData, BaseViewHolder> {
    public SkillLevelAdapter(List<SkillsLevelItemData> data) {
        // The list goes straight to the base adapter, which holds it as the rows to display.
        super(R.layout.item_skill_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillsLevelItemData item) {
        helper.setText(R.id.tv_skill_level, item.getSkillLevelName());
    }
}

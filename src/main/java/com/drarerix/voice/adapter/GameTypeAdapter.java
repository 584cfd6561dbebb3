/*
 * Lists skill choices, one item_game_type row each, showing only the skill name in tv_game_type;
 * the given list is handed to BaseQuickAdapter as its data.
 */
package com.drarerix.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;

import java.util.List;

public class GameTypeAdapter extends BaseQuickAdapter<ChooseSkillsItemData, BaseViewHolder> {

    public GameTypeAdapter(List<ChooseSkillsItemData> data) {
        super(R.layout.item_game_type,
                data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSkillsItemData item) {
        helper.setText(R.id.tv_game_type, item.getSkillName());
    }
}

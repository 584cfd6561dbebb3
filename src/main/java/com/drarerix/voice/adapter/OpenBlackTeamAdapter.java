/*
 * Binds team rows with a game name, a description, a member count and stacked member avatars,
 * falling back to fixed text when fields are empty. getItemCount caps how many rows show.
 */
package com.drarerix.voice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.OpenBlackTeamData;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.PileLayout;

import java.util.ArrayList;
import java.util.List;

public class OpenBlackTeamAdapter extends BaseQuickAdapter<OpenBlackTeamData, BaseViewHolder> {
    public OpenBlackTeamAdapter(List<OpenBlackTeamData> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenBlackTeamData item) {
        if (item == null) return;
        try {
            // 设置游戏类型
            helper.setText(R.id.tv_game_type, TextUtils.isEmpty(item.getGameName()) ? "游戏组队" : item.getGameName());
            helper.setText(R.id.tv_game_name, TextUtils.isEmpty(item.getRoomDesc()) ? "王者荣耀 钻石 排位" : item.getRoomDesc());
            PileLayout pileLayout = helper.getView(R.id.pile_game_user);
            pileLayout.setMaxCount(5);
            pileLayout.setSpacing(20);
            // With no member icons the row shows 3人 with three placeholder entries. Otherwise the
            // count is roomNum followed by 人, e.g. 4 gives 4人, or 0人 when roomNum is null.
            if (CollectionUtils.isEmpty(item.getMemberIcons())) {
                helper.setText(R.id.tv_team_number, "3人");
                pileLayout.setIcons(createPlaceholderIcons());
            } else {
                helper.setText(R.id.tv_team_number, item.getRoomNum() == null ? "0人" : item.getRoomNum() + "人");
                pileLayout.setIcons(item.getMemberIcons());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list of three entries on each call, matching the 3人 label.
     */
    private List<String> createPlaceholderIcons() {
        List<String> icons = new ArrayList<>();
        icons.add("");
        icons.add("");
        icons.add("");
        return icons;
    }

    /**
     * E.g. 2 items report 2, and 7 items report 4.
     */
    @Override
    public int getItemCount() {
        // At most four rows, the page size that OpenBlackFragment asks for.
        return Math.min(super.getItemCount(), 4);
    }
}

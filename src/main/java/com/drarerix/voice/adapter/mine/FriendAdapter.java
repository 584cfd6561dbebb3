/*
 * Binds friend rows from FriendData with the same avatar, level badge, name, age and sex-badge
 * steps as the follow list, and adds a closeness number in tv_friend_cp. Everything runs in one
 * try block, so a failure skips the rest of that row and only prints the stack trace.
 */
package com.drarerix.voice.adapter.mine;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.FriendData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendData, BaseViewHolder> {

    public FriendAdapter(List<FriendData> data) {
        super(R.layout.item_friend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.siv_user_avatar), item.getIcon(), R.mipmap.default_head);
                UserLevelNobleView levelNobleView = helper.getView(R.id.level_noble_view);
                levelNobleView.setLevelNoble(item.getLvId(),item.getLvIcon(),item.getJwIcon());
                helper.setText(R.id.tv_user_name, item.getNickName());
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));

                RoundLinearLayout rllAgeSex = helper.getView(R.id.rll_age_sex);
                RoundHelper helper1 = rllAgeSex.getHelper();

                // Sex 2 selects the female icon and the color_FF6269 gradient end; all other
                // values fall through to the male style.
                if (item.getSex() == 2) {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_female);
                } else {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_male);
                }
                // The displayed number is capped at 5200: 6000 shows 5200, while 5200 and 300 show
                // themselves. Only the text is capped; the item keeps its own value.
                if (item.getIntimateNum() > 5200){
                    helper.setText(R.id.tv_friend_cp,String.valueOf(5200));
                }else{
                    helper.setText(R.id.tv_friend_cp,String.valueOf(item.getIntimateNum()));
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Binds follow and fan list rows from FollowFansData: an avatar with a default-head placeholder,
 * level and noble badges, the name, the age in a sex-coloured badge, and a follow-status button.
 * convert fills the row and then passes the status view to applyStatusStyle, which colours it by
 * whether the mutual code is one of the not-yet-followed codes. All binding runs inside one try
 * block, so an exception stops the rest of that row and is only printed.
 */
package com.drarerix.voice.adapter.mine;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.FollowFansData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

public class FollowFansAdapter extends BaseQuickAdapter<FollowFansData, BaseViewHolder> {

    public FollowFansAdapter(List<FollowFansData> data) {
        super(R.layout.item_follow_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.siv_user_avatar), item.getIcon(), R.mipmap.default_head);
                UserLevelNobleView levelNobleView = helper.getView(R.id.level_noble_view);
                levelNobleView.setLevelNoble(item.getLvId(),item.getLvIcon(),item.getJwIcon());
                helper.setText(R.id.tv_user_name, item.getNickName());
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));
                RoundLinearLayout rllAgeSex = helper.getView(R.id.rll_age_sex);
                RoundHelper helper1 = rllAgeSex.getHelper();
                // Sex 2 gets the female icon and a gradient from white to color_FF6269. Every
                // other value, including unknown codes, gets the male icon and color_64B0FF.
                if (item.getSex() == 2) {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_female);
                } else {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_male);
                }
                // Mutual codes 0 and 2 both show 关注, 1 shows 已关注 and 3 shows 互相关注. Any other code
                // sets no text, so the label from the row's previous binding stays.
                if (item.getMutual() == 0 || item.getMutual() == 2) {
                    helper.setText(R.id.tv_user_status, "关注");
                } else if (item.getMutual() == 1) {
                    helper.setText(R.id.tv_user_status, "已关注");
                } else if (item.getMutual() == 3) {
                    helper.setText(R.id.tv_user_status, "互相关注");
                }

                RoundTextView tvUserStatus = helper.getView(R.id.tv_user_status);
                // Uses the same 0-or-2 test as the label, so the follow prompt gets the
                // highlighted style and every other code, including unknown ones, gets the muted
                // style.
                applyStatusStyle(tvUserStatus, item.getMutual() == 0 || item.getMutual() == 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the stroke and text colours together. When isGradient is true both use color_ec5fb1;
     * when it is false the stroke uses color_30_000 and the text color_999999. helper.apply() runs
     * after either branch, once the stroke colour has been set.
     */
    private void applyStatusStyle(RoundTextView userStatusTextView, boolean isGradient) {
        RoundHelper helper = userStatusTextView.getHelper();
        if (isGradient) {
            helper.setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_ec5fb1));
            userStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ec5fb1));
        } else {
            helper.setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_30_000));
            userStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        }
        helper.apply();

    }
}

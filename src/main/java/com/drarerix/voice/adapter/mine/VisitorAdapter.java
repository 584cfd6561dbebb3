/*
 * Binds the profile-visitor list. Each row shows the visitor's avatar, skill level icon, level and
 * noble badges, nickname, a gender-styled age label, the last visit time and the visit count.
 * Values are read directly from VisitorData's public fields. If an exception occurs while binding,
 * it is printed and the rest of that row keeps whatever it showed before.
 */
package com.drarerix.voice.adapter.mine;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.VisitorData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.util.List;

import aldevel.appbase.util.DateTimeUtils;

public class VisitorAdapter extends BaseQuickAdapter<VisitorData, BaseViewHolder> {

    public VisitorAdapter(List<VisitorData> data) {
        super(R.layout.item_visitor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorData data) {
        if (data != null) {
            try {
                //用户头像
                ImageLoadUtils.loadImageFitXYCached(holder.getView(R.id.siv_visitor_user_avatar),data.userIcon);
                //技能图标
                ImageLoadUtils.loadImageFitXYCached(holder.getView(R.id.iv_user_level),data.skillLevelIcon);
                //等级和勋章
                UserLevelNobleView levelNobleView = holder.getView(R.id.level_noble_view);
                // Level id, level icon and noble icon are passed in that order.
                levelNobleView.setLevelInfo(data.lvId,data.lvIcon,data.jwIcon);
                holder.setText(R.id.tv_visitor_name,data.nickName);
                holder.setText(R.id.tv_user_age,String.valueOf(data.age));
                RoundLinearLayout labelViewPlay = holder.getView(R.id.rll_age_sex);
                RoundHelper helper = labelViewPlay.getHelper();
                // userSex is boxed, so the null check comes first. Null or any value other than 1
                // gets the red gradient and female icon, the reverse of the default used where sex
                // 2 is tested.
                if (data.userSex != null && data.userSex == 1) {
                    helper.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                    holder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_male);
                } else {
                    helper.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                    holder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_female);
                }
                // Runs after either branch, so both gradient colours are set before the helper
                // applies them.
                helper.apply();
                //最近来访
                holder.setText(R.id.tv_visitor_time,"最近来访："+DateTimeUtils.formatMonthDayTime(data.timeOfLastVisit));
                //来访过多少次
                holder.setText(R.id.tv_visitor_number,String.valueOf(data.visits));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

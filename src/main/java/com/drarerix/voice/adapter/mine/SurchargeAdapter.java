/*
 * Shows a ranked list of user rows, at most ten. Each row has an avatar, level and noble badges, a
 * gender-coloured age label, a nickname, a rank marker and a selected highlight. The rank comes
 * from the item's index in the adapter's list, not from a field of GuardianData, so the list order
 * is the ranking. Indexes 0 to 2 get gold, silver and copper images, and later indexes get a
 * numeric label. getItemCount caps what RecyclerView sees at ten, so items past the tenth stay in
 * the list but are never bound.
 */
package com.drarerix.voice.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.GuardianData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SurchargeAdapter extends BaseQuickAdapter<GuardianData, BaseViewHolder> {

    /**
     * Holds the list passed to the constructor; the empty list it starts with is replaced as soon
     * as the adapter is built.
     */
    public List<GuardianData> guardianList = new ArrayList<>();

    public SurchargeAdapter(List<GuardianData> data) {
        super(R.layout.item_surcharge, data);
        this.guardianList = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder holder, GuardianData data) {
        try {
            //头像
            ImageView iv_rank_num = holder.getView(R.id.iv_guardian_rank);
            TextView tv_rank_num = holder.getView(R.id.tv_guardian_rank);
            ImageLoadUtils.loadImageFitXYCached(holder.getView(R.id.siv_visitor_user_avatar), data.getUserIcon());
            UserLevelNobleView levelNobleView = holder.getView(R.id.level_noble_view);
            levelNobleView.setLevelInfo(data.getLvId(), data.getLvIcon(), data.getJwIcon());
            //用户性别背景
            RoundLinearLayout labelViewPlay = holder.getView(R.id.rll_age_sex);
            RoundHelper helper = labelViewPlay.getHelper();
            // Sex value 2 selects the white-to-red gradient and the female icon; any other value,
            // including 0 or an unknown code, takes the blue male style.
            if (data.getUserSex() == 2) {
                helper.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                holder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_female);
            } else {
                helper.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                holder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_male);
            }
            holder.setText(R.id.tv_user_age, String.valueOf(data.getAge()));
            holder.setText(R.id.tv_visitor_name, data.getNickName());
            if (data != null) {
                // The index of this item in the adapter's list. For example, the fifth item gets
                // 4, skips the three medal branches and shows the text "5".
                int pos = getItemPosition(data);
                // The text label is hidden first so that only one rank marker shows; only the
                // final else branch turns it back on.
                tv_rank_num.setVisibility(View.GONE);
                if (pos == 0) {
                    iv_rank_num.setVisibility(View.VISIBLE);
                    iv_rank_num.setImageResource(R.mipmap.icon_surcharge_gold);
                }else if(pos == 1){
                    iv_rank_num.setVisibility(View.VISIBLE);
                    iv_rank_num.setImageResource(R.mipmap.icon_surcharge_silver);
                }else if(pos == 2){
                    iv_rank_num.setVisibility(View.VISIBLE);
                    iv_rank_num.setImageResource(R.mipmap.icon_surcharge_copper);
                }else{
                    iv_rank_num.setVisibility(View.GONE);
                    tv_rank_num.setVisibility(View.VISIBLE);
                    tv_rank_num.setText(String.valueOf(pos +1));
                }
                RelativeLayout surchargeLayout = holder.getView(R.id.surcharge_layout);
                // The highlight comes from the data item, so the layout's selected state follows
                // isSelected on every bind.
                surchargeLayout.setSelected(data.isSelected());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        List<GuardianData> data = getData();
        int length;
        // A null list gives 0 rows, 15 items give 10, and 7 items give 7.
        if (data == null) {
            length = 0;
        } else if (getData().size() > 10) {
            //只显示10个
            length = 10;
        } else {
            length = getData().size();
        }
        return length;
    }

}

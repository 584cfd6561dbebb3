/*
 * Binds a guardian ranking list from GuardianData: avatar, level and noble badges, name, diamond
 * total, an age badge tinted by sex, and a rank marker. The rank comes from the item's place in
 * the adapter's data, so the order of the list the caller supplies is the ranking. The top three
 * get medal images and the rest get a number. All steps share one try block that prints any
 * exception and carries on.
 */
package com.drarerix.voice.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.GuardianData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

public class GuardianAdapter extends BaseQuickAdapter<GuardianData, BaseViewHolder> {

    public GuardianAdapter(List<GuardianData> data) {
        super(R.layout.item_guardian_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardianData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageFitXYCached((ImageView) helper.getView(R.id.siv_guardian_user_avatar), item.getUserIcon());
                UserLevelNobleView levelNobleView = helper.getView(R.id.level_noble_view);
                levelNobleView.setLevelNoble(item.getLvId(),item.getLvIcon(),item.getJwIcon());
                helper.setText(R.id.tv_guardian_name, item.getNickName());
                // The diamond total is shown as a plain number with no grouping or units.
                helper.setText(R.id.tv_guardian_number, String.valueOf(item.getDiamond()));

                RoundLinearLayout rllAgeSex = helper.getView(R.id.rll_age_sex);
                RoundHelper helper1 = rllAgeSex.getHelper();

                // This data type exposes sex as getUserSex; 2 gets the female style and anything
                // else the male style.
                if (item.getUserSex() == 2) {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_female);
                } else {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_male);
                }
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));

                // The rank is found by looking the item up in the adapter's data rather than by
                // reading the holder's position.
                int currentPosition = getItemPosition(item);
                ImageView imageView = helper.getView(R.id.iv_guardian_rank);
                RoundTextView roundTextView = helper.getView(R.id.tv_guardian_rank);
                // Indices 0 to 2 show the ic_rank_1, ic_rank_2 or ic_rank_3 image and hide the
                // number. From index 3 on, the number is shown instead, one higher than the index,
                // e.g. index 3 shows "4". Each branch sets the visibility of both views, so a
                // recycled row never shows both.
                if (currentPosition == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    roundTextView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.ic_rank_1);
                } else if (currentPosition == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    roundTextView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.ic_rank_2);
                } else if (currentPosition == 2) {
                    imageView.setVisibility(View.VISIBLE);
                    roundTextView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.ic_rank_3);
                }else {
                    imageView.setVisibility(View.GONE);
                    roundTextView.setVisibility(View.VISIBLE);
                    roundTextView.setText(String.valueOf(currentPosition+1));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

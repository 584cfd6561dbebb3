/*
 * Shows skill choices as square cards, sized to fit three across the screen. Each card has a game
 * logo, a name, and markers for selection and review state. A selected item shows the selection
 * views whatever its state. Otherwise states 0 and 1 get a coloured status tag through
 * bindSkillStatus, and any other state hides all three markers. Exceptions during binding are
 * printed and swallowed.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

public class ChooseSkillsAdapter extends BaseQuickAdapter<ChooseSkillsItemData, BaseViewHolder> {

    public ChooseSkillsAdapter(@Nullable List<ChooseSkillsItemData> data) {
        super(R.layout.item_skills_choose, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSkillsItemData item) {
        if (item == null) {
            return;
        }
        try {
            CardView cardView = helper.getView(R.id.card_skill);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // The card side is a third of the screen width after removing 77dp. For example,
            // 1080px at density 3 gives (1080 − 231) / 3 = 283px, used for both width and height.
            int width = (DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 77 )) / 3;
            layoutParams.width = width;
            layoutParams.height = width;
            cardView.setLayoutParams(layoutParams);
            ImageLoadUtils.loadImageFitXYCached(helper.getView(R.id.iv_game_logo), item.getSkillCon());
            helper.setText(R.id.tv_skill_name, item.getSkillName());
            ShapeableImageView imageView = helper.getView(R.id.siv_skill_selected);
            ImageView imageViewSelected = helper.getView(R.id.iv_skill_selected);
            RoundTextView roundTextView = helper.getView(R.id.tv_skill_status);
            // A selected skill always shows both selection views with the A532FF stroke, whatever
            // its state. The status tag is hidden in this branch.
            if (item.isSkillSelected()) {
                roundTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageViewSelected.setVisibility(View.VISIBLE);
                imageView.setStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.color_A532FF));
            } else {
                // Only states 0 and 1 reach bindSkillStatus, so its two branches cover every call
                // made from here.
                if (item.getSkillState() == 0 || item.getSkillState() == 1 ) {
                    imageView.setVisibility(View.VISIBLE);
                    imageViewSelected.setVisibility(View.GONE);
                    bindSkillStatus(roundTextView, imageView, item);
                } else {
                    imageView.setVisibility(View.GONE);
                    imageViewSelected.setVisibility(View.GONE);
                    roundTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the status tag and styles it for the item's review state. State 0 gives an FF8330
     * "审核中" tag with an A532FF stroke on the image. State 1 gives an 01D96A "审核通过" tag with a
     * matching 01D96A stroke. apply is called once, after either branch has set the solid colour.
     */
    private void bindSkillStatus(RoundTextView roundTextView, ShapeableImageView imageView, ChooseSkillsItemData item) {
        roundTextView.setVisibility(View.VISIBLE);
        RoundHelper roundHelper = roundTextView.getHelper();
        if (item.getSkillState() == 0) {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_FF8330));
            roundTextView.setText("审核中");
            imageView.setStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.color_A532FF));
        } else if (item.getSkillState() == 1) {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_01D96A));
            roundTextView.setText("审核通过");
            imageView.setStrokeColor(ContextCompat.getColorStateList(getContext(), R.color.color_01D96A));
        }
        roundHelper.apply();
    }

}

/*
 * Fills quick-entry cards from HotConfQueryData items, one card per item. convert makes each card
 * one third of the screen width less 60 dp, and sets its height from a fixed width-to-height
 * ratio. It gives the card a top-to-bottom gradient chosen by the item's list position, stacks up
 * to six icons in a PileLayout, and shows the chat name and popularity. Any exception during
 * binding is caught and printed, and the card stays partly filled.
 */
package com.drarerix.voice.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.home.HotConfQueryData;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PileLayout;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundRelativeLayout;

import java.util.List;

public class QuickEntryAdapter extends BaseQuickAdapter<HotConfQueryData, BaseViewHolder> {

    public QuickEntryAdapter(List<HotConfQueryData> data) {
        super(R.layout.item_quick_entry, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotConfQueryData conversation) {
        if (conversation == null) {
            return;
        }
        try {
            RoundRelativeLayout itemLayout = (RoundRelativeLayout) baseViewHolder.getView(R.id.item_layout);
            // getItemPosition finds the item's index in the list, so the colours follow list
            // order. Positions 0 to 4 each get their own pair, and position 5 and beyond share the
            // last pair.
            setLayoutColors(getItemPosition(conversation), itemLayout);
            // Example: a 1080 px screen at density 3 gives (1080 - 180) / 3 = 300 px of width, and
            // 300 / 1.5507246 truncates to a height of 193 px.
            int width=(DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 60.0F))/3;
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 1.5507246F);
            itemLayout.setLayoutParams(layoutParams);
            TextView title = (TextView) baseViewHolder.getView(R.id.tv_quick_title);
            TextView num = (TextView) baseViewHolder.getView(R.id.tv_quick_num);
            PileLayout pileHot = (PileLayout) baseViewHolder.getView(R.id.pile_hot);
            pileHot.setItemSize(12);
            if (!CollectionUtils.isEmpty(conversation.getIcons())) {
                // Only the first six icons are shown; subList is a view of the item's list, not a
                // copy. An empty list clears the pile, so a recycled card shows no old icons.
                if (conversation.getIcons().size() <= 6) {
                    pileHot.setIcons(conversation.getIcons());
                } else {
                    pileHot.setIcons(conversation.getIcons().subList(0, 6));
                }
            } else {
                pileHot.clearIcons();
            }
            title.setText(conversation.getChatName());
            num.setText(String.valueOf(conversation.getPopularity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLayoutColors(int i, RoundRelativeLayout layout) {
        RoundHelper helper = layout.getHelper();
        if (i == 0) {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_2C1D30));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_6C272F));
        } else if (i == 1) {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_252434));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_563F73));
        } else if (i == 2) {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_2A2A32));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_674737));
        } else if (i == 3) {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_282131));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_6E2C5D));
        } else if (i == 4) {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_202632));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_313978));
        } else {
            helper.setStartColor(ContextCompat.getColor(getContext(), R.color.color_16232D));
            helper.setEndColor(ContextCompat.getColor(getContext(), R.color.color_2C474E));
        }
        // The gradient runs from the start colour at the top to the end colour at the bottom;
        // apply makes the new colours take effect.
        helper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.apply();
    }

    /**
     * Each position gets its own view type, so a pooled holder is reused only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

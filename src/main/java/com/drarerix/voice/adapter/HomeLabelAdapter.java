/*
 * Renders filter labels as rounded text views whose colors show whether each label is selected.
 * BaseQuickAdapter inflates item_filter_label and calls convert once per item. A null item is left
 * unbound.
 */
package com.drarerix.voice.adapter;

import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.EntertainmentPageData;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

/**
 * 筛选标签适配器
 */

public class HomeLabelAdapter extends BaseQuickAdapter<EntertainmentPageData.UserLabelsData, BaseViewHolder> {
    public HomeLabelAdapter(List<EntertainmentPageData.UserLabelsData> data) {
        super(R.layout.item_filter_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntertainmentPageData.UserLabelsData item) {
        try {
            if (item != null) {
                helper.setText(R.id.tv_filter_label, item.getUserLabelName());

                // The same view set above is fetched as a RoundTextView to reach the RoundHelper
                // that draws its background.
                RoundTextView imageButton = helper.getView(R.id.tv_filter_label);
                RoundHelper helper1 = imageButton.getHelper();
                // Selected labels get white text on a gradient from color_ffaaaa to color_e02fb6;
                // unselected ones get color_999999 text on a plain white background, made by using
                // white at both ends.
                if (item.isLabelSelect()) {
                    imageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.color_ffaaaa));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_e02fb6));
                } else {
                    imageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                helper1.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                // apply() comes after all color and orientation setters so that it uses their new
                // values.
                helper1.apply();
            }
        } catch (Exception e) {
            // Errors during binding are printed and ignored, leaving the item as it was last
            // drawn.
            e.printStackTrace();
        }
    }
}

/*
 * Binds each activity record to a row: a "活动时间" line built from the start and end timestamps, a
 * banner image, the name, and a coloured status tag. The status comes from comparing those
 * timestamps with the current clock. The banner height is recomputed on every bind from the screen
 * width. Any exception during binding is printed and swallowed, so the row can be left partly
 * filled.
 */
package com.drarerix.voice.adapter;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.util.DateFormatUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<AdListData, BaseViewHolder> {

    public ActivitiesAdapter(@Nullable List<AdListData> data) {
        super(R.layout.item_activities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdListData item) {
        try {
            if (item != null) {
                String img = item.getAdImageApp();
                long start = item.getAdValidStart();
                long end = item.getAdValidEnd();
                helper.setText(R.id.tv_activities_time, "活动时间：" + DateFormatUtils.formatMonthDayTime(start) + " ~ " + DateFormatUtils.formatMonthDayTime(end));
                ShapeableImageView sivActivities = helper.getView(R.id.siv_activities);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sivActivities.getLayoutParams();
                // Banner width is the screen width less 30dp, and the height keeps a 3.45:1 ratio.
                // For example, a 1080px screen at density 3 gives 1080 − 90 = 990px wide and 990 /
                // 3.45 ≈ 286px high after truncation to int.
                int width = DensityUtil2.getScreenWidth(GlobalApplication.getGlobalContext()) - DensityUtil2.dp2px(30);
                layoutParams.height = (int) ((width) / 3.45);
                sivActivities.setLayoutParams(layoutParams);
                ImageLoadUtils.loadImageFitXY(sivActivities, img);
                helper.setText(R.id.tv_activities_name, item.getName());
                String text = "";
                int colorId = R.color.color_ec5fb1;
                // Both timestamps are compared as epoch milliseconds against the device clock. If
                // start or end equals the current time exactly, no branch matches. The tag then
                // shows an empty string in the default ec5fb1 colour.
                long timeCurrent = System.currentTimeMillis();
                if (start < timeCurrent && end > timeCurrent){
                    text = "进行中";
                    colorId = R.color.color_ec5fb1;
                }else if (start > timeCurrent && end > timeCurrent) {
                    text = "待进行";
                    colorId = R.color.color_ffb2df;
                }else if (timeCurrent > end ){
                    text = "已结束";
                    colorId = R.color.color_AAAAAA;
                }
                helper.setText(R.id.tv_activities_status, text);
                helper.setTextColor(R.id.tv_activities_status, ContextCompat.getColor(getContext(), colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

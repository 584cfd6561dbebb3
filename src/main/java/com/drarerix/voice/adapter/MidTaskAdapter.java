/*
 * Binds one task card per QuerysData: a date label, then either the title of the leading open rank
 * or a status text. The date is set first, so it shows even when the rank list is empty and
 * binding stops early. Whether the task has started, and the state of the first rank, decide
 * between the task layout and the status text.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.festivity.QuerysData;
import com.drarerix.voice.util.ColorUtils;

public class MidTaskAdapter extends BaseQuickAdapter<QuerysData, BaseViewHolder> {
    public MidTaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerysData item) {
        if (item == null)
            return;

        RelativeLayout layout_top = helper.getView(R.id.layout_top);
        RelativeLayout layout_task = helper.getView(R.id.layout_task);
        TextView completion_status = helper.getView(R.id.completion_status);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_several_stars = helper.getView(R.id.tv_several_stars);
        // Reset on every bind because the not-started branch swaps in the grey background, and a
        // reused row would otherwise keep it.
        layout_top.setBackgroundResource(R.drawable.mid_task_bg);
        try {
            // isCheck 1 shows 今日 in dark text; any other value shows the item's name in grey.
            if (item.getIsCheck() == 1) {
                tv_date.setText("今日");
                tv_date.setTextColor(ColorUtils.getColorById(R.color.color_333333));
            } else {
                tv_date.setText(item.getName());
                tv_date.setTextColor(ColorUtils.getColorById(R.color.color_999999));
            }
            //Rank数组为空时不处理
            if (item.getContent().getRank() == null || item.getContent().getRank().size() == 0) {
                return;
            }
            //已开始
            if (item.getIsStart() == 1) {
                QuerysData.ContentDTO.RankDTO rankDTO = item.getContent().getRank().get(0);   //按第一个任务的状态显示
                // States 0 and 1 show the task layout. The loop picks, among ranks in state 0 or
                // 1, the one with the largest value, starting from the first rank's value; strict
                // < keeps the earliest on ties. E.g. values 3 (state 0), 5 (state 1), 5 (state 0),
                // 9 (state 2) pick index 1.
                if (rankDTO.getState() == 0 || rankDTO.getState() == 1) {
                    layout_task.setVisibility(View.VISIBLE);
                    completion_status.setVisibility(View.GONE);
                    int maxValue = rankDTO.getValue();
                    int maxIndex = 0;
                    for (int i = 0; i < item.getContent().getRank().size(); i++) {
                        if (item.getContent().getRank().get(i).getState() == 0 || item.getContent().getRank().get(i).getState() == 1) {
                            if (maxValue < item.getContent().getRank().get(i).getValue()) {
                                maxValue = item.getContent().getRank().get(i).getValue();
                                maxIndex = i;
                            }
                        }

                    }
                    tv_several_stars.setText(item.getContent().getRank().get(maxIndex).getTitle());
                } else if (rankDTO.getState() == 2) {
                    layout_task.setVisibility(View.GONE);
                    completion_status.setVisibility(View.VISIBLE);
                    completion_status.setText("未完成");
                    completion_status.setTextColor(ColorUtils.getColorById(R.color.white));
                }
            } else {
                layout_top.setBackgroundResource(R.drawable.mid_task_grey_bg);
                layout_task.setVisibility(View.GONE);
                completion_status.setVisibility(View.VISIBLE);
                completion_status.setText("未开始");
                completion_status.setTextColor(ColorUtils.getColorById(R.color.color_A5A5A5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

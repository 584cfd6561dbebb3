/*
 * Renders one task progress row with its name, a cached icon, a rounded progress bar scaled to the
 * task total, and a status text. The status text is either a fixed finished label or a
 * progress/total count with the unit name. An exception thrown while binding is logged, and the
 * row keeps whatever was set before the failure.
 */
package com.drarerix.voice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.festivity.TasksData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.RoundCornerProgressBar;

import aldevel.appbase.util.CountFormatter;
import aldevel.appbase.util.Logger;

public class TaskProgressAdapter extends BaseQuickAdapter<TasksData, BaseViewHolder> {

    public TaskProgressAdapter() {
        super(R.layout.item_task_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksData item) {
        if (item == null) return;
        try {
            RoundCornerProgressBar charmProgressBar = helper.getView(R.id.bar_charm);
            TextView charmText = helper.getView(R.id.tv_charm);
            ImageView charmIcon = helper.getView(R.id.iv_charm);
            TextView totalText = helper.getView(R.id.tv_total);

            charmText.setText(item.getName());
            ImageLoadUtils.loadImageCached(charmIcon, item.getIconImg());

            // The max is set before the progress so the bar scales against this task's total;
            // progress 30 of total 100 fills 30 percent.
            charmProgressBar.setMax(item.getTotal());
            charmProgressBar.setProgress(new Float(item.getProgress()));

            // Only isFinish equal to 1 counts as finished. Any other value shows the raw progress,
            // a slash, the total formatted by CountFormatter.formatCount and the unit name with no
            // space before it.
            if (item.getIsFinish() == 1) {
                totalText.setText("已完成");
            } else {
                totalText.setText(item.getProgress() + "/" + CountFormatter.formatCount(item.getTotal()) + item.getUnitName());
            }

        } catch (Exception e) {
            Logger.logError("TaskProgressAdapter", "exception = " + e.getMessage());
        }

    }
}

/*
 * Fills each row of a task list with the task name and either a completed label or a progress
 * text, one item at a time through convert.
 */
package com.drarerix.voice.adapter.voiceroom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceTaskInfo;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

//主播任务列表赋值适配器
public class VoiceAnchorTaskAdapter extends BaseQuickAdapter<VoiceTaskInfo, BaseViewHolder> {

    public VoiceAnchorTaskAdapter(List<VoiceTaskInfo> data) {
        super(R.layout.item_voice_anchor_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceTaskInfo data) {
        if (data != null) {
            helper.setText(R.id.tv_task_name, data.getName());
            RoundTextView tv_task_progress = helper.getView(R.id.tv_task_progress);
            // A finish flag of exactly 1 shows the completed label. Any other value shows the
            // progress text with no separator before the unit, so progress 3, total 5 and unit
            // "times" give "3/5times".
            if (data.getIsFinish() == 1) {
                tv_task_progress.setText("已完成");
            } else {
                tv_task_progress.setText(data.getProgress() + "/" + data.getTotal() + data.getUnitName());
            }
        }
    }
}

/*
 * Shows each report reason as one text row, using a single layout and the reason's name.
 */
package com.drarerix.voice.adapter.moment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.moment.MomentReportData;

import java.util.List;

public class MomentReportAdapter extends BaseQuickAdapter<MomentReportData, BaseViewHolder> {
    public MomentReportAdapter(List<MomentReportData> list) {
        super(R.layout.item_moment_report, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentReportData item) {
        // Only the report name is bound; choosing a reason is left to whoever listens on this
        // adapter.
        helper.setText(R.id.tv_report_type, item.getReportName());
    }
}

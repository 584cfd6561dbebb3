/*
 * Lists cancel-reason strings, one item_order_cancel_cause row each, putting each string into
 * tv_cause as-is.
 */
package com.drarerix.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;

import java.util.List;

public class OrderCancelCauseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderCancelCauseAdapter(List<String> data) {
        super(R.layout.item_order_cancel_cause, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_cause, item);
    }
}

/*
 * Binds order rows: skill name, total diamond count, a creation time passed through
 * AppUtils.formatRelativeTime, a cached skill image and a status label taken from orderState. An
 * exception while binding is printed and the row stays partly filled.
 */
package com.drarerix.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.order.OrderData;
import com.drarerix.voice.util.ImageLoadUtils;
import aldevel.appbase.util.AppUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {
    public OrderListAdapter(List<OrderData> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        if (item == null)
            return;
        try {
            helper.setText(R.id.tv_order_skill_name, item.skillType);
            helper.setText(R.id.tv_order_price, String.valueOf(item.totalDiamondNum));
            helper.setText(R.id.tv_order_time, AppUtils.formatRelativeTime(item.orderCreateTime));
            ImageLoadUtils.loadImageFitXYCached((ShapeableImageView) helper.getView(R.id.siv_order_logo), item.skillImage);
            // States 0 to 4 map to waiting, accepted, completed, cancelled and refused labels; any
            // other value leaves the status text a reused row already had.
            if (item.orderState == 0) {
                helper.setText(R.id.tv_order_status, "等待接单");
            } else if (item.orderState == 1) {
                helper.setText(R.id.tv_order_status, "已经接单");
            } else if (item.orderState == 2) {
                helper.setText(R.id.tv_order_status, "已完成");
            } else if (item.orderState == 3) {
                helper.setText(R.id.tv_order_status, "已取消订单");
            } else if (item.orderState == 4) {
                helper.setText(R.id.tv_order_status, "拒绝接单");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

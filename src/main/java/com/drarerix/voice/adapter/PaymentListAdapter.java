/*
 * Binds one payment-method row per WaysData, choosing the icon and name from payType and mirroring
 * the item's selection on a second image.
 */
package com.drarerix.voice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.WaysData;

import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<WaysData, BaseViewHolder> {
    public PaymentListAdapter(List<WaysData> data) {
        super(R.layout.item_payment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaysData item) {
        try {
            ImageView alipayImage = helper.getView(R.id.alipay_image);
            ImageView alipaySelectImage = helper.getView(R.id.alipay_select_image);
            TextView paymentName = helper.getView(R.id.payment_name);
            // Views are looked up before this check, so a null item returns with them untouched.
            if (item == null) {
                return;
            }
            // payType 1 or 4 shows wechat_pay_icon with 微信, and 2 or 5 shows alipay_icon with 支付宝;
            // other types keep the reused row's icon and name.
            if (item.getPayType() == 1 || item.getPayType() == 4) {
                alipayImage.setImageResource(R.mipmap.wechat_pay_icon);
                paymentName.setText("微信");
            } else if (item.getPayType() == 2 || item.getPayType() == 5) {
                alipayImage.setImageResource(R.mipmap.alipay_icon);
                paymentName.setText("支付宝");
            }
            // Set on every bind, true or false, so a reused row never keeps another item's
            // selection.
            alipaySelectImage.setSelected(item.isSelected());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds exchange gift cells with the gift image, a "(packageGiftNum/giftNum)" count, and one of
 * two exchange icons chosen by comparing those two numbers.
 */
package com.drarerix.voice.adapter.activities;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.activities.LuckExchangeGiftData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class LuckExchangeGiftAdapter extends BaseQuickAdapter<LuckExchangeGiftData, BaseViewHolder> {

    public LuckExchangeGiftAdapter(List<LuckExchangeGiftData> data) {
        super(R.layout.item_activities_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckExchangeGiftData item) {
        if (item != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_gift), item.getGiftImg());
            // For packageGiftNum 3 and giftNum 5 the text reads (3/5) and, since 3 is below 5, the
            // no-exchange icon follows.
            helper.setText(R.id.tv_exchange_gift_count, "(" + item.getPackageGiftNum() + "/" + item.getGiftNum() + ")");
            // The comparison is inclusive, so equal counts, e.g. 5 and 5, show ic_gift_exchange.
            if (item.getPackageGiftNum() >= item.getGiftNum()) {
                helper.setImageResource(R.id.iv_gift_exchange, R.mipmap.ic_gift_exchange);
            } else {
                helper.setImageResource(R.id.iv_gift_exchange, R.mipmap.ic_gift_exchange_no);
            }
        }
    }

}

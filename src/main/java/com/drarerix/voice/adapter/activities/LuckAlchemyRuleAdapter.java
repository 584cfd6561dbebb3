/*
 * Binds one alchemy rule row as four images: three gift slots and a target gift slot. Each image
 * comes from the matching gift info and is loaded only while the adapter's context is still alive.
 */
package com.drarerix.voice.adapter.activities;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.activities.LuckAlchemyGiftListData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class LuckAlchemyRuleAdapter extends BaseQuickAdapter<LuckAlchemyGiftListData, BaseViewHolder> {

    public LuckAlchemyRuleAdapter(List<LuckAlchemyGiftListData> data) {
        super(R.layout.item_activities_gold_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckAlchemyGiftListData item) {
        // Only the item is checked for null. Each item must carry all four gift info objects,
        // since getGiftImg is called on each of them without a check.
        if (item != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_gift1), item.getGift1Info().getGiftImg());
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_gift2), item.getGift2Info().getGiftImg());
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_gift3), item.getGift3Info().getGiftImg());
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_gift_target), item.getTargetGiftInfo().getGiftImg());
        }

    }

}

/*
 * Binds alchemy gift cells. The gift image is loaded into both a static view and an animation
 * view, and the gift count goes into tv_gift_number. The animation view is then registered in
 * ActivitiesSaintsFragment.imageCache under the gift id, so code outside this adapter can reach
 * it.
 */
package com.drarerix.voice.adapter.activities;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.activities.LuckAlchemyGiftData;
import com.drarerix.voice.ui.fragment.activities.ActivitiesSaintsFragment;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class LuckAlchemyAdapter extends BaseQuickAdapter<LuckAlchemyGiftData, BaseViewHolder> {

    public LuckAlchemyAdapter(List<LuckAlchemyGiftData> data) {
        super(R.layout.item_activities_alchemy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckAlchemyGiftData item) {
        if (item != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_gift), item.getGiftImg());
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_gift_animation), item.getGiftImg());
            helper.setText(R.id.tv_gift_number, String.valueOf(item.getGiftNum()));
            // Registration happens on every bind, so the shared cache follows the view most
            // recently bound for that gift id.
            ActivitiesSaintsFragment.imageCache.put(item.getGiftId(), (ImageView) helper.getView(R.id.iv_gift_animation));
        }
    }

}

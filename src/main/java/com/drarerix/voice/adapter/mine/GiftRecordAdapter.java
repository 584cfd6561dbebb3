/*
 * Binds gift record rows: the gift picture, the sender's avatar, the nickname, a count cell and
 * the creation time. What the count cell shows depends on the display mode fixed at construction.
 */
package com.drarerix.voice.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.GiftRecordData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class GiftRecordAdapter extends BaseQuickAdapter<GiftRecordData, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed. A value of 3 makes the count cell show the
     * record's type name; any other value shows the gift count.
     */
    private int displayMode;


    public GiftRecordAdapter(List<GiftRecordData> data, int displayMode) {
        super(R.layout.item_gift_record, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordData item) {
        if (item != null) {
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_gift), item.getGiftImg());
            ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.siv_user_avatar), item.getUserIcon());
            helper.setText(R.id.tv_nickname, item.getNickName());
            if (displayMode == 3) {
                helper.setText(R.id.tv_gift_number, item.getTypeName());
            } else {
                // The count is followed by the 个 unit, e.g. 5 gives "5个".
                helper.setText(R.id.tv_gift_number, item.getGiftNum() + "个");
            }

            helper.setText(R.id.tv_gift_time, item.getCreateTime());
        }
    }
}

/*
 * Binds a blocked member row: the avatar is loaded into siv_user_avatar with default_head as a
 * placeholder, and the nickname goes into tv_user_name. Exceptions from loading or setting text
 * are printed and swallowed.
 */
package com.drarerix.voice.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.black.BlackMemberDetails;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackMemberDetails, BaseViewHolder> {

    public BlackListAdapter(@Nullable List<BlackMemberDetails> data) {
        super(R.layout.item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackMemberDetails item) {
        // The null check sits outside the try, so a null item returns with the row's previous
        // content left in place.
        if (item != null){
            try {
                ImageView imageView = helper.getView(R.id.siv_user_avatar);
                ImageLoadUtils.loadImageWithPlaceholder(imageView,item.getMemberIcon(),R.mipmap.default_head);
                helper.setText(R.id.tv_user_name,item.getNickName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

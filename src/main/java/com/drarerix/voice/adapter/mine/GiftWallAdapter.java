/*
 * Binds gift wall cells from GiftWallData fields read directly: the gift image, the giver's avatar
 * with a round default placeholder, the gift name and an "x"-prefixed count. It then sizes each
 * cell so that three fit across the screen. An error in any step is caught and printed, and the
 * rest of that cell is skipped.
 */
package com.drarerix.voice.adapter.mine;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.GiftWallData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class GiftWallAdapter extends BaseQuickAdapter<GiftWallData, BaseViewHolder> {

    public GiftWallAdapter(List<GiftWallData> data) {
        super(R.layout.item_gift_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageFitXYCached((ImageView) helper.getView(R.id.iv_gift), item.giftImage);
                ImageLoadUtils.loadImageWithRequestSize((ImageView) helper.getView(R.id.siv_gift_user_avatar), item.giftGivingUserIcon, R.mipmap.default_head_circular);

                helper.setText(R.id.tv_gift_name, item.giftName);
                // The count is prefixed with "x", e.g. 3 gives "x3".
                helper.setText(R.id.tv_gift_number, "x" + item.giftNum);
                ShadowLayout shadowLayout = helper.getView(R.id.gift_wall_root);
                // Width is the screen width minus 75dp, split three ways with integer division. On
                // a 1080px screen at density 3, 75dp is 225px, so (1080 - 225) / 3 = 285. It is
                // recomputed on every bind, and only the width changes.
                int itemWidth = (DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 75f)) / 3;
                ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                shadowLayout.setLayoutParams(layoutParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

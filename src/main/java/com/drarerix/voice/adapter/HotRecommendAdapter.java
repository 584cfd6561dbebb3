/*
 * Shows a mixed list of section titles and hot room rows, taking the layout from each item's view
 * type: 0 is item_hot and 1 is item_hot_title. convert sends each row to bindTitle or bindHotItem;
 * other type values bind nothing.
 */
package com.drarerix.voice.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.HotRecommendItemData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.PileLayout;

import java.util.List;

public class HotRecommendAdapter extends BaseMultiItemQuickAdapter<HotRecommendItemData, BaseViewHolder> {
    public HotRecommendAdapter(List<HotRecommendItemData> data) {
        super(data);
        addItemType(0, R.layout.item_hot);
        addItemType(1, R.layout.item_hot_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommendItemData item) {
        if (helper.getItemViewType() == 1) {
            bindTitle(helper, item);
        } else if (helper.getItemViewType() == 0) {
            bindHotItem(helper, item);
        }
    }

    private void bindTitle(BaseViewHolder holder, HotRecommendItemData data) {
        if (data == null) return;
        // recommendType 2 shows 热门推荐 with a fire icon, and 1 shows 最近足迹 with a step icon; any
        // other value sets neither, so the title row keeps what it already held.
        if (data.getRecommendType() == 2) {
            holder.setText(R.id.tv_hot_title, "热门推荐");
            holder.setImageResource(R.id.iv_hot_title, R.mipmap.ic_hot_fire);
        } else if (data.getRecommendType() == 1) {
            holder.setText(R.id.tv_hot_title, "最近足迹");
            holder.setImageResource(R.id.iv_hot_title, R.mipmap.ic_step);
        }
    }

    /**
     * Fills the same fields as HotAdapter's row but loads the owner avatar center-cropped; an
     * exception is printed and leaves the row partly bound.
     */
    private void bindHotItem(BaseViewHolder holder, HotRecommendItemData data) {
        if (data == null) return;
        try {
            // 设置房间名称
            holder.setText(R.id.tv_hot_name, data.getChatName());
            // 设置房间标签
            holder.setText(R.id.tv_hot_tag, data.getLabelName());
            //设置人气
            holder.setText(R.id.tv_hot_number, String.valueOf(data.getPopularity()));
            //设置房主头像
            ImageLoadUtils.loadImageCenterCropDrawableDefault(holder.getView(R.id.siv_host_avatar), data.getOwnerIcon(), R.mipmap.default_head_circular);
            //设置房间icon
            ImageLoadUtils.loadImageFitXY(holder.getView(R.id.siv_hot_room), data.getChatIcon());

            PileLayout pileLayout = holder.getView(R.id.pile_hot);
            // 设置最大显示数量和间距
            pileLayout.setMaxCount(5);
            pileLayout.setSpacing(30);
            // With no icons the method returns before setIcons, so the pile keeps whatever icons
            // it already held; lists longer than six are trimmed to their first six.
            if (data.getIcons() == null || data.getIcons().size() == 0) {
                return;
            }
            // 设置图标列表，最多6个
            if (data.getIcons().size() <= 6) {
                pileLayout.setIcons(data.getIcons());
            } else {
                pileLayout.setIcons(data.getIcons().subList(0, 6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

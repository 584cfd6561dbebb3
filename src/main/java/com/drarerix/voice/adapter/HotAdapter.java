/*
 * Binds hot-recommended voice rooms into rows and makes the list wrap so it scrolls without end.
 * With data present, getItemCount reports Integer.MAX_VALUE, and getItem, getHotItem and
 * getItemViewType fold each position back onto the data with a modulo. bindHotItem fills text,
 * images and an icon pile, and wires a click that opens the room.
 */
package com.drarerix.voice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.HotRecommendItemData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.PileLayout;

/**
 * 热门推荐适配器
 */
public class HotAdapter extends BaseQuickAdapter<HotRecommendItemData, BaseViewHolder> {

    /**
     * Layout id 0 is passed to the base class; being protected, the constructor can only be called
     * by subclasses or code in this package.
     */
    protected HotAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotRecommendItemData item) {
        bindHotItem(baseViewHolder, item);
    }

    @Override
    public HotRecommendItemData getItem(int i) {
        return getHotItem(i);
    }

    protected void bindHotItem(BaseViewHolder holder, HotRecommendItemData data) {
        if (data == null) return;
        try {
            // 设置房间名称
            holder.setText(R.id.tv_hot_name, data.getChatName());
            // 设置房间标签
            holder.setText(R.id.tv_hot_tag, data.getLabelName());
            //设置人气
            holder.setText(R.id.tv_hot_number, String.valueOf(data.getPopularity()));
            //设置房间icon
            ImageLoadUtils.loadImageFitXY(holder.getView(R.id.siv_hot_room), data.getChatIcon());
            //设置房主头像
            ImageLoadUtils.loadImageWithPlaceholder(holder.getView(R.id.siv_host_avatar), data.getOwnerIcon(), R.mipmap.default_head_circular);

            PileLayout pileLayout = holder.getView(R.id.pile_hot);
            pileLayout.setMaxCount(5);
            pileLayout.setSpacing(30);
            // Icons are only set when the list has entries; more than six are cut to the first six
            // with subList.
            if (!CollectionUtils.isEmpty(data.getIcons())) {
                if (data.getIcons().size() <= 6) {
                    pileLayout.setIcons(data.getIcons());
                } else {
                    pileLayout.setIcons(data.getIcons().subList(0, 6));
                }
            }
            holder.getView(R.id.cl_hot_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isViewFastClick(view)) return;
                    // Skipped when ClickUtils reports a fast repeated click. The last argument is
                    // 0 only when the static VoiceChatRoomUserData.roomId matches this room and
                    // isService is true, else 1.
                    AppServices.activityRouter.openVoiceChatRoom("FragmentEntertainment",
                            data.getChatRoomId().intValue(),
                            (VoiceChatRoomUserData.roomId == data.getChatRoomId().intValue() && VoiceChatRoomUserData.isService) ? 0 : 1).start(getContext());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HotRecommendItemData getHotItem(int i) {
        // With 3 items, position 7 gives 7 % 3 = 1, the second item.
        int pos = i % getData().size();
        return getData().get(pos);
    }

    @Override
    public int getItemViewType(int i) {
        // Headers plus data, so view types cycle with the items; one header and 3 items give 4,
        // and position 9 maps to 9 % 4 = 1. The floor of 1 keeps the divisor from being zero.
        int realCount = getHeaderLayoutCount() + getData().size();
        if (realCount <= 0) {
            realCount = 1;
        }
        int position = i % realCount;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports an effectively endless list once data exists so scrolling keeps cycling; real
        // positions come from the modulo mapping.
        if (getData().isEmpty()) {
            return super.getItemCount();
        }
        int realCount = Integer.MAX_VALUE;
        return realCount;
    }
}

/*
 * An adapter for a grid of gift package entries laid out three to a row. getViewHolderClass gives
 * the base adapter the holder type, and the holder's Layout2 annotation names its layout. bindItem
 * fills each cell with the gift count and icon, then sizes the cell's container from the screen
 * width.
 */
package com.drarerix.voice.adapter.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

import aldevel.appbase.layout.Layout2;

public class OpenPackageAdapter extends BaseRCAdapter<OpenPackageAdapter.OpenPackageViewHolder> {


    public OpenPackageAdapter(Context context, List<PackageBoxData> list) {
        super(context, list);
    }

    @Override
    protected Class getViewHolderClass() {
        return OpenPackageViewHolder.class;
    }

    @Override
    protected void bindItem(OpenPackageViewHolder holder, int position) {
        PackageBoxData modeData = (PackageBoxData) getItem(position);
        // Text and icon are cleared first, so a recycled holder does not keep an earlier gift when
        // this item or its gift is null.
        holder.mTvNumber.setText("");
        holder.mIvGiftIcon.setImageDrawable(null);
        if (modeData != null) {
            if (modeData.getGift() != null) {
                holder.mTvNumber.setText("X " + modeData.getGiftNum());
                ImageLoadUtils.loadImageIfContextAlive(mContext, holder.mIvGiftIcon, modeData.getGift().getGiftImg());
            }
        }
        LinearLayout llOPenPackage = holder.llOPenPackage;
        //根据屏幕宽度设置背包item宽度,每行显示3个
        ViewGroup.LayoutParams layoutParams = llOPenPackage.getLayoutParams();
        // This takes the screen width, subtracts 35dp six times and splits the rest in three. For
        // example, a 1080px screen at density 3 gives (1080 - 630) / 3 = 150px per cell.
        int width = (DensityUtil2.getScreenWidth(holder.itemView.getContext()) - DensityUtil2.dp2px(holder.itemView.getContext(), 35 * 6)) / 3;
        //留出6个item间距
        layoutParams.width = width;
        // The params are set back on the view so the new width applies to this row.
        llOPenPackage.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindItemExtra(OpenPackageViewHolder holder, int position, View view) {

    }

    @Layout2(layoutId = R.layout.open_package_item)
    public static class OpenPackageViewHolder extends BaseRCViewHolder {
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_gift_icon)
        ImageView mIvGiftIcon;
        @BindView(R.id.ll_open_package)
        LinearLayout llOPenPackage;

        public OpenPackageViewHolder(View itemView) {
            super(itemView);
        }
    }
}

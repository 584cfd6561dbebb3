/*
 * Shows ranking rows for pairs, each with a rank number, two avatars, two nicknames and a count,
 * and hands a tapped row's data to an optional click setter. The list and context go to the base
 * adapter, which supplies getItem and mContext.
 */
package com.drarerix.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

import aldevel.appbase.layout.Layout2;

public class HomeCPAdapter extends BaseRCAdapter<HomeCPAdapter.RankingViewHolder> {

    private int startRank;

    /**
     * May be null; taps are then ignored.
     */
    private ItemClickSetter<HomeRankData> itemClickListener;


    public HomeCPAdapter(Context context_, List<HomeRankData> list_, int startRank, ItemClickSetter<HomeRankData> itemClickListener) {
        super(context_, list_);

        this.startRank = startRank;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected Class getViewHolderClass() {
        return RankingViewHolder.class;
    }

    /**
     * Clicks are wired in bindItem instead, so nothing is done here.
     */
    @Override
    protected void bindItemExtra(RankingViewHolder holder_, int position_, View view_) {

    }

    @Override
    protected void bindItem(RankingViewHolder holder_, int pos_) {
        HomeRankData data = (HomeRankData) getItem(pos_);

        if (data != null) {
            holder_.mTvName.setText(data.nickName);
            // Both avatars are loaded resized to 127dp in pixels, with default_head_circular
            // passed as the default image.
            ImageLoadUtils.loadOssResizedImage(mContext, holder_.mIvIcon, data.memberIcon1, R.mipmap.default_head_circular, DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 127.0f));
            ImageLoadUtils.loadOssResizedImage(mContext, holder_.mIvCpIcon, data.memberIcon2, R.mipmap.default_head_circular, DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 127.0f));
            holder_.mTvName.setText(data.nickName1);
            holder_.mTvCpName.setText(data.nickName2);
            holder_.mTvCpNum.setText(data.cpNum);
            // Addition happens before the string concatenation, so position 0 shows "4" and
            // position 6 shows "10".
            holder_.mTvNumber.setText(pos_ + 4 + "");
        }
        // The listener is set even when data is null, in which case null is passed to the click
        // setter.
        holder_.itemView.setOnClickListener(v -> onItemClicked(data,v));
    }

    private void onItemClicked(HomeRankData data, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.setOnItemClickListener(data);
        }
    }

    /**
     * Rows use the home_cp_item layout; the fields are filled by
     * HomeCPAdapter$RankingViewHolder_ViewBinding.
     */
    @Layout2(layoutId = R.layout.home_cp_item)
    public static class RankingViewHolder extends BaseRCViewHolder {
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_cp_icon)
        ImageView mIvCpIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_cp_name)
        TextView mTvCpName;
        @BindView(R.id.tv_cp_num)
        TextView mTvCpNum;

        public RankingViewHolder(View itemView) {
            super(itemView);
        }
    }
}

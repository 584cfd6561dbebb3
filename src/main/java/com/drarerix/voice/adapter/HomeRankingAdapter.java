/*
 * Lists ranking entries through BaseRCAdapter. The row layout is named on the holder class, and
 * the holder's views are bound by annotation. The style chosen at construction decides both the
 * rank number shown and whether the diamond count appears. A row tap hands its entry to the
 * listener.
 */
package com.drarerix.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.List;

import aldevel.appbase.layout.Layout2;

public class HomeRankingAdapter extends BaseRCAdapter<HomeRankingAdapter.RankingViewHolder> {

    /**
     * Fixed per adapter; 2 is the only value the code tests.
     */
    private int style;
    private ItemClickSetter<HomeRankData> listener;

    public HomeRankingAdapter(Context context, List<HomeRankData> datas, int style, ItemClickSetter<HomeRankData> listener) {
        super(context, datas);
        this.style = style;
        this.listener = listener;

    }

    @Override
    protected Class getViewHolderClass() {
        return RankingViewHolder.class;
    }

    @Override
    protected void bindItem(RankingViewHolder holder, int i) {
        // A null entry leaves the texts as they were, but the diamond visibility and click
        // listener below are still set.
        HomeRankData homeRankData = (HomeRankData) getItem(i);
        if (homeRankData != null) {
            holder.mTvName.setText(homeRankData.nickName);
            ImageLoadUtils.loadImageWithPlaceholder(holder.mIvHead, homeRankData.memberIcon, R.mipmap.default_head_circular);
            holder.mTvDiamondNumber.setText(homeRankData.num);
            // Style 2 lists from the first place; otherwise the top three are shown elsewhere.
            if (style == 2) {
                // With style 2, index 0 shows 1.
                holder.mTvNumber.setText(i + 1 + "");
            } else {
                // Any other style adds three, so index 0 shows 4 and index 2 shows 6.
                holder.mTvNumber.setText(i + 4 + "");
            }
            holder.mLevelNobleView.setLevelNoble(homeRankData.lvId, homeRankData.lvIcon, homeRankData.jwIcon);
        }

        holder.mLlDiamond.setVisibility(style == 2 ? View.GONE : View.VISIBLE);
        // The entry is captured at bind time, so a tap reports the item last bound to this row,
        // possibly null.
        holder.itemView.setOnClickListener(v -> onItemClick(homeRankData, v));

    }


    /**
     * Without a listener, a tap does nothing.
     */
    private void onItemClick(HomeRankData homeRankData, View v) {
        if (listener != null) {
            listener.setOnItemClickListener(homeRankData);
        }
    }

    @Override
    protected void bindItemExtra(RankingViewHolder holder, int i, View view) {

    }

    /**
     * The layout id given here is the one the row is built from, and each annotated field is
     * filled from the view with the matching id.
     */
    @Layout2(layoutId = R.layout.home_ranking_item)
    public static class RankingViewHolder extends BaseRCViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.ll_diamond)
        LinearLayout mLlDiamond;
        @BindView(R.id.tv_diamond_number)
        TextView mTvDiamondNumber;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.line_rank)
        View line;
        @BindView(R.id.level_noble_view)
        UserLevelNobleView mLevelNobleView;


        public RankingViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * An adapter for contribution ranking rows. Each row shows the nickname, an avatar resized to
 * 127dp, the contribution count and level badges, and passes its data to the ItemClickSetter when
 * tapped. The mode chosen at construction switches what is shown: mode 2 hides the rank number and
 * removes the diamond block.
 */
package com.drarerix.voice.adapter.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.List;

import aldevel.appbase.layout.Layout2;

public class RankingAdapter extends BaseRCAdapter<RankingAdapter.RankingViewHolder> {

    /**
     * Only the value 2 is tested. Every other value shows both the rank number and the diamond
     * block.
     */
    private int mode;

    private ItemClickSetter<ContributeRankData> listener;

    public RankingAdapter(Context context, List<ContributeRankData> list, int mode, ItemClickSetter<ContributeRankData> listener) {
        super(context, list);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected Class getViewHolderClass() {
        return RankingViewHolder.class;
    }

    @Override
    protected void bindItem(RankingViewHolder holder, int position) {
        ContributeRankData data = (ContributeRankData) getItem(position);
        if (data != null) {
            holder.mTvName.setText(data.getNickName());
            ImageLoadUtils.loadOssResizedImage(mContext, holder.mIvHead, data.getMemberIcon(),
                    R.mipmap.default_head_circular, DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 127));
            holder.mTvDiamondNumber.setText(data.getNum() + "");
            if (mode == 2) {
                holder.mTvNumber.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvNumber.setVisibility(View.VISIBLE);
                // Rank labels start at 4: position 0 shows "4" and position 5 shows "9".
                holder.mTvNumber.setText((position + 4) + "");
            }
            holder.mUserLevel.setLevel(data.getLvId(), data.getLvIcon(), data.getJwIcon());
        }
        // This runs even when data is null, so the diamond block follows the mode for every row.
        holder.mLlDiamond.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        // The listener is reset on every bind so a recycled row reports its current item. A null
        // item is passed to the listener as null.
        holder.itemView.setOnClickListener(view -> onItemClicked(data, view));
    }

    @Override
    protected void bindItemExtra(RankingViewHolder holder, int position, View view) {

    }

    /**
     * Does nothing when no listener was given. The clicked view is not used.
     */
    private void onItemClicked(ContributeRankData data, View view) {
        if (listener != null) {
            listener.setOnItemClickListener(data);
        }
    }

    @Layout2(layoutId = R.layout.ranking_item)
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
        @BindView(R.id.user_level)
        UserLevelNobleView mUserLevel;

        public RankingViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Links a ranking row holder's fields to views looked up by id in the row, and clears them on
 * unbind. The constructor fills every field before the holder is used, and unbind may run once.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;

public class HomeRankingAdapter$RankingViewHolder_ViewBinding implements Unbinder {
    private HomeRankingAdapter.RankingViewHolder target;

    /**
     * Each lookup throws with the field's name when the id is missing or the view has another
     * type, so a layout mismatch fails when the holder is created rather than when it is bound.
     */
    public HomeRankingAdapter$RankingViewHolder_ViewBinding(HomeRankingAdapter.RankingViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mLlDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'mLlDiamond'", LinearLayout.class);
        target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line_rank, "field 'line'");
        target.mLevelNobleView = Utils.findRequiredViewAsType(source, R.id.level_noble_view, "field 'mLevelNobleView'", UserLevelNobleView.class);
    }

    @Override
    public void unbind() {
        HomeRankingAdapter.RankingViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvHead = null;
        target.mIvSex = null;
        target.mLlDiamond = null;
        target.mTvDiamondNumber = null;
        target.mTvNumber = null;
        target.line = null;
        target.mLevelNobleView = null;
    }
}

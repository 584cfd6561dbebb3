/*
 * A binder that fills the eight view fields of a RankingAdapter.RankingViewHolder from its item
 * view by resource id, and clears them on unbind. A missing id or a wrong view type throws at bind
 * time, so the ids in ranking_item and the field types must match, including the custom
 * UserLevelNobleView.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;

public class RankingAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.RankingViewHolder target;

  public RankingAdapter$RankingViewHolder_ViewBinding(RankingAdapter.RankingViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mLlDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'mLlDiamond'", LinearLayout.class);
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    // The divider is bound as a plain View with no type check, so any view type under line_rank is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line_rank, "field 'line'");
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", UserLevelNobleView.class);
  }

  @Override
  public void unbind() {
    RankingAdapter.RankingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above
    // instead of running twice.
    this.target = null;

    target.mTvName = null;
    target.mIvHead = null;
    target.mIvSex = null;
    target.mLlDiamond = null;
    target.mTvDiamondNumber = null;
    target.mTvNumber = null;
    target.line = null;
    target.mUserLevel = null;
  }
}

/*
 * Fills the six views of a HomeCPAdapter ranking row from its layout and clears them again. The
 * constructor finds each view by id in the source view and stores it, typed as TextView or
 * ImageView, on the target holder. unbind nulls those fields and drops the target.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class HomeCPAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  private HomeCPAdapter.RankingViewHolder target;

  public HomeCPAdapter$RankingViewHolder_ViewBinding(HomeCPAdapter.RankingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvCpIcon = Utils.findRequiredViewAsType(source, R.id.iv_cp_icon, "field 'mIvCpIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCpName = Utils.findRequiredViewAsType(source, R.id.tv_cp_name, "field 'mTvCpName'", TextView.class);
    target.mTvCpNum = Utils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'mTvCpNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCPAdapter.RankingViewHolder target = this.target;
    // The target is read once and nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mIvIcon = null;
    target.mIvCpIcon = null;
    target.mTvName = null;
    target.mTvCpName = null;
    target.mTvCpNum = null;
  }
}

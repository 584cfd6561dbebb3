/*
 * Connects UserCPDetailActivity's view fields to its inflated layout. The constructor looks up
 * each id under the source view and assigns the view to the matching field on the target. unbind
 * sets each of those fields back to null. The binding holds the target only between construction
 * and the first unbind, so a second unbind throws instead of clearing again.
 */
package com.drarerix.voice.ui.activity.cp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class UserCPDetailActivity_ViewBinding implements Unbinder {
  private UserCPDetailActivity target;

  public UserCPDetailActivity_ViewBinding(UserCPDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails with an error that
    // quotes the field description given here.
    target.mIvCpBack = Utils.findRequiredViewAsType(source, R.id.iv_cp_back, "field 'mIvCpBack'", ImageView.class);
    target.mIvCpHelp = Utils.findRequiredViewAsType(source, R.id.iv_cp_help, "field 'mIvCpHelp'", ImageView.class);
    target.mIvCpRank = Utils.findRequiredViewAsType(source, R.id.iv_cp_rank, "field 'mIvCpRank'", ImageView.class);
    target.mSivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'mSivUserAvatar'", ShapeableImageView.class);
    target.mTvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'mTvUserLabel'", RoundTextView.class);
    target.mSivUserCpAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_cp_avatar, "field 'mSivUserCpAvatar'", ShapeableImageView.class);
    target.mTvUserCpLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_label, "field 'mTvUserCpLabel'", RoundTextView.class);
    target.mTvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'mTvIntimacy'", TextView.class);
    target.mClCpHeart = Utils.findRequiredViewAsType(source, R.id.cl_cp_heart, "field 'mClCpHeart'", ConstraintLayout.class);
    target.mTvUserCpTime = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_time, "field 'mTvUserCpTime'", RoundTextView.class);
    target.mTvUserCpDay = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_day, "field 'mTvUserCpDay'", TextView.class);
    target.mTvUserCpCancel = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_cancel, "field 'mTvUserCpCancel'", RoundTextView.class);
    target.mTvUserCpGone = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_gone, "field 'mTvUserCpGone'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    UserCPDetailActivity target = this.target;
    // this.target is cleared before the fields are nulled, so any later call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so the activity no longer holds its views after unbinding.
    target.mIvCpBack = null;
    target.mIvCpHelp = null;
    target.mIvCpRank = null;
    target.mSivUserAvatar = null;
    target.mTvUserLabel = null;
    target.mSivUserCpAvatar = null;
    target.mTvUserCpLabel = null;
    target.mTvIntimacy = null;
    target.mClCpHeart = null;
    target.mTvUserCpTime = null;
    target.mTvUserCpDay = null;
    target.mTvUserCpCancel = null;
    target.mTvUserCpGone = null;
  }
}

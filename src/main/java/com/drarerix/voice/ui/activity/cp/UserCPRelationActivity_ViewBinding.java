/*
 * Connects UserCPRelationActivity's view fields to its layout. The constructor finds each id under
 * the source view and assigns the view to the matching field on the target. unbind sets all of
 * those fields back to null. The target reference lives only between construction and the first
 * unbind, so a second unbind throws.
 */
package com.drarerix.voice.ui.activity.cp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class UserCPRelationActivity_ViewBinding implements Unbinder {
  private UserCPRelationActivity target;

  public UserCPRelationActivity_ViewBinding(UserCPRelationActivity target, View source) {
    this.target = target;

    target.mIvCpBack = Utils.findRequiredViewAsType(source, R.id.iv_cp_back, "field 'mIvCpBack'", ImageView.class);
    // The view with this help id is looked up as a TextView here. The detail screen binds the same
    // id as an ImageView, so the type checked must match each screen's own layout.
    target.mIvCpHelp = Utils.findRequiredViewAsType(source, R.id.iv_cp_help, "field 'mIvCpHelp'", TextView.class);
    target.mSivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'mSivUserAvatar'", ShapeableImageView.class);
    target.mSivUserCpAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_cp_avatar, "field 'mSivUserCpAvatar'", ShapeableImageView.class);
    target.mTvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'mTvIntimacy'", TextView.class);
    target.mTvUserCpInvite = Utils.findRequiredViewAsType(source, R.id.tv_user_cp_invite, "field 'mTvUserCpInvite'", RoundTextView.class);
    target.mBarCpGift = Utils.findRequiredViewAsType(source, R.id.bar_cp_gift, "field 'mBarCpGift'", ProgressBar.class);
    target.mBarCpAccompany = Utils.findRequiredViewAsType(source, R.id.bar_cp_accompany, "field 'mBarCpAccompany'", ProgressBar.class);
    target.mBarCpChat = Utils.findRequiredViewAsType(source, R.id.bar_cp_chat, "field 'mBarCpChat'", ProgressBar.class);
    target.mGiftNum = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'mGiftNum'", TextView.class);
    target.mAccompanyNum = Utils.findRequiredViewAsType(source, R.id.accompany_num, "field 'mAccompanyNum'", TextView.class);
    target.mChatNum = Utils.findRequiredViewAsType(source, R.id.chat_num, "field 'mChatNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCPRelationActivity target = this.target;
    // target is nulled before the fields are cleared, so any repeated unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference the activity holds, so the views are no longer reachable
    // through it.
    target.mIvCpBack = null;
    target.mIvCpHelp = null;
    target.mSivUserAvatar = null;
    target.mSivUserCpAvatar = null;
    target.mTvIntimacy = null;
    target.mTvUserCpInvite = null;
    target.mBarCpGift = null;
    target.mBarCpAccompany = null;
    target.mBarCpChat = null;
    target.mGiftNum = null;
    target.mAccompanyNum = null;
    target.mChatNum = null;
  }
}

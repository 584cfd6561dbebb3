/*
 * Looks up the six views that SetInfoActivity uses in the given root view by resource id, casts
 * each to the type its field declares and stores it on the activity. unbind later clears those
 * same fields. The constructor must run first, and unbind can succeed only once per binding.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class SetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, this instance is spent and unbind will
   * throw.
   */
  private SetInfoActivity target;

  public SetInfoActivity_ViewBinding(SetInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from source or the view is of another type, so a layout change shows up at bind time rather
    // than as a later null.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
    target.rlBoy = Utils.findRequiredViewAsType(source, R.id.rl_boy, "field 'rlBoy'", RelativeLayout.class);
    target.rlGirl = Utils.findRequiredViewAsType(source, R.id.rl_girl, "field 'rlGirl'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    SetInfoActivity target = this.target;
    // Guards against a second unbind. The target is read into a local and the field is nulled
    // before the views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.rlBoy = null;
    target.rlGirl = null;
    target.ivBack = null;
    target.sivUserAvatar = null;
    target.contentEdit = null;
  }
}

/*
 * Finds the four views TeenagersAppealActivity uses in the given root view, casts each to its
 * declared type and assigns it. unbind clears them again. Each lookup is required, so a missing id
 * or a mismatched type throws during construction.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundEditText;
import com.drarerix.voice.view.roundview.RoundTextView;

public class TeenagersAppealActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, which is what makes a repeat call throw.
   */
  private TeenagersAppealActivity target;

  public TeenagersAppealActivity_ViewBinding(TeenagersAppealActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", RoundEditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", RoundEditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    TeenagersAppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so the binding is spent even if clearing were
    // interrupted.
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etCard = null;
    target.tvSubmit = null;
  }
}

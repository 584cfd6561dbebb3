/*
 * Wires the activity's three view fields to views found by id in the given root, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws when a view is missing or of the wrong
 * type, and the message names the field, so a layout change shows up at bind time.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target,
      View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", RoundTextView.class);
    target.mWbAgreement = Utils.findRequiredViewAsType(source, R.id.wb_agreement, "field 'mWbAgreement'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second unbind throws instead of passing quietly. The target is nulled before the fields,
    // so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTvCancel = null;
    target.mWbAgreement = null;
  }
}

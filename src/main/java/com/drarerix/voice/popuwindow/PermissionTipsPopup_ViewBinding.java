/*
 * Binds tvCancel and tvOk on a PermissionTipsPopup to the tv_cancel and tv_ok views of the source
 * as RoundTextView instances. findRequiredViewAsType fails when a view is missing or of another
 * type. unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class PermissionTipsPopup_ViewBinding implements Unbinder {
  private PermissionTipsPopup target;

  public PermissionTipsPopup_ViewBinding(PermissionTipsPopup target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    PermissionTipsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind fail at the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
  }
}

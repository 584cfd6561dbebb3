/*
 * ButterKnife binding for ResendAttachPopup that looks up tv_cancel and tv_resend in source and
 * stores them in the target's fields; unbind sets both fields to null and drops the target.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ResendAttachPopup_ViewBinding implements Unbinder {
  private ResendAttachPopup target;

  public ResendAttachPopup_ViewBinding(ResendAttachPopup target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
  }

  @Override
  public void unbind() {
    ResendAttachPopup target = this.target;
    // Clearing target first makes any later unbind throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvResend = null;
  }
}

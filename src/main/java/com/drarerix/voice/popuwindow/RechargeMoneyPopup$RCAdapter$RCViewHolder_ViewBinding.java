/*
 * Binds the KeyboardText field of a keypad row holder to its keyboard_text TextView. unbind clears
 * the field and, because it nulls target first, throws IllegalStateException on a repeat call.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class RechargeMoneyPopup$RCAdapter$RCViewHolder_ViewBinding implements Unbinder {
  private RechargeMoneyPopup.RCAdapter.RCViewHolder target;

  public RechargeMoneyPopup$RCAdapter$RCViewHolder_ViewBinding(
      RechargeMoneyPopup.RCAdapter.RCViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or is
    // not a TextView.
    target.KeyboardText = Utils.findRequiredViewAsType(source, R.id.keyboard_text, "field 'KeyboardText'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeMoneyPopup.RCAdapter.RCViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.KeyboardText = null;
  }
}

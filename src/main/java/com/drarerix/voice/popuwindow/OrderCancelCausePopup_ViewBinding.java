/*
 * Binds and clears the popup's rcvCause field: the constructor finds R.id.rcv_cause in the source
 * view as a RecyclerView, and unbind nulls it again.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class OrderCancelCausePopup_ViewBinding implements Unbinder {
  private OrderCancelCausePopup target;

  public OrderCancelCausePopup_ViewBinding(OrderCancelCausePopup target, View source) {
    this.target = target;

    target.rcvCause = Utils.findRequiredViewAsType(source, R.id.rcv_cause, "field 'rcvCause'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCancelCausePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rcvCause = null;
  }
}

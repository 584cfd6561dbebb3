/*
 * Binds VisitorActivity's back button, visitor list, refresh frame and clear button from the
 * inflated layout, and clears them on unbind. Every lookup is required, so a layout missing any of
 * those ids fails at construction, and the failure names the field. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  public VisitorActivity_ViewBinding(VisitorActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcvVisitor = Utils.findRequiredViewAsType(source, R.id.rcv_visitor, "field 'rcvVisitor'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorActivity target = this.target;
    // Clearing target before the fields means a repeated unbind is caught by the null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcvVisitor = null;
    target.flRefresh = null;
    target.tvClear = null;
  }
}

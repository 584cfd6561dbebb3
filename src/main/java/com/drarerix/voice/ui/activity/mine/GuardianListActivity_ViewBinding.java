/*
 * Binds GuardianListActivity's three view fields to the views with matching ids under the given
 * root. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * nulls those fields and works only once.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class GuardianListActivity_ViewBinding implements Unbinder {
  private GuardianListActivity target;

  public GuardianListActivity_ViewBinding(GuardianListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcvGuardian = Utils.findRequiredViewAsType(source, R.id.rcv_guardian, "field 'rcvGuardian'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GuardianListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a second unbind call throws IllegalStateException
    // instead of running again.
    this.target = null;

    target.ivBack = null;
    target.rcvGuardian = null;
    target.flRefresh = null;
  }
}

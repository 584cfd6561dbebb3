/*
 * Binds the four view fields of MomentFragment from an inflated view and clears them on unbind.
 * Each lookup is a required one, so a layout missing any of these ids fails at bind time instead
 * of leaving a null field.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class MomentFragment_ViewBinding implements Unbinder {
  private MomentFragment target;

  public MomentFragment_ViewBinding(MomentFragment target, View source) {
    this.target = target;

    target.rcvMoment = Utils.findRequiredViewAsType(source, R.id.rcv_moment, "field 'rcvMoment'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    target.ivAddMoment = Utils.findRequiredViewAsType(source, R.id.iv_add_moment, "field 'ivAddMoment'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MomentFragment target = this.target;
    // A binding can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMoment = null;
    target.flRefresh = null;
    target.ivAddMoment = null;
    target.refreshLayout = null;
  }
}

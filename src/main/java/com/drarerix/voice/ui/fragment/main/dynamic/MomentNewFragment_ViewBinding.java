/*
 * Looks up the fragment's four view fields by id in the given root view when constructed, and sets
 * them back to null in unbind.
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

public class MomentNewFragment_ViewBinding implements Unbinder {
  private MomentNewFragment fragment;

  public MomentNewFragment_ViewBinding(MomentNewFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the view is missing or has another type, naming the quoted field in
    // the error.
    fragment.rcvMoment = Utils.findRequiredViewAsType(source, R.id.rcv_moment, "field 'rcvMoment'", RecyclerView.class);
    fragment.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    fragment.ivAddMoment = Utils.findRequiredViewAsType(source, R.id.iv_add_moment, "field 'ivAddMoment'", ImageView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MomentNewFragment target = this.fragment;
    // A second unbind throws, because the first one cleared the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rcvMoment = null;
    target.flRefresh = null;
    target.ivAddMoment = null;
    target.refreshLayout = null;
  }
}

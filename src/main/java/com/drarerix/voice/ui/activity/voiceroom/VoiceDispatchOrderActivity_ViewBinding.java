/*
 * Binds the dispatch-order activity's back button, refresh layout and list to its fields by id,
 * with no listeners. unbind nulls the three fields once and throws if called again, because the
 * first call clears target.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class VoiceDispatchOrderActivity_ViewBinding implements Unbinder {
  private VoiceDispatchOrderActivity target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the given type, so
   * all three fields are non-null after construction.
   */
  public VoiceDispatchOrderActivity_ViewBinding(VoiceDispatchOrderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvDispatchOrder = Utils.findRequiredViewAsType(source, R.id.rcv_dispatch_order, "field 'rcvDispatchOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoiceDispatchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.refreshLayout = null;
    target.rcvDispatchOrder = null;
  }
}

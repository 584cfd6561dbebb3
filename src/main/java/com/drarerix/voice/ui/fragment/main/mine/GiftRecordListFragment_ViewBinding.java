/*
 * Binds the gift record fragment's refresh layout, list and two header labels from its root view,
 * and clears them again on unbind.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class GiftRecordListFragment_ViewBinding implements Unbinder {
  private GiftRecordListFragment target;

  public GiftRecordListFragment_ViewBinding(GiftRecordListFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type, so the layout must
    // hold all four views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvGiftRecord = Utils.findRequiredViewAsType(source, R.id.rcv_gift_record, "field 'rcvGiftRecord'", RecyclerView.class);
    target.tvSendReceiver= Utils.findRequiredViewAsType(source, R.id.tv_send_receiver, "field 'tvSendReceiver'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftRecordListFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views alive after its view is gone.
    target.refreshLayout = null;
    target.rcvGiftRecord = null;
    target.tvSendReceiver = null;
    target.tvGiftNum = null;
  }
}

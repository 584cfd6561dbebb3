/*
 * Connects FriendFragment's recycler, refresh layout and the empty-state image, text and overlay
 * to the views with matching IDs in the fragment's root view, and releases all five on unbind.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its ID is absent or the view has another
    // type, so the layout must contain all five IDs.
    target.rcvFriend = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvFriend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // Checking and then nulling target lets unbind run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFriend = null;
    target.refreshLayout = null;
    target.mEmptyImage = null;
    target.mNoDataText = null;
    target.flRefresh = null;
  }
}

/*
 * Binds FragmentOnlineUsers' recycler view, refresh frame and SmartRefreshLayout by id and throws
 * if any is missing; no click listeners are set here.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class FragmentOnlineUsers_ViewBinding implements Unbinder {
  private FragmentOnlineUsers target;

  public FragmentOnlineUsers_ViewBinding(FragmentOnlineUsers target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlRefreshView = Utils.findRequiredView(source, R.id.fl_refresh, "field 'mFlRefreshView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls the three view fields; a second call throws because target is already cleared.
   */
  @Override
  public void unbind() {
    FragmentOnlineUsers target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mFlRefreshView = null;
    target.refreshLayout = null;
  }
}

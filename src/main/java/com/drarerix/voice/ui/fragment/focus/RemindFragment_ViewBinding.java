/*
 * Binds RemindFragment's recycler and refresh layout from the root view by ID, and clears both
 * fields on unbind.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  public RemindFragment_ViewBinding(RemindFragment target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type fails here with an error naming the field.
    target.rcvFriend = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvFriend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RemindFragment target = this.target;
    // Nulling target first lets unbind run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFriend = null;
    target.refreshLayout = null;
  }
}

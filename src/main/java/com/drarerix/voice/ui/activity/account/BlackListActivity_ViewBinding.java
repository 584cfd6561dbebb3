/*
 * Binds the four view fields of BlackListActivity by id and releases them on unbind. The
 * placeholder is bound as a plain View with no type check. The other three are checked against
 * their declared types, and a missing or mismatched view throws at bind time.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcvBlack = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvBlack'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceHolderView'");
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the fields, so any later
    // call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcvBlack = null;
    target.refreshLayout = null;
    target.mPlaceHolderView = null;
  }
}

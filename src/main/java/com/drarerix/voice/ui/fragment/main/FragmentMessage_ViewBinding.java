/*
 * Binds the ten @BindView fields of FragmentMessage to views found under the inflated layout, and
 * clears them again. The constructor looks up each ID and casts the view to the field's type,
 * failing with the quoted field name if a view is missing or of the wrong type. unbind sets every
 * field and the target to null.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class FragmentMessage_ViewBinding implements Unbinder {
  private FragmentMessage target;

  public FragmentMessage_ViewBinding(FragmentMessage target, View source) {
    this.target = target;

    // The lookups run in field order, so the first missing or mistyped view stops the binding and
    // the fields after it stay unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.clOrderConversation = Utils.findRequiredViewAsType(source, R.id.cl_order_conversation, "field 'clOrderConversation'", ConstraintLayout.class);
    target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'sivAvatar'", ShapeableImageView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.clSystemConversation = Utils.findRequiredViewAsType(source, R.id.cl_system_conversation, "field 'clSystemConversation'", RelativeLayout.class);
    target.tvSystemCount = Utils.findRequiredViewAsType(source, R.id.tv_system_count, "field 'tvSystemCount'", TextView.class);
    target.systemAvatar = Utils.findRequiredViewAsType(source, R.id.system_avatar, "field 'systemAvatar'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    FragmentMessage target = this.target;
    // Because the target is cleared before the fields, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.clOrderConversation = null;
    target.sivAvatar = null;
    target.tvOrderTime = null;
    target.tvOrderCount = null;
    target.clSystemConversation = null;
    target.tvSystemCount = null;
    target.systemAvatar = null;
  }
}

/*
 * Connects the activity's view fields to the inflated layout. The constructor looks up each id in
 * the source view and assigns the matching field, and unbind nulls the fields again. The target
 * reference is kept between the two calls and cleared on unbind, so unbind succeeds only once per
 * binding.
 */
package com.drarerix.voice.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

/**
 * Holds the activity between binding and unbinding; null marks the bindings as released.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Each lookup needs a view with that id and the given type inside source. findRequiredViewAsType
   * throws an exception naming the quoted field otherwise, so a renamed layout id or a changed
   * view class must be matched here.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvOrderUserRole = Utils.findRequiredViewAsType(source, R.id.tv_order_user_role, "field 'tvOrderUserRole'", TextView.class);
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvOrderSkillName = Utils.findRequiredViewAsType(source, R.id.tv_order_skill_name, "field 'tvOrderSkillName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSkillUnit = Utils.findRequiredViewAsType(source, R.id.tv_skill_unit, "field 'tvSkillUnit'", TextView.class);
    target.tvOrderSkillNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_skill_number, "field 'tvOrderSkillNumber'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // tvOrderRemark is bound to the id tv_order_remake; the field and id are spelled differently,
    // so search by the id when editing the layout.
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remake, "field 'tvOrderRemark'", RoundTextView.class);
    target.llOrderCancel = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel, "field 'llOrderCancel'", LinearLayout.class);
    target.tvOrderCancelContent = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_content, "field 'tvOrderCancelContent'", RoundTextView.class);
    target.llOrderAction = Utils.findRequiredViewAsType(source, R.id.ll_order_action, "field 'llOrderAction'", LinearLayout.class);
    target.llOrderCancelChat = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel_chat, "field 'llOrderCancelChat'", LinearLayout.class);
    // These two are the action buttons whose meaning OrderDetailActivity changes with the order
    // state.
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tvOrderCancel'", RoundTextView.class);
    target.tvOrderDone = Utils.findRequiredViewAsType(source, R.id.tv_order_done, "field 'tvOrderDone'", RoundTextView.class);
    target.tvOrderCanceled = Utils.findRequiredViewAsType(source, R.id.tv_order_canceled, "field 'tvOrderCanceled'", RoundTextView.class);
    target.tvOrderChatTa = Utils.findRequiredViewAsType(source, R.id.tv_order_chat_ta, "field 'tvOrderChatTa'", RoundTextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call cleared target.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be added here
    // too, or the activity keeps a reference to that view after release.
    target.ivBack = null;
    target.tvOrderUserRole = null;
    target.sivUserAvatar = null;
    target.tvOrderSkillName = null;
    target.tvUserName = null;
    target.tvPrice = null;
    target.tvSkillUnit = null;
    target.tvOrderSkillNumber = null;
    target.tvTotalPrice = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderRemark = null;
    target.llOrderCancel = null;
    target.tvOrderCancelContent = null;
    target.llOrderAction = null;
    target.llOrderCancelChat = null;
    target.tvOrderCancel = null;
    target.tvOrderDone = null;
    target.tvOrderCanceled = null;
    target.tvOrderChatTa = null;
  }
}

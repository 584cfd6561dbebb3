/*
 * Binds the ten views of the order-cancel screen into OrderCancelActivity's fields and clears them
 * again. The constructor finds each view by id inside the source view and casts it to the field's
 * type. ButterKnife's required lookup throws if an id is missing or has another type, so every one
 * of these ids must exist in the layout. unbind sets the same fields to null and can succeed only
 * once.
 */
package com.drarerix.voice.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, which marks the bindings as
   * cleared.
   */
  private OrderCancelActivity target;

  /**
   * The string passed to each lookup only labels the field in the error raised when that view
   * cannot be found or cast.
   */
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.tvOrderCancelType = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_type, "field 'tvOrderCancelType'", TextView.class);
    target.etOrderCancelText = Utils.findRequiredViewAsType(source, R.id.et_order_cancel_text, "field 'etOrderCancelText'", EditText.class);
    target.tvOrderCancelCount = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_count, "field 'tvOrderCancelCount'", TextView.class);
    target.clAddOrderCancel = Utils.findRequiredViewAsType(source, R.id.cl_add_order_cancel, "field 'clAddOrderCancel'", ConstraintLayout.class);
    // The preview is bound as a ShapeableImageView, so the layout view under siv_order_reason must
    // be of that type or this lookup throws.
    target.sivOrderReason = Utils.findRequiredViewAsType(source, R.id.siv_order_reason, "field 'sivOrderReason'", ShapeableImageView.class);
    target.tvOrderCancelConfirm = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_confirm, "field 'tvOrderCancelConfirm'", RoundTextView.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so any later call reaches
    // the check above.
    this.target = null;

    target.ivBack = null;
    target.ivArrowDown = null;
    target.tvOrderCancelType = null;
    target.etOrderCancelText = null;
    target.tvOrderCancelCount = null;
    target.clAddOrderCancel = null;
    target.sivOrderReason = null;
    target.tvOrderCancelConfirm = null;
    target.ivAddImage = null;
    target.ivDel = null;
  }
}

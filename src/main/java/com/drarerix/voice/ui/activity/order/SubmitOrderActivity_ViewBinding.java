/*
 * Copies the ten views of the order form into SubmitOrderActivity's fields when constructed and
 * nulls them again on unbind, so the activity's listeners and text updates can use these fields
 * only between the two calls.
 */
package com.drarerix.voice.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drarerix.voice.R;

/**
 * Binds the views of SubmitOrderActivity. Each lookup fails at bind time if the layout lacks the id or holds a
 * view of another type.
 */
public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, and that null is how a second unbind is
   * detected.
   */
  private SubmitOrderActivity target;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
    this.target = target;

    // The ids and types must match activity_submit_order; when a lookup fails, the thrown error
    // names the field through the description string passed here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'tvSkillPrice'", TextView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // Clearing target before nulling the views means every later unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected even while the activity
    // object is still referenced.
    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvSkillName = null;
    target.tvSkillPrice = null;
    target.tvMinus = null;
    target.tvNum = null;
    target.tvPlus = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
  }
}

/*
 * Binds VoiceDispatchOrderPopup's six view fields to their layout ids and clears them on unbind:
 * the close icon, the OK button and the four order text lines. Every lookup is required, so a
 * missing id fails with the field name in the message.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceDispatchOrderPopup_ViewBinding implements Unbinder {
  private VoiceDispatchOrderPopup target;

  public VoiceDispatchOrderPopup_ViewBinding(VoiceDispatchOrderPopup target, View source) {
    this.target = target;

    target.ivOrderClose = Utils.findRequiredViewAsType(source, R.id.iv_order_close, "field 'ivOrderClose'", ImageView.class);
    // The id is tv_order_ok while the field is rtvOrderOk. The view must be a RoundTextView, or
    // the typed lookup fails.
    target.rtvOrderOk = Utils.findRequiredViewAsType(source, R.id.tv_order_ok, "field 'rtvOrderOk'", RoundTextView.class);
    target.tvOrderGameType = Utils.findRequiredViewAsType(source, R.id.tv_order_game_type, "field 'tvOrderGameType'", TextView.class);
    target.tvOrderSkillLevel = Utils.findRequiredViewAsType(source, R.id.tv_order_skill_level, "field 'tvOrderSkillLevel'", TextView.class);
    target.tvOrderSex = Utils.findRequiredViewAsType(source, R.id.tv_order_sex, "field 'tvOrderSex'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceDispatchOrderPopup target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, bindOrder and the click handlers would see null fields.
    target.ivOrderClose = null;
    target.rtvOrderOk = null;
    target.tvOrderGameType = null;
    target.tvOrderSkillLevel = null;
    target.tvOrderSex = null;
    target.tvOrderRemark = null;
  }
}

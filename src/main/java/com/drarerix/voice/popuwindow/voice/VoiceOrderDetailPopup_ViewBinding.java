/*
 * Binds the ten view fields of VoiceOrderDetailPopup to views in a given layout and releases them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * then nulls the same fields and detaches the target, so it may run only once, and only after
 * construction.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundEditText;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class VoiceOrderDetailPopup_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the popup; null means the bindings are already cleared.
   */
  private VoiceOrderDetailPopup target;

  public VoiceOrderDetailPopup_ViewBinding(VoiceOrderDetailPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type. A layout
    // missing any of these ten ids therefore fails here, with the quoted field name in the error,
    // rather than at first use.
    target.rlGameType = Utils.findRequiredViewAsType(source, R.id.ll_game_type, "field 'rlGameType'", RoundLinearLayout.class);
    target.rlGameLevel = Utils.findRequiredViewAsType(source, R.id.ll_game_level, "field 'rlGameLevel'", RoundLinearLayout.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameLevel = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'tvGameLevel'", TextView.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'radioGroupSex'", RadioGroup.class);
    target.radioAll = Utils.findRequiredViewAsType(source, R.id.radio_all, "field 'radioAll'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.retOrderDesc = Utils.findRequiredViewAsType(source, R.id.ret_order_desc, "field 'retOrderDesc'", RoundEditText.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tv_order_place, "field 'tvOrderPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceOrderDetailPopup target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGameType = null;
    target.rlGameLevel = null;
    target.tvGameType = null;
    target.tvGameLevel = null;
    target.radioGroupSex = null;
    target.radioAll = null;
    target.radioFemale = null;
    target.radioMale = null;
    target.retOrderDesc = null;
    target.tvOrderPlace = null;
  }
}

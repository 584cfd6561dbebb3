/*
 * ButterKnife binding for SkillGameTypePopup that looks up rcv_skill_type in source, casts it to
 * RecyclerView and stores it in target.rcvSkillType; unbind sets that field back to null.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SkillGameTypePopup_ViewBinding implements Unbinder {
  private SkillGameTypePopup target;

  public SkillGameTypePopup_ViewBinding(SkillGameTypePopup target, View source) {
    this.target = target;

    target.rcvSkillType = Utils.findRequiredViewAsType(source, R.id.rcv_skill_type, "field 'rcvSkillType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkillGameTypePopup target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSkillType = null;
  }
}

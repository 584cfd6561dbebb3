/*
 * ButterKnife binding for SkillGamePopup: the constructor finds rcv_skill_level in source as a
 * RecyclerView and assigns it to target.rcvSkillLevel, and unbind sets that field back to null.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SkillGamePopup_ViewBinding implements Unbinder {
  private SkillGamePopup target;

  public SkillGamePopup_ViewBinding(SkillGamePopup target, View source) {
    this.target = target;

    target.rcvSkillLevel = Utils.findRequiredViewAsType(source, R.id.rcv_skill_level, "field 'rcvSkillLevel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkillGamePopup target = this.target;
    // Throws when unbind has already run, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSkillLevel = null;
  }
}

/*
 * Binds the skill fragment's RecyclerView from its root view and clears it on unbind.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class UserSkillFragment_ViewBinding implements Unbinder {
  private UserSkillFragment target;

  public UserSkillFragment_ViewBinding(UserSkillFragment target, View source) {
    this.target = target;

    // Butter Knife throws if rcv_skill is missing or is not a RecyclerView.
    target.rcvSkill = Utils.findRequiredViewAsType(source, R.id.rcv_skill, "field 'rcvSkill'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSkillFragment target = this.target;
    // A repeated unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSkill = null;
  }
}

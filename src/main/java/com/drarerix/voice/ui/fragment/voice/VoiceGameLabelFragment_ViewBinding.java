/*
 * Sets VoiceGameLabelFragment's tag layout field to the fl_game_layout view in the given root,
 * throwing if that view is missing or of the wrong type, and clears the field on unbind.
 */
package com.drarerix.voice.ui.fragment.voice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VoiceGameLabelFragment_ViewBinding implements Unbinder {
  private VoiceGameLabelFragment target;

  public VoiceGameLabelFragment_ViewBinding(VoiceGameLabelFragment target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_game_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    VoiceGameLabelFragment target = this.target;
    // The first unbind drops target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
  }
}

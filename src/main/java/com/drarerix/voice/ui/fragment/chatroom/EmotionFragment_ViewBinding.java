/*
 * Butter Knife binding that finds the required fl_fragment view in source and assigns it to the
 * fragment's mFlFragment. unbind clears that field once. A second call throws
 * IllegalStateException because target is already null.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class EmotionFragment_ViewBinding implements Unbinder {
  private EmotionFragment target;

  public EmotionFragment_ViewBinding(EmotionFragment target, View source) {
    this.target = target;

    target.mFlFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'mFlFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmotionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFlFragment = null;
  }
}

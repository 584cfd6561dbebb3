/*
 * Butter Knife binding that finds the required rv_img_list view in source and assigns it to the
 * fragment's mRvImgList. unbind clears that field, which makes loadEmojis skip its request, and a
 * second unbind throws IllegalStateException.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class EmotionImgFragment_ViewBinding implements Unbinder {
  private EmotionImgFragment target;

  public EmotionImgFragment_ViewBinding(EmotionImgFragment target, View source) {
    this.target = target;

    target.mRvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'mRvImgList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmotionImgFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvImgList = null;
  }
}

/*
 * Wires a SystemViewHolder's system text view by id when ButterKnife.bind runs in the holder's
 * constructor, and unbind sets that field back to null.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceChatRoomAdapter$SystemViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.SystemViewHolder target;

  public VoiceChatRoomAdapter$SystemViewHolder_ViewBinding(VoiceChatRoomAdapter.SystemViewHolder target, View source) {
    this.target = target;

    target.mTvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.SystemViewHolder target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSystemContent = null;
  }
}

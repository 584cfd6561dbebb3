/*
 * Wires a WelcomeChatViewHolder's name, room-state and welcome views by id when ButterKnife.bind
 * runs in the holder's constructor. unbind sets all three fields and its own target back to null.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.ColorfulTextview;

public class VoiceChatRoomAdapter$WelcomeChatViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.WelcomeChatViewHolder target;

  public VoiceChatRoomAdapter$WelcomeChatViewHolder_ViewBinding(VoiceChatRoomAdapter.WelcomeChatViewHolder target,
      View source) {
    this.target = target;

    target.mTvTextName = Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'mTvTextName'", ColorfulTextview.class);
    target.mTvRoomState = Utils.findRequiredViewAsType(source, R.id.tv_room_state, "field 'mTvRoomState'", TextView.class);
    target.mTvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_left_welcome, "field 'mTvWelcome'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.WelcomeChatViewHolder target = this.target;
    // Once target is null, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTextName = null;
    target.mTvRoomState = null;
    target.mTvWelcome = null;
  }
}

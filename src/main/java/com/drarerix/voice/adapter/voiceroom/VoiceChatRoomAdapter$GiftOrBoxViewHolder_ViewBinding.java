/*
 * Wires a GiftOrBoxViewHolder's nickname and content views by id from source when ButterKnife.bind
 * runs in the holder's constructor; unbind sets both fields and its own target back to null.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.ColorfulTextview;

public class VoiceChatRoomAdapter$GiftOrBoxViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.GiftOrBoxViewHolder target;

  public VoiceChatRoomAdapter$GiftOrBoxViewHolder_ViewBinding(VoiceChatRoomAdapter.GiftOrBoxViewHolder target,
      View source) {
    this.target = target;

    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", ColorfulTextview.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.GiftOrBoxViewHolder target = this.target;
    // Because target was nulled on the first call, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickname = null;
    target.mTvContent = null;
  }
}

/*
 * Wires a WithdrawViewHolder's single text view by id when ButterKnife.bind runs in the holder's
 * constructor, and unbind sets that field back to null.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceChatRoomAdapter$WithdrawViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.WithdrawViewHolder target;

  public VoiceChatRoomAdapter$WithdrawViewHolder_ViewBinding(VoiceChatRoomAdapter.WithdrawViewHolder target,
      View source) {
    this.target = target;

    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.WithdrawViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdraw = null;
  }
}

/*
 * Wires a RuleChatViewHolder's single content view by id when ButterKnife.bind runs in the
 * holder's constructor, and unbind clears it again.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceChatRoomAdapter$RuleChatViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.RuleChatViewHolder target;

  public VoiceChatRoomAdapter$RuleChatViewHolder_ViewBinding(VoiceChatRoomAdapter.RuleChatViewHolder target,
      View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.RuleChatViewHolder target = this.target;
    // A repeat unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}

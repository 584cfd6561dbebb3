/*
 * Binds the order-seat holder's label view on top of the base seat views, and clears it again on
 * unbind.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceRoomAdapter$VoiceOrderMemberViewHolder_ViewBinding extends VoiceRoomAdapter$VoiceViewHolder_ViewBinding {
  private VoiceRoomAdapter.VoiceOrderMemberViewHolder target;

  @UiThread
  public VoiceRoomAdapter$VoiceOrderMemberViewHolder_ViewBinding(
      VoiceRoomAdapter.VoiceOrderMemberViewHolder target, View source) {
    // The base binding runs first, filling the shared seat views and keeping its own reference to
    // the holder.
    super(target, source);

    this.target = target;

    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceRoomAdapter.VoiceOrderMemberViewHolder target = this.target;
    // A second unbind throws here, and the label is cleared before the base fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelName = null;

    super.unbind();
  }
}

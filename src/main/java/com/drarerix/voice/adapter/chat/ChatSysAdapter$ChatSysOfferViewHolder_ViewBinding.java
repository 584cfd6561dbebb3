/*
 * Butter Knife binding for ChatSysAdapter's offer holder: the constructor finds the title,
 * description and timestamp TextViews in the item view and stores them in the holder, and unbind
 * clears them again.
 */
package com.drarerix.voice.adapter.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ChatSysAdapter$ChatSysOfferViewHolder_ViewBinding implements Unbinder {
  private ChatSysAdapter.ChatSysOfferViewHolder target;

  public ChatSysAdapter$ChatSysOfferViewHolder_ViewBinding(
      ChatSysAdapter.ChatSysOfferViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the sw_desc
    // view is stored in tvSwDesc.
    target.swTitle = Utils.findRequiredViewAsType(source, R.id.sw_title, "field 'swTitle'", TextView.class);
    target.tvSwDesc = Utils.findRequiredViewAsType(source, R.id.sw_desc, "field 'tvSwDesc'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSysAdapter.ChatSysOfferViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swTitle = null;
    target.tvSwDesc = null;
    target.timestamp = null;
  }
}

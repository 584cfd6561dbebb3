/*
 * Butter Knife binding for ChatSysAdapter's custom holder: it fills the description and timestamp
 * TextViews from the item view, and unbind nulls them.
 */
package com.drarerix.voice.adapter.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ChatSysAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ChatSysAdapter.CustomViewHolder target;

  public ChatSysAdapter$CustomViewHolder_ViewBinding(ChatSysAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // The same sw_desc id as the offer layout, but here it lands in swDesc.
    target.swDesc = Utils.findRequiredViewAsType(source, R.id.sw_desc, "field 'swDesc'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSysAdapter.CustomViewHolder target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swDesc = null;
    target.timestamp = null;
  }
}

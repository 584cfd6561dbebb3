/*
 * Butter Knife binding for ChatSysAdapter's game holder: the constructor fills the icon, nickname,
 * skill type, skill count and timestamp views plus the bubble container from the item view, and
 * unbind nulls every one of them.
 */
package com.drarerix.voice.adapter.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ChatSysAdapter$GameViewHolder_ViewBinding implements Unbinder {
  private ChatSysAdapter.GameViewHolder target;

  public ChatSysAdapter$GameViewHolder_ViewBinding(ChatSysAdapter.GameViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class, so item_sys_game
    // must contain all six views.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvKillType = Utils.findRequiredViewAsType(source, R.id.tv_killType, "field 'tvKillType'", TextView.class);
    target.tvSkillNum = Utils.findRequiredViewAsType(source, R.id.tv_skillNum, "field 'tvSkillNum'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    // The bubble is a RelativeLayout; the adapter sets its click listener on each bind.
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatSysAdapter.GameViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameIcon = null;
    target.tvNickName = null;
    target.tvKillType = null;
    target.tvSkillNum = null;
    target.timestamp = null;
    target.bubble = null;
  }
}

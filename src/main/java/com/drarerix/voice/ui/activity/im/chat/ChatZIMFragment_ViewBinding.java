/*
 * Binds ChatZIMFragment's message list, input box, send button, refresh layout, CP invite layout,
 * order panel, input menu and root layout from its inflated view. unbind nulls all of them again.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.view.chat.ChatPrimaryMenu;
import com.drarerix.voice.view.chat.EaseInputEditText;
import com.drarerix.voice.view.chat.InviteApplyCpLayout;
import com.drarerix.voice.view.chat.PopGameLayout;

public class ChatZIMFragment_ViewBinding implements Unbinder {
  private ChatZIMFragment target;

  @UiThread
  public ChatZIMFragment_ViewBinding(ChatZIMFragment target, View source) {
    this.target = target;

    // All eight lookups are required: the layout must contain each id with the declared view type,
    // or Butter Knife throws during binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'recyclerView'", RecyclerView.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EaseInputEditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.inviteApplyCpLayout = Utils.findRequiredViewAsType(source, R.id.invite_cp_layout, "field 'inviteApplyCpLayout'", InviteApplyCpLayout.class);
    target.popGameLayout = Utils.findRequiredViewAsType(source, R.id.pop_parent_layout, "field 'popGameLayout'", PopGameLayout.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'inputMenu'", ChatPrimaryMenu.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatZIMFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later access from the fragment or its host must
    // check for null.
    target.recyclerView = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.smartRefreshLayout = null;
    target.inviteApplyCpLayout = null;
    target.popGameLayout = null;
    target.inputMenu = null;
    target.layoutView = null;
  }
}

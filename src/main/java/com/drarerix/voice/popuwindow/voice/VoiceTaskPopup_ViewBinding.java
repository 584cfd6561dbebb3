/*
 * Binds VoiceTaskPopup's seven view fields to a layout: the help and close icons, the task list,
 * three summary texts and the empty-state layout. unbind nulls them and drops the target. No click
 * listeners are set here; the popup wires help and close itself in onCreate.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceTaskPopup_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means already unbound, and a second call throws.
   */
  private VoiceTaskPopup target;

  public VoiceTaskPopup_ViewBinding(VoiceTaskPopup target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws here, naming the field in the message.
    target.ivTaskHelp = Utils.findRequiredViewAsType(source, R.id.iv_task_help, "field 'ivTaskHelp'", ImageView.class);
    target.ivTaskClose = Utils.findRequiredViewAsType(source, R.id.iv_task_close, "field 'ivTaskClose'", ImageView.class);
    target.rcvTask = Utils.findRequiredViewAsType(source, R.id.rcv_task, "field 'rcvTask'", RecyclerView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.tvTaskGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_gift_money, "field 'tvTaskGiftMoney'", TextView.class);
    target.tvTaskIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_task_integral_num, "field 'tvTaskIntegralNum'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceTaskPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskHelp = null;
    target.ivTaskClose = null;
    target.rcvTask = null;
    target.tvTaskCount = null;
    target.tvTaskGiftMoney = null;
    target.tvTaskIntegralNum = null;
    target.llEmpty = null;
  }
}

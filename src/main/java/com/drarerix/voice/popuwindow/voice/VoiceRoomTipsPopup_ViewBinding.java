/*
 * Links VoiceRoomTipsPopup's title, content, confirm and cancel fields to a layout and routes taps
 * on confirm, cancel and the close icon to its onClick. Confirm and cancel are both fields and
 * click targets, each found once and cast; the close icon is a click target only. unbind nulls the
 * fields, removes all three listeners and clears the target, so it can run only once.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceRoomTipsPopup_ViewBinding implements Unbinder {
  private VoiceRoomTipsPopup target;

  /**
   * Kept only so unbind can remove the close icon's listener.
   */
  private View viewClose;

  private View viewOk;

  private View viewCancel;

  public VoiceRoomTipsPopup_ViewBinding(final VoiceRoomTipsPopup target, View source) {
    this.target = target;

    View view;
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipsContent'", TextView.class);
    // The view is found once and then cast, so it serves as both tvOk and a click source. A
    // missing id, or a view that is not a RoundTextView, throws here.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    // All three listeners pass on the view itself, and onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceRoomTipsPopup target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipTitle = null;
    target.tvTipsContent = null;
    target.tvOk = null;
    target.tvCancel = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

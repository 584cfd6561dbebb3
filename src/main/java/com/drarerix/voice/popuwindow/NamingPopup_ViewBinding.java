/*
 * Binds NamingPopup's input, counter, nickname and confirm fields, and routes confirm, close and
 * cancel clicks to its onClick through debounced listeners. unbind nulls those four fields and
 * detaches the three listeners, and may run only once.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class NamingPopup_ViewBinding implements Unbinder {
  private NamingPopup target;

  private View confirmView;
  private View closeView;
  private View cancelView;

  public NamingPopup_ViewBinding(NamingPopup target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the field if its id is
    // missing or the view is of another type.
    target.mEtNamingContent = Utils.findRequiredViewAsType(source, R.id.et_naming_content, "field 'mEtNamingContent'", EditText.class);
    target.mTextNaming = Utils.findRequiredViewAsType(source, R.id.get_naming_text, "field 'mTextNaming'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    View view;
    // Confirm is both a field and a click source. Close and cancel below are click sources only,
    // so only their views are kept.
    view = Utils.findRequiredView(source, R.id.confirm_title, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.confirm_title, "field 'rtvConfirm'", RoundTextView.class);
    confirmView = view;
    // This debounce sits in front of NamingPopup's own 1500 ms fast-click check on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_title, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NamingPopup target = this.target;
    // Because target is cleared right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNamingContent = null;
    target.mTextNaming = null;
    target.mTvNickname = null;
    target.rtvConfirm = null;

    // Listeners are removed so a click after unbind cannot reach onClick while rtvConfirm is null.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Centred dialog showing a title and content with one of two button panels. The ok/cancel panel is
 * shown when onlyMode is false, and the single-button panel when it is true. Each constructor
 * fills only its own panel's text and listener and leaves the other's fields null. Every button
 * click passes a lambda to a() that invokes the matching listener, and each listener is
 * null-checked, so a constructor that does not match the mode simply does nothing on click.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class CommonTipsPopup extends CenterPopupView {

  private String title;
  private String content;
  private String okText;
  private String cancelText;
  private String onlyText;
  private boolean onlyMode;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.ll_action)
  LinearLayout llAction;
  @BindView(R.id.tv_cancel)
  RoundTextView tvCancel;
  @BindView(R.id.tv_ok)
  RoundTextView tvOk;
  @BindView(R.id.ll_only)
  LinearLayout llOnly;
  @BindView(R.id.tv_only_ok)
  RoundTextView tvOnlyOk;

  private ActionListener actionListener;
  private OnlyActionListener onlyListener;

  /**
   * Fills the ok/cancel texts and ActionListener; onlyText and onlyListener stay null.
   */
  public CommonTipsPopup(Context context, String title, String content, boolean onlyMode,
                         String okText, String cancelText,ActionListener actionListener) {
    super(context);
    this.title = title;
    this.content = content;
    this.onlyMode = onlyMode;
    this.okText = okText;
    this.cancelText = cancelText;
    this.actionListener = actionListener;
  }

  /**
   * Fills onlyText and OnlyActionListener. If onlyMode is false here, the visible ok/cancel
   * buttons get null text and their clicks reach no listener.
   */
  public CommonTipsPopup(Context context, String title, String content, boolean onlyMode,
                         String onlyText, OnlyActionListener onlyListener) {
    super(context);
    this.title = title;
    this.content = content;
    this.onlyMode = onlyMode;
    this.onlyText = onlyText;
    this.onlyListener = onlyListener;
  }

  @Override
  protected int t() {
    return R.layout.common_tips_popup;
  }

  @Override
  protected void u() {
    super.u();
    ButterKnife.bind(this);
    tvTitle.setText(title);
    tvContent.setText(content);
    // Exactly one panel is VISIBLE and the other GONE, chosen only by onlyMode.
    if (onlyMode){
      llOnly.setVisibility(VISIBLE);
      llAction.setVisibility(GONE);
      //setup only panel
      tvOnlyOk.setText(onlyText);
    } else {
      llOnly.setVisibility(GONE);
      llAction.setVisibility(VISIBLE);
      tvOk.setText(okText);
      tvCancel.setText(cancelText);
    }
    // All three listeners are attached whatever the mode, and a button in the GONE panel cannot
    // receive clicks.
    tvOk.setOnClickListener(v->onOkClicked(v));
    tvCancel.setOnClickListener(v->onCancelClicked(v));
    tvOnlyOk.setOnClickListener(v->onOnlyClicked(v));
  }

  private void onOkClicked(View v){
    a(() -> invokeOk());
  }

  private void invokeOk(){
    if (actionListener != null)
      actionListener.onOk();
  }

  private void onCancelClicked(View v){
    a(() -> invokeCancel());
  }

  private void invokeCancel(){
    if (actionListener != null)
      actionListener.onCancel();
  }

  private void onOnlyClicked(View v){
    a(() -> invokeOnly());
  }

  private void invokeOnly(){
    if (onlyListener != null)
      onlyListener.onCommonOnlyClick();
  }

  public interface ActionListener {
    void onOk();
    void onCancel();
  }

  public interface OnlyActionListener {
    void onCommonOnlyClick();
  }
}

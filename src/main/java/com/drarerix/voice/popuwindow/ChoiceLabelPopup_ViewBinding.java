package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Connects ChoiceLabelPopup's five annotated fields to views found by id in source. Each lookup
 * fails with an exception if the id is missing or the view has the wrong type. The OK and close
 * views both forward clicks to target.onClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind reverses all of this.
 */
public class ChoiceLabelPopup_ViewBinding implements Unbinder {
  private ChoiceLabelPopup target;

  /**
   * These two views are kept so unbind can detach their click listeners.
   */
  private View viewChoiceOk;

  private View viewClose;

  public ChoiceLabelPopup_ViewBinding(ChoiceLabelPopup target, View source) {
    this.target = target;

    View view;
    target.tvChoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_choice_number, "field 'tvChoiceNumber'", TextView.class);
    target.llChoiceLike = Utils.findRequiredViewAsType(source, R.id.ll_choice_like, "field 'llChoiceLike'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayout'", TagFlowLayout.class);
    // The tv_choice_ok view is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_choice_ok, "field 'tvChoiceOk' and method 'onClick'");
    target.tvChoiceOk = Utils.castView(view, R.id.tv_choice_ok, "field 'tvChoiceOk'", RoundTextView.class);
    viewChoiceOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceLabelPopup target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoiceNumber = null;
    target.llChoiceLike = null;
    target.flowLayout = null;
    target.tvChoiceOk = null;
    target.ivClose = null;

    // The listeners are removed so the views no longer call back into the released popup.
    viewChoiceOk.setOnClickListener(null);
    viewChoiceOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

/*
 * Binds HelpAndFeedbackActivity's back button, feedback text and agreement list from the layout
 * root into its fields, and clears them on unbind. Each lookup throws, naming the field, if the id
 * is missing or the view has another type.
 */
package com.drarerix.voice.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", RoundTextView.class);
    target.rvAgreement = Utils.findRequiredViewAsType(source, R.id.rv_agreement, "field 'rvAgreement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFeedback = null;
    target.rvAgreement = null;
  }
}

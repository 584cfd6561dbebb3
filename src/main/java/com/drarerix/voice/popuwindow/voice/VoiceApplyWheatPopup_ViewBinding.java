/*
 * Wires VoiceApplyWheatPopup's four view fields to the views with ids rv_apply, ll_empty, label
 * and iv_close, and nulls them on unbind. Each lookup is required, so a missing id fails binding
 * with that field's name in the message.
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

public class VoiceApplyWheatPopup_ViewBinding implements Unbinder {
  private VoiceApplyWheatPopup target;

  public VoiceApplyWheatPopup_ViewBinding(VoiceApplyWheatPopup target, View source) {
    this.target = target;

    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceApplyWheatPopup target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null. The popup's mLlEmpty checks already allow for
    // that.
    target.rvApply = null;
    target.mLlEmpty = null;
    target.tvLabel = null;
    target.ivClose = null;
  }
}

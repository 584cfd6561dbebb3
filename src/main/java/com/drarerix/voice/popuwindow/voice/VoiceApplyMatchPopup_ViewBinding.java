/*
 * Wires VoiceApplyMatchPopup's three view fields to the views with ids rv_apply, ll_empty and
 * iv_close, and clears them again on unbind. Each lookup is required, so a layout missing one of
 * these ids makes the constructor fail with the field name in the message.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceApplyMatchPopup_ViewBinding implements Unbinder {
  private VoiceApplyMatchPopup target;

  public VoiceApplyMatchPopup_ViewBinding(VoiceApplyMatchPopup target, View source) {
    this.target = target;

    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceApplyMatchPopup target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApply = null;
    target.mLlEmpty = null;
    target.ivClose = null;
  }
}

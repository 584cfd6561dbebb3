/*
 * Binds three views of a select-people row to the fields of
 * VoiceSelectPeopleAdapter.SelectPeopleViewHolder and clears them again on unbind. The constructor
 * looks each view up by id in the row view and casts it to the field's type; a missing id fails at
 * bind time. unbind nulls the holder and the fields, so it can run only once.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;

public class VoiceSelectPeopleAdapter$SelectPeopleViewHolder_ViewBinding implements Unbinder {
  private VoiceSelectPeopleAdapter.SelectPeopleViewHolder holder;

  public VoiceSelectPeopleAdapter$SelectPeopleViewHolder_ViewBinding(
      VoiceSelectPeopleAdapter.SelectPeopleViewHolder paramSelectPeopleViewHolder, View paramView) {
    this.holder = paramSelectPeopleViewHolder;
    paramSelectPeopleViewHolder.mIvSelect = Utils.findRequiredViewAsType(paramView, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    paramSelectPeopleViewHolder.mIvHead = Utils.findRequiredViewAsType(paramView, R.id.iv_head, "field 'mIvHead'", ShapeableImageView.class);
    paramSelectPeopleViewHolder.mTvSelectIndex = Utils.findRequiredViewAsType(paramView, R.id.tv_select_index, "field 'mTvSelectIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceSelectPeopleAdapter.SelectPeopleViewHolder selectPeopleViewHolder = this.holder;
    if (selectPeopleViewHolder != null) {
      this.holder = null;
      selectPeopleViewHolder.mIvSelect = null;
      selectPeopleViewHolder.mIvHead = null;
      selectPeopleViewHolder.mTvSelectIndex = null;
      return;
    }
    // Reached only when unbind runs a second time, because the first call set holder to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

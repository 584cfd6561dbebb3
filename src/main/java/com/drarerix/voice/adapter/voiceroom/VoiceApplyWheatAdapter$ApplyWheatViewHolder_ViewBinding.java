/*
 * Connects the views of one request row to the fields of its view holder and later releases them.
 * The constructor finds six views in the source view by id and assigns each one to the holder.
 * unbind clears the same six fields and drops the holder reference, so it must come after
 * construction and only once.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;

public class VoiceApplyWheatAdapter$ApplyWheatViewHolder_ViewBinding implements Unbinder {
  private VoiceApplyWheatAdapter.ApplyWheatViewHolder target;

  public VoiceApplyWheatAdapter$ApplyWheatViewHolder_ViewBinding(
      VoiceApplyWheatAdapter.ApplyWheatViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // change that breaks a binding fails here, when the row is bound.
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.levelNobleView = Utils.findRequiredViewAsType(source, R.id.user_level_noble, "field 'levelNobleView'", UserLevelNobleView.class);
  }

  @Override
  public void unbind() {
    VoiceApplyWheatAdapter.ApplyWheatViewHolder target = this.target;
    // A second call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgree = null;
    target.mTvRefuse = null;
    target.mTvCancel = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.levelNobleView = null;
  }
}

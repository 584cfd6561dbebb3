/*
 * Connects a comment ViewHolder's five view fields to the views found by id in its row view, and
 * clears them again on unbind. The constructor fills the fields from the source view. unbind nulls
 * them along with this binding's own target reference. unbind may run only once; a second call
 * throws.
 */
package com.drarerix.voice.adapter.moment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.text.FolderTextView;

public class MomentCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentCommentAdapter.ViewHolder target;

  public MomentCommentAdapter$ViewHolder_ViewBinding(MomentCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvMomentUserName = Utils.findRequiredViewAsType(source, R.id.tv_moment_user_name, "field 'tvMomentUserName'", TextView.class);
    target.tvMomentTime = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'tvMomentTime'", TextView.class);
    target.tvMomentContent = Utils.findRequiredViewAsType(source, R.id.tv_moment_content, "field 'tvMomentContent'", FolderTextView.class);
    target.tvCommentIndex = Utils.findRequiredViewAsType(source, R.id.tv_comment_index, "field 'tvCommentIndex'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    MomentCommentAdapter.ViewHolder target = this.target;
    // target was nulled by the first unbind, so this check is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivUserAvatar = null;
    target.tvMomentUserName = null;
    target.tvMomentTime = null;
    target.tvMomentContent = null;
    target.tvCommentIndex = null;
  }
}

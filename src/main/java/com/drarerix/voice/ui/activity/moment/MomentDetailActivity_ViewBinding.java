/*
 * Binds the child views of a moment detail screen into fields of a MomentDetailActivity and
 * releases them again. The constructor resolves each id within source, checks the view's class and
 * writes the result directly into the activity's field. For this to work, the activity must expose
 * those fields to this package. unbind must follow construction and succeeds only once; it forgets
 * the activity and clears the same fields.
 */
package com.drarerix.voice.ui.activity.moment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.text.FolderTextView;

public class MomentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state as the already-cleared
   * flag.
   */
  private MomentDetailActivity target;

  /**
   * source is the root searched for every id. When an id is missing or its view has another class,
   * ButterKnife's Utils throws IllegalStateException with the quoted field text in its message. A
   * bad layout therefore stops construction at the first failing lookup, with the fields before it
   * already assigned.
   */
  public MomentDetailActivity_ViewBinding(MomentDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDetailMore = Utils.findRequiredViewAsType(source, R.id.iv_detail_more, "field 'ivDetailMore'", ImageView.class);
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvMomentUserName = Utils.findRequiredViewAsType(source, R.id.tv_moment_user_name, "field 'tvMomentUserName'", TextView.class);
    target.tvMomentTime = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'tvMomentTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", RoundTextView.class);
    target.tvMomentContent = Utils.findRequiredViewAsType(source, R.id.tv_moment_content, "field 'tvMomentContent'",
        FolderTextView.class);
    target.imgSingle = Utils.findRequiredViewAsType(source, R.id.img_single, "field 'imgSingle'", ShapeableImageView.class);
    target.momentPictureLayout = Utils.findRequiredViewAsType(source, R.id.moment_picture_layout, "field 'momentPictureLayout'",
        MomentGridLayout.class);
    target.coverVideo = Utils.findRequiredViewAsType(source, R.id.cover_video, "field 'coverVideo'", ImageView.class);
    // flVideo is requested as a CardView, not a FrameLayout, so the fl_video element in the layout
    // must be a CardView or one of its subclasses.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", CardView.class);
    target.flMomentPicture = Utils.findRequiredViewAsType(source, R.id.fl_moment_picture, "field 'flMomentPicture'",
        FrameLayout.class);
    target.ivMomentComment = Utils.findRequiredViewAsType(source, R.id.iv_moment_comment, "field 'ivMomentComment'",
        ImageView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'",
        TextView.class);
    target.ivMomentLike = Utils.findRequiredViewAsType(source, R.id.iv_moment_like, "field 'ivMomentLike'", ImageView.class);
    target.tvMomentLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_moment_like_number, "field 'tvMomentLikeNumber'",
        TextView.class);
    target.sivRoomBg = Utils.findRequiredViewAsType(source, R.id.siv_room_bg, "field 'sivRoomBg'", ShapeableImageView.class);
    target.sivRoomUser = Utils.findRequiredViewAsType(source, R.id.siv_room_user, "field 'sivRoomUser'",
        ShapeableImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    // The id tv_comment_Send has a capital S; resource ids are case-sensitive, so it must match
    // the layout exactly.
    target.tvCommentSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_Send, "field 'tvCommentSend'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentSendNormal = Utils.findRequiredViewAsType(source, R.id.tv_comment_send_normal, "field 'tvCommentSendNormal'", TextView.class);
    // cardView is bound to card_room and typed as RoundLinearLayout, so its name does not match
    // its class.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_room, "field 'cardView'", RoundLinearLayout.class);
    target.svImage = Utils.findRequiredViewAsType(source, R.id.sv_image, "field 'svImage'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the field can be cleared first; a repeat call then finds null and
    // throws at the check below.
    MomentDetailActivity target = this.target;
    // Throws instead of returning quietly, so a caller that unbinds twice gets an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference before nulling its fields keeps the already-cleared state
    // set, even though the clearing below still runs through the local copy.
    this.target = null;

    // Each of the 27 fields set in the constructor is nulled here so the activity holds no view
    // references after unbind; a field added to one list must be added to the other.
    target.ivBack = null;
    target.ivDetailMore = null;
    target.sivUserAvatar = null;
    target.tvMomentUserName = null;
    target.tvMomentTime = null;
    target.tvFollow = null;
    target.tvMomentContent = null;
    target.imgSingle = null;
    target.momentPictureLayout = null;
    target.coverVideo = null;
    target.flVideo = null;
    target.flMomentPicture = null;
    target.ivMomentComment = null;
    target.tvCommentNumber = null;
    target.ivMomentLike = null;
    target.tvMomentLikeNumber = null;
    target.sivRoomBg = null;
    target.sivRoomUser = null;
    target.tvRoomTitle = null;
    target.flComment = null;
    target.llInput = null;
    target.etCommentContent = null;
    target.tvCommentSend = null;
    target.tvCommentContent = null;
    target.tvCommentSendNormal = null;
    target.cardView = null;
    target.svImage = null;
  }
}

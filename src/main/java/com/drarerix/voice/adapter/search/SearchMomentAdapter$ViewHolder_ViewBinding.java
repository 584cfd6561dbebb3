/*
 * Connects each widget field of the moment search view holder to its view inside an inflated item
 * layout, and later detaches them again. ButterKnife.bind in the holder's constructor reaches this
 * class by its name. The constructor then runs one lookup per field against the item's root view.
 * The bound holder is kept in target so that unbind clears that same object's fields, and unbind
 * may run only once after construction.
 */
package com.drarerix.voice.adapter.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.text.FolderTextView;

public class SearchMomentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set by the constructor and set back to null by unbind, which
   * is how a second unbind is detected.
   */
  private SearchMomentAdapter.ViewHolder target;

  public SearchMomentAdapter$ViewHolder_ViewBinding(SearchMomentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts to the given class. A missing id or a view
    // of another type fails with an exception whose message carries the quoted field description,
    // so the holder's layout must hold all eighteen ids with matching view types.
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_moment_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserSex'", ImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvMomentContent = Utils.findRequiredViewAsType(source, R.id.tv_moment_content, "field 'tvMomentContent'", FolderTextView.class);
    target.flMomentPicture = Utils.findRequiredViewAsType(source, R.id.fl_moment_picture, "field 'flMomentPicture'", FrameLayout.class);
    target.imgSingle = Utils.findRequiredViewAsType(source, R.id.img_single, "field 'imgSingle'", ShapeableImageView.class);
    target.momentPictureLayout = Utils.findRequiredViewAsType(source, R.id.moment_picture_layout, "field 'momentPictureLayout'", MomentGridLayout.class);
    // flVideo is looked up as a CardView. The adapter later handles it through a FrameLayout
    // variable, which works because CardView extends FrameLayout.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", CardView.class);
    target.coverVideo = Utils.findRequiredViewAsType(source, R.id.cover_video, "field 'coverVideo'", ImageView.class);
    target.tvMomentRoomLabel = Utils.findRequiredViewAsType(source, R.id.tv_moment_room_label, "field 'tvMomentRoomLabel'", TextView.class);
    target.ivMomentComment = Utils.findRequiredViewAsType(source, R.id.iv_moment_comment, "field 'ivMomentComment'", ImageView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.ivMomentLike = Utils.findRequiredViewAsType(source, R.id.iv_moment_like, "field 'ivMomentLike'", ImageView.class);
    target.tvMomentLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_moment_like_number, "field 'tvMomentLikeNumber'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
    target.rllAgeSex = Utils.findRequiredViewAsType(source, R.id.rll_age_sex, "field 'rllAgeSex'", LinearLayout.class);
    target.secondUserLevel = Utils.findRequiredViewAsType(source, R.id.second_user_level, "field 'secondUserLevel'", UserLevelNobleView.class);
  }

  @Override
  public void unbind() {
    SearchMomentAdapter.ViewHolder target = this.target;
    // Reads target into a local and throws if an earlier unbind already cleared it, then clears it
    // so that any later call also throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the holder from keeping the item's views reachable;
    // reading a field after this gives null.
    target.sivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.tvMomentContent = null;
    target.flMomentPicture = null;
    target.imgSingle = null;
    target.momentPictureLayout = null;
    target.flVideo = null;
    target.coverVideo = null;
    target.tvMomentRoomLabel = null;
    target.ivMomentComment = null;
    target.tvCommentNumber = null;
    target.ivMomentLike = null;
    target.tvMomentLikeNumber = null;
    target.mLayout = null;
    target.rllAgeSex = null;
    target.secondUserLevel = null;
  }
}

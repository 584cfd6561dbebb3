/*
 * Connects each view field of the dress-list row holder to its child view in the row layout, and
 * clears those fields again on unbind. The constructor looks up every id under the source view and
 * casts it to the field's type. unbind nulls the same thirteen fields so the holder no longer
 * references the views. A binding can be cleared once; a second unbind throws.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class PeopleDressAdapter$RCViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PeopleDressAdapter.RCViewHolder target;

  public PeopleDressAdapter$RCViewHolder_ViewBinding(PeopleDressAdapter.RCViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.DressImage = Utils.findRequiredViewAsType(source, R.id.dress_image, "field 'DressImage'", ImageView.class);
    target.DressNameText = Utils.findRequiredViewAsType(source, R.id.dress_name_text, "field 'DressNameText'", TextView.class);
    target.DressTimeText = Utils.findRequiredViewAsType(source, R.id.dress_time_text, "field 'DressTimeText'", TextView.class);
    target.WearText = Utils.findRequiredViewAsType(source, R.id.wear_text, "field 'WearText'", RoundTextView.class);
    target.DressNamedText = Utils.findRequiredViewAsType(source, R.id.tv_dress_named, "field 'DressNamedText'", TextView.class);
    target.DressNamedContentText = Utils.findRequiredViewAsType(source, R.id.tv_dress_named_content, "field 'DressNamedContentText'", TextView.class);
    target.layoutDress = Utils.findRequiredViewAsType(source, R.id.ll_dress, "field 'layoutDress'", LinearLayout.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'layoutName'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWear = Utils.findRequiredViewAsType(source, R.id.tv_wear, "field 'mTvWear'", RoundTextView.class);
    target.mSvgImage = Utils.findRequiredViewAsType(source, R.id.svg_image, "field 'mSvgImage'", SVGAImageView.class);
    target.iVDress = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'iVDress'", ImageView.class);
  }

  @Override
  public void unbind() {
    PeopleDressAdapter.RCViewHolder target = this.target;
    // The null check makes a second unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its own reference to the holder as well.
    this.target = null;

    target.DressImage = null;
    target.DressNameText = null;
    target.DressTimeText = null;
    target.WearText = null;
    target.DressNamedText = null;
    target.DressNamedContentText = null;
    target.layoutDress = null;
    target.layoutName = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvWear = null;
    target.mSvgImage = null;
    target.iVDress = null;
  }
}

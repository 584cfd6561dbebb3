/*
 * Finds the six views TeenagersActivity needs in the given root view, casts each to its field's
 * type and assigns it. unbind nulls the same six fields. The constructor binds everything eagerly,
 * so a missing id fails at once rather than when the activity first touches the view.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class TeenagersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TeenagersActivity target;

  public TeenagersActivity_ViewBinding(TeenagersActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when iv_back is missing from source or
    // is not an ImageView.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mTvTeenagersTips = Utils.findRequiredViewAsType(source, R.id.tv_teenagers_tips, "field 'mTvTeenagersTips'", TextView.class);
    target.mTvTeenagersContent1 = Utils.findRequiredViewAsType(source, R.id.tv_teenagers_content_1, "field 'mTvTeenagersContent1'", TextView.class);
    target.llTeenagersContent2 = Utils.findRequiredViewAsType(source, R.id.ll_teenagers_content_2, "field 'llTeenagersContent2'", LinearLayout.class);
    target.mTvTeenagersContent2 = Utils.findRequiredViewAsType(source, R.id.tv_teenagers_content_2, "field 'mTvTeenagersContent2'", TextView.class);
    target.mTvTeenagersOpen = Utils.findRequiredViewAsType(source, R.id.tv_open_teenagers, "field 'mTvTeenagersOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    TeenagersActivity target = this.target;
    // A second call throws, because the target was nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTvTeenagersTips = null;
    target.mTvTeenagersContent1 = null;
    target.llTeenagersContent2 = null;
    target.mTvTeenagersContent2 = null;
    target.mTvTeenagersOpen = null;
  }
}

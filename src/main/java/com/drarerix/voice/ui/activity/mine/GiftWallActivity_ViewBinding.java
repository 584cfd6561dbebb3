/*
 * Binds GiftWallActivity's back button from the layout, throwing if it is missing, and clears the
 * field on unbind.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class GiftWallActivity_ViewBinding implements Unbinder {
  private GiftWallActivity target;

  public GiftWallActivity_ViewBinding(GiftWallActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftWallActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}

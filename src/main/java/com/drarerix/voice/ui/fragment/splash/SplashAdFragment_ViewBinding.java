/*
 * Sets SplashAdFragment's image field to the ad_image view in the given root, throwing if that
 * view is missing or not an ImageView, and clears the field on unbind.
 */
package com.drarerix.voice.ui.fragment.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SplashAdFragment_ViewBinding implements Unbinder {
  private SplashAdFragment target;

  public SplashAdFragment_ViewBinding(SplashAdFragment target, View source) {
    this.target = target;

    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'mAdImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashAdFragment target = this.target;
    // target is cleared before the field, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
  }
}

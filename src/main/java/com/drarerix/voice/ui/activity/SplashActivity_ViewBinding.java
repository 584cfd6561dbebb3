/*
 * Binds root_view as a LinearLayout into SplashActivity.mSplashView and nulls it on unbind. A
 * second unbind throws IllegalStateException because the target is already cleared.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mSplashView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashView = null;
  }
}

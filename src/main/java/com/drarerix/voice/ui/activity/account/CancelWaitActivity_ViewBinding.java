/*
 * Binds the single back icon of CancelWaitActivity by id, type-checked as an ImageView, and nulls
 * it on unbind. Running unbind twice throws.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class CancelWaitActivity_ViewBinding implements Unbinder {
  private CancelWaitActivity target;

  public CancelWaitActivity_ViewBinding(CancelWaitActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CancelWaitActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
  }
}

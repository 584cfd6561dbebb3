/*
 * A ButterKnife binder that finds the three views of an OpenPackageViewHolder by id in its item
 * view, stores them in the holder's fields, and sets them back to null on unbind. Each lookup
 * throws if the id is missing or the view has another type, so the layout and the field types must
 * stay in step.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class OpenPackageAdapter$OpenPackageViewHolder_ViewBinding implements Unbinder {
  private OpenPackageAdapter.OpenPackageViewHolder target;

  public OpenPackageAdapter$OpenPackageViewHolder_ViewBinding(
      OpenPackageAdapter.OpenPackageViewHolder target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.tv_gift_icon, "field 'mIvGiftIcon'", ImageView.class);
    target.llOPenPackage = Utils.findRequiredViewAsType(source, R.id.ll_open_package, "field 'llOPenPackage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenPackageAdapter.OpenPackageViewHolder target = this.target;
    // A second unbind fails here because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mIvGiftIcon = null;
    target.llOPenPackage = null;
  }
}

/*
 * Binds the gift wall fragment's grid and refresh frame from its root view, and clears both on
 * unbind.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class GiftWallFragment_ViewBinding implements Unbinder {
  private GiftWallFragment target;

  public GiftWallFragment_ViewBinding(GiftWallFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails at bind time.
    target.rcvGiftWall = Utils.findRequiredViewAsType(source, R.id.rcv_gift_wall, "field 'rcvGiftWall'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GiftWallFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGiftWall = null;
    target.flRefresh = null;
  }
}

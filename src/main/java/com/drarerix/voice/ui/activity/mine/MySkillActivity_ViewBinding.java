/*
 * Binds MySkillActivity's four view fields from the inflated layout and clears them again on
 * unbind. Every lookup is required, so a layout that lacks one of those ids fails when this object
 * is constructed, and the failure names the field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class MySkillActivity_ViewBinding implements Unbinder {
  private MySkillActivity target;

  public MySkillActivity_ViewBinding(MySkillActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcvMySkill = Utils.findRequiredViewAsType(source, R.id.rcv_my_skill, "field 'rcvMySkill'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    target.mTvOrderDone = Utils.findRequiredViewAsType(source, R.id.tv_order_done, "field 'mTvOrderDone'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    MySkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check and throws
    // instead of silently running twice.
    this.target = null;

    target.ivBack = null;
    target.rcvMySkill = null;
    target.flRefresh = null;
    target.mTvOrderDone = null;
  }
}

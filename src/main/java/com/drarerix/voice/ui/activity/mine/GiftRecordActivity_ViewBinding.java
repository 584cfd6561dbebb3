/*
 * Binds GiftRecordActivity's back button, tab strip and view pager from the layout, and throws if
 * any of them is missing; unbind sets those fields back to null.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class GiftRecordActivity_ViewBinding implements Unbinder {
  private GiftRecordActivity target;

  public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftRecordActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}

/*
 * Binds FocusActivity's back button, tab strip and pager from the inflated layout, and clears
 * those fields on unbind.
 */
package com.drarerix.voice.ui.activity.focus;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  @UiThread
  public FocusActivity_ViewBinding(FocusActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type, Butter
    // Knife throws instead of leaving the field null.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusActivity target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}

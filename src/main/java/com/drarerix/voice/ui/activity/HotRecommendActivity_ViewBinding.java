/*
 * Connects a HotRecommendActivity to its views: the constructor finds five required ids under
 * source and assigns them to the fields, and unbind sets them back to null.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class HotRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second call throws instead of clearing the fields twice.
   */
  private HotRecommendActivity target;

  public HotRecommendActivity_ViewBinding(HotRecommendActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The tab strip is looked up as the app's own PagerSlidingTabStrip class, so the layout must
    // use that view for this id.
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HotRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRank = null;
    target.llSearch = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}

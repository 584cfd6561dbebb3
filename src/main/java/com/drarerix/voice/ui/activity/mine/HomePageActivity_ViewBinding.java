/*
 * Binds HomePageActivity's twelve view fields to the views with matching ids under the given root.
 * Typed lookups are used where a field needs a specific subclass, and plain lookups where the
 * field is just a View. findRequiredView and findRequiredViewAsType fail when a view is missing or
 * not of the requested type. unbind clears the stored target and then nulls every field.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Lookups run in the order listed, so the first missing view stops binding and leaves the later
   * fields unset.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // This untyped lookup returns a plain View, which matches fields declared as View.
    target.mHomeRootView = Utils.findRequiredView(source, R.id.home_root_view, "field 'mHomeRootView'");
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mHeadViewView = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadViewView'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBackView = Utils.findRequiredView(source, R.id.common_title_bar_back_image, "field 'mBackView'");
    target.mMoreImage = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreImage'", ImageView.class);
    target.mMoreRootImage = Utils.findRequiredViewAsType(source, R.id.more_root_image, "field 'mMoreRootImage'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_bar_title_text, "field 'mTitleText'", TextView.class);
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceHolderView'");
    target.llChatTa = Utils.findRequiredViewAsType(source, R.id.ll_chat_ta, "field 'llChatTa'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Because the target is cleared on the first call, any second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound view field on the activity is null, so code that touches them
    // later gets null.
    target.mHomeRootView = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mTitleBar = null;
    target.mHeadViewView = null;
    target.mAppBarLayout = null;
    target.mBackView = null;
    target.mMoreImage = null;
    target.mMoreRootImage = null;
    target.mTitleText = null;
    target.mPlaceHolderView = null;
    target.llChatTa = null;
  }
}

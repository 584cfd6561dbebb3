/*
 * Wires the four views FragmentNewMessage uses to its fields from the inflated layout and releases
 * them again. Each lookup is required, so a missing id or wrong view type fails at bind time
 * instead of leaving a field null. unbind nulls those fields and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class FragmentNewMessage_ViewBinding implements Unbinder {
    private FragmentNewMessage target;

    public FragmentNewMessage_ViewBinding(FragmentNewMessage target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.ivGoodFriend = Utils.findRequiredViewAsType(source, R.id.iv_good_friend, "field 'ivGoodFriend'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing this.target first makes unbind one-shot.
        FragmentNewMessage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mPagerSlidingTabStrip = null;
            target.layoutTop = null;
            target.ivGoodFriend = null;
        }
    }
}

/*
 * Finds the five views FragmentChatRoom needs in the inflated layout and assigns them to its
 * fields; unbind nulls those fields again.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class FragmentChatRoom_ViewBinding implements Unbinder {
    private FragmentChatRoom target;

    /**
     * findRequiredViewAsType fails if source lacks an id or if the view there has another type;
     * the quoted field name goes into that error message.
     */
    public FragmentChatRoom_ViewBinding(FragmentChatRoom target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    }

    @Override
    public void unbind() {
        FragmentChatRoom target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the check above catches any
        // later call.
        this.target = null;

        target.mViewPager = null;
        target.mPagerSlidingTabStrip = null;
        target.layoutTop = null;
        target.llSearch = null;
        target.ivRank = null;
    }
}

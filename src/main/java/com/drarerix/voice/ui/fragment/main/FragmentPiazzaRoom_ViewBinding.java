/*
 * Fills the four view fields of FragmentPiazzaRoom from the inflated layout and clears them on
 * unbind. Every lookup is required, so an absent id or a view of another type fails during binding
 * rather than later. A second unbind throws IllegalStateException because the target is dropped on
 * the first.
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

public class FragmentPiazzaRoom_ViewBinding implements Unbinder {
    private FragmentPiazzaRoom target;

    public FragmentPiazzaRoom_ViewBinding(FragmentPiazzaRoom target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    }

    @Override
    public void unbind() {
        FragmentPiazzaRoom target = this.target;
        // A null target means unbind already ran; taking the local copy before clearing keeps the
        // call one-shot.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mPagerSlidingTabStrip = null;
            target.layoutTop = null;
            target.ivRank = null;
        }
    }
}

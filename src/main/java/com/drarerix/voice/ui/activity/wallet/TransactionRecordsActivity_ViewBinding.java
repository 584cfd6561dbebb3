/*
 * Binds the back arrow, tab strip and pager of TransactionRecordsActivity through ButterKnife and
 * releases them in unbind. Every lookup is required, so a layout missing one of these ids fails
 * during binding instead of leaving a null field.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class TransactionRecordsActivity_ViewBinding implements Unbinder {
    private TransactionRecordsActivity target;

    public TransactionRecordsActivity_ViewBinding(TransactionRecordsActivity target, View source) {
        this.target = target;
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target.mPagerSlidingTabStrip  = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionRecordsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
    }
}

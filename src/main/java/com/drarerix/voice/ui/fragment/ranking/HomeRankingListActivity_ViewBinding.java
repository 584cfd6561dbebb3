/*
 * Connects a HomeRankingListActivity to its inflated views. The constructor finds each view by id,
 * stores the pager, the three tab labels and the ranking container in the activity's fields, and
 * routes clicks on the three labels and the back icon to the activity's onClick. unbind undoes
 * both steps, clearing the activity fields and detaching the listeners, and may run only once per
 * binding.
 */
package com.drarerix.voice.ui.fragment.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class HomeRankingListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a second unbind is detected.
     */
    private HomeRankingListActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity fields are cleared; the back icon
     * has no activity field, so ivBackView is the only reference to it.
     */
    private View tvContributionListView;
    private View tvCharmListView;
    private View tvCpListView;
    private View ivBackView;

    @UiThread
    public HomeRankingListActivity_ViewBinding(HomeRankingListActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from the inflated layout, with the quoted
        // text naming the field, so every id bound here must exist in that layout.
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager2.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_contributionList, "field 'mTvContributionList' and method 'onClick'");
        target.mTvContributionList = Utils.castView(view, R.id.tv_contributionList, "field 'mTvContributionList'", TextView.class);
        tvContributionListView = view;
        // Debouncing drops a further click that arrives before the main thread handles the reset
        // it posts, so a rapid double tap on a tab runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_charmList, "field 'mTvCharmList' and method 'onClick'");
        target.mTvCharmList = Utils.castView(view, R.id.tv_charmList, "field 'mTvCharmList'", TextView.class);
        tvCharmListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cpList, "field 'mTvCpList' and method 'onClick'");
        target.mTvCpList = Utils.castView(view, R.id.tv_cpList, "field 'mTvCpList'", TextView.class);
        tvCpListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'mLlRanking'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeRankingListActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager2 = null;
        target.mTvContributionList = null;
        target.mTvCharmList = null;
        target.mTvCpList = null;
        target.mLlRanking = null;

        // Each listener captures the activity, so removing them stops the views from holding on to
        // it.
        tvContributionListView.setOnClickListener(null);
        tvContributionListView = null;
        tvCharmListView.setOnClickListener(null);
        tvCharmListView = null;
        tvCpListView.setOnClickListener(null);
        tvCpListView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

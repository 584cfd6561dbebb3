/*
 * Shows a two-tab pager whose tab strip follows a ViewPager and whose pages are child fragments
 * that an inner adapter builds on demand. initViews must run setupViewPager before initTitles,
 * because setTitles calls notifyDataSetChanged and updateTabs on the adapter and strip created
 * there. The fragments list is a slot list shared with the adapter: setTitles fills it with one
 * null per title, getItem stores each page it creates in its slot, and destroyItem puts null back.
 * getFragmentAt therefore returns only pages that currently exist, and a tab click forwards
 * onSelected to that page when it implements LazyLoadable.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.event.LoginEvent;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

@Layout2(layoutId = R.layout.fragment_dynamic)
public class DynamicFragment extends BaseFragment implements LazyLoadable {

    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager            mViewPager;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    private DynamicPagerAdapter pagerAdapter;
    /**
     * Stays null until initTitles runs, which is why getCount treats null as zero pages.
     */
    private List<String>        titles;

    /**
     * One slot per title, holding the live page or null; getItem and destroyItem write it and
     * getFragmentAt reads it.
     */
    private List<Fragment> fragments    = new ArrayList<>();
    /**
     * Position of the last tab clicked on the strip; starts on the first tab.
     */
    private int            currentPage = 0;

    public DynamicFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setupViewPager();
        initTitles();
        // The cast requires rlLayout's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlLayout.getLayoutParams();
        // The top margin is the status bar height plus 12 dp converted to pixels, so the header
        // sits below the status bar with a fixed gap.
        linearParams.setMargins(0, DensityUtil2.getStatusBarHeight(getActivity())+DensityUtil2.dp2px(context, 12.0f), 0, 0);
        rlLayout.setLayoutParams(linearParams);

    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add("圈子");
        titles.add("活动");
        setTitles(titles);
    }

    private void setupViewPager() {
        pagerAdapter = new DynamicPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    //fragment缓存处理

    private void setTitles(List<String> titles) {
        this.titles = titles;
        fragments.clear();
        // Only the count matters: two titles give the slot list [null, null], which lets getItem
        // call set on positions 0 and 1 without an IndexOutOfBoundsException.
        for (int i = titles.size() - 1; i >= 0; i--) {
            fragments.add(null);
        }

        // Reads the slot instead of creating a page, so a tab whose fragment has not been built
        // yet, or was destroyed, gets null and no onSelected call.
        mPagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment page = getFragmentAt(position);
                if (page instanceof LazyLoadable) {
                    ((LazyLoadable) page).onSelected();
                }
                currentPage = position;
            }
        });

        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
        // Moves to the first tab only after the adapter and strip have been refreshed with the new
        // titles.
        mViewPager.setCurrentItem(0);
    }

    private Fragment getFragmentAt(int position) {
        // Out-of-range positions return null instead of throwing, e.g. position 2 when there are
        // two slots.
        if (fragments == null || position < 0 || position >= fragments.size()) {
            return null;
        }

        return fragments.get(position);
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
    }

    @Event(runOn = ThreadType.MAIN)
    private void onLogin(final LoginEvent event) {

    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected String getPageName() {
        return "FragmentHome";
    }


    @Override
    public void onSelected() {

    }

    private class DynamicPagerAdapter extends PageSlotsPagerAdapter {

        DynamicPagerAdapter(FragmentManager fm) {

            // The same list object that setTitles fills and getItem updates is passed to the base
            // class.
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes position is below getCount, so titles is non-null here.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to the two tabs; any other position leaves fragment null, and
            // that null is stored and returned.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = MomentNewFragment.newInstance("", 0);
            } else if (position == 1) {
                fragment = ActivitiesFragment.newInstance();
            }

            // Recording the new page in its slot is what lets the tab click listener reach it
            // later.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the slot keeps getFragmentAt from returning a page the pager has destroyed.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so after setTitles all pages are rebuilt through getItem.
            return POSITION_NONE;
        }
    }
}

/*
 * Shows search results as a tab strip over a view pager with four pages, each a
 * SearchResultChildFragment built for its position and the keyword from the arguments. initData
 * reads the keyword, creates the adapter and attaches it to the strip, and only then fills the
 * titles; until setupTabs notifies the adapter, its count is zero. The titles list sets the page
 * count and labels. The fragments list mirrors which pages currently hold a live child: the
 * adapter fills a slot when it creates a child and nulls it when it destroys one.
 */
package com.drarerix.voice.ui.fragment.search;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_search_result)
public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private SearchResultPagerAdapter pagerAdapter;

    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private String keyword;

    /**
     * Puts the keyword under "search_keyword" in the arguments, so initData can read it back even
     * when the fragment is recreated by the framework.
     */
    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments the keyword stays null, and each child page is still created,
        // receiving null.
        if (getArguments() != null) {
            keyword = getArguments().getString("search_keyword");
        }
        setupViews();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    private void setupViews() {
        setupViewPager();
        setupTabs();
    }

    /**
     * A tab click moves the pager through the listener, and setViewPager lets the strip follow the
     * pager. The strip gets an accelerating interpolator for its left side and a decelerating one
     * for its right, both with factor 1.2.
     */
    private void setupViewPager() {
        pagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {

            @Override
            public void onPageSelected(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
    }


    /**
     * Titles are inserted at fixed indices 0 to 3, so on the first call the list goes from empty
     * to four tabs in this order.
     */
    private void setupTabs() {
        titles.add(0, "综合");
        titles.add(1, "聊天室");
        titles.add(2, "用户");
        titles.add(3, "内容");

        // fragments is cleared and padded with one null per title, so getItem and destroyItem can
        // call set(position) without an index error; the loop runs titles.size() times.
        fragments.clear();
        for (int i = titles.size() - 1; i >= 0; --i) {
            fragments.add(null);
        }

        // The adapter is notified before the strip refreshes, so the strip reads the new count of
        // four along with the titles.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
    }

    private class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

        SearchResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the titles list: zero before setupTabs, four after.
            return titles != null ? titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Every request builds a new child for this position and keyword and records it at the
            // same index in fragments.
            SearchResultChildFragment resultChildFragment = SearchResultChildFragment.newInstance(position, keyword);
            fragments.set(position, resultChildFragment);
            return resultChildFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Nulls the slot after the base class removes the page, so fragments holds only the
            // pages that are currently instantiated.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged drop and recreate every page instead
            // of keeping existing ones.
            return POSITION_NONE;
        }
    }
}

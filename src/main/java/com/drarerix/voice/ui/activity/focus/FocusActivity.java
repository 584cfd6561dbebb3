/*
 * Shows a three-page pager under a sliding tab strip and opens it on the page given by the "index"
 * extra. initViews wires the back button, attaches the adapter, then sets the titles. Setting the
 * titles sizes the shared fragments list, refreshes the adapter and tabs, and jumps to the first
 * page. The adapter builds each page on demand and records it in that list, clearing the slot when
 * the page is destroyed. Tab clicks read the list to reach the live fragment. initViewPager must
 * run before initTabTitles, because setTabTitles uses pagerAdapter.
 */
package com.drarerix.voice.ui.activity.focus;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.focus.FollowFansFragment;
import com.drarerix.voice.ui.fragment.focus.FriendFragment;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_focus)
public class FocusActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackView;

    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private FocusPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private int initialIndex;

    private List<String> tabTitles;

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        // A missing extra defaults to page 0.
        initialIndex = intent.getIntExtra("index", 0);

        releaseResources();
        // Must precede initTabTitles: setTabTitles calls pagerAdapter.notifyDataSetChanged, which
        // would throw while pagerAdapter is still null.
        initViewPager();
        initTabTitles();
    }


    /**
     * Only hooks the back button, via wrapWithStatusBar, to finish the activity.
     */
    private void releaseResources() {

        mBackView.setOnClickListener(this::wrapWithStatusBar);

    }

    private void wrapWithStatusBar(View view) {
        finish();
    }

    private void initTabTitles() {

        tabTitles = new ArrayList<>();
        tabTitles.add("好友");
        tabTitles.add("关注");
        tabTitles.add("粉丝");

        setTabTitles(tabTitles);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        pagerAdapter = new FocusPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every other page alive from any position. From page
        // 0, pages 1 and 2 are created too, so destroyItem normally does not run while the
        // activity lives.
        mViewPager.setOffscreenPageLimit(2);

        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2F));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2F));
    }

    private void setTabTitles(List<String> titles) {

        tabTitles = titles;

        int count = titles.size();

        fragments.clear();
        // Fills one null slot per title, so the list size equals getCount. That lets getItem and
        // destroyItem call fragments.set(position, ...) without an IndexOutOfBoundsException.
        for (int i = count - 1; i >= 0; i--) {
            fragments.add(null);
        }

        // Tab clicks reach the page only if its fragment implements LazyLoadable. A slot that is
        // still null fails the instanceof check and is skipped.
        mPagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = getFragment(position);
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable) fragment).onSelected();
                }
            }

        });

        // The adapter was attached while tabTitles was null, so getCount returned 0. This refresh
        // makes the pager see the three pages, and getItemPosition returning POSITION_NONE
        // rebuilds any page already shown.
        pagerAdapter.notifyDataSetChanged();
        // Rebuilds the tab views now that getPageTitle has titles to return.
        mPagerSlidingTabStrip.updateTabs();

        mViewPager.setCurrentItem(initialIndex);
    }

    /**
     * Returns null both for an out-of-range position and for a slot whose page has not been built
     * or was destroyed.
     */
    private Fragment getFragment(int position) {
        if (fragments != null && position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * Shares the activity's fragments list with the base adapter and keeps it in step with page
     * creation and destruction.
     */
    private class FocusPagerAdapter extends PageSlotsPagerAdapter {

        FocusPagerAdapter(FragmentManager fm) {
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            // Reports zero pages until setTabTitles has assigned the title list, so no page is
            // requested before the slots exist.
            return tabTitles != null ? tabTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            BaseFragment fragment = null;
            // Page 0 is the friend list; pages 1 and 2 both use FollowFansFragment, with argument
            // 0 and 1. Any position above 1 falls to the last branch.
            if (position == 0) {
                fragment = FriendFragment.newInstance(position);
            } else if (position == 1) {
                fragment = FollowFansFragment.newInstance(0);
            } else {
                fragment = FollowFansFragment.newInstance(1);
            }
            // Records the new page so tab clicks routed through getFragment reach it.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot so a later tab click is not delivered to a destroyed fragment.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces the pager to drop and recreate every page on each notifyDataSetChanged,
            // instead of keeping stale pages.
            return POSITION_NONE;
        }
    }

    @Override
    protected void releaseData() {

    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    protected String getPageName() {
        return FocusActivity.class.getSimpleName();
    }

}

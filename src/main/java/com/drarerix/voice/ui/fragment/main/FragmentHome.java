/*
 * Home screen with a tab strip over a ViewPager that holds two fixed pages: position 0 builds a
 * FragmentHomeNew and position 1 an OpenBlackFragment. initViews creates the adapter, then setTabs
 * installs the titles, gives each title a null slot in fragments and selects the first page. The
 * adapter records each page it creates in its slot and clears the slot when the page is destroyed.
 * The tab strip's page listener reads these slots to call onSelected on the page the user lands
 * on, when that page implements LazyLoadable.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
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
import com.drarerix.voice.ui.fragment.main.home.OpenBlackFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.util.ScreenUtils;

@Layout2(layoutId = R.layout.fragment_home)
public class FragmentHome extends BaseFragment implements View.OnClickListener, LazyLoadable {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.iv_rank)
    ImageView mIvRank;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    private HomePagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles;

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
        initClickListener();
        // Must run before initTabTitles, because setTabs calls pagerAdapter.notifyDataSetChanged,
        // which needs a non-null adapter.
        initViewPager();
        initTabTitles();
        // Keep the top bar below the status bar
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) rlLayout.getLayoutParams();
        // The margin is the status bar height plus 12dp converted to pixels.
        llParams.setMargins(0, DensityUtil2.getStatusBarHeight(getActivity()) + DensityUtil2.dp2px(this.context, 12.0F), 0, 0);
        rlLayout.setLayoutParams(llParams);
    }

    private void initClickListener() {
        // This fragment is the listener; onClick tells views apart, and only the rank icon is
        // registered.
        mIvRank.setOnClickListener(this);
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        // The number of titles fixes the page count; getItem builds pages only for positions 0 and
        // 1.
        tabTitles.add("\u5a31\u4e50");
        tabTitles.add("\u5f00\u9ed1");
        setTabs(tabTitles);

    }

    private void initViewPager() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    private void setTabs(List<String> tabs) {
        tabTitles = tabs;
        fragments.clear();
        // Adds one null slot per title; e.g. 2 titles give slots 0 and 1 for getItem to fill.
        for (int i = tabTitles.size() - 1; i >= 0; --i) {
            fragments.add(null);
        }
        mPagerSlidingTabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int index) {
                // Null if the page at index was never built or was destroyed; instanceof is false
                // for null, so then no call is made.
                Fragment fragment = getFragmentAt(index);
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable) fragment).onSelected();
                }
            }
        });
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
        // Starts on the first tab every time the tabs are set.
        mViewPager.setCurrentItem(0);
    }

    private Fragment getFragmentAt(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (fragments != null && index >= 0 && index < fragments.size()) {
            return fragments.get(index);
        }
        return null;
    }

    @Override
    protected void initData() {
        super.initData();


    }


    @Override
    protected void initListener() {


    }

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickUtils counts as too quick after the previous one on the same
        // view.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mIvRank) {
            activityRouter.openHomeRankingList().open(context);
        }
    }


    @Override
    protected String getPageName() {
        return "FragmentHome";
    }

    @Override
    public void onSelected() {
        // Runs when this fragment becomes the selected one, and switches the status bar to dark
        // mode through ScreenUtils.
        ScreenUtils.setStatusBarDarkMode(getActivity(), true);
    }

    @Event(runOn = ThreadType.MAIN)
    private void onLogin(LoginEvent event) {

    }

    private class HomePagerAdapter extends PageSlotsPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            // Hands the adapter base the same fragments list that the outer class sizes in
            // setTabs.
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            return tabTitles != null ? tabTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FragmentHomeNew.newInstance();
                    break;
                case 1:
                    // The page receives its own position, which is 1 here.
                    fragment = OpenBlackFragment.newInstance(position);
                    break;
            }
            // Stores the new page in its slot so getFragmentAt can find it for onSelected.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the slot keeps getFragmentAt from returning a page that is no longer alive.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged in setTabs rebuilds all pages.
            return POSITION_NONE;
        }
    }

}

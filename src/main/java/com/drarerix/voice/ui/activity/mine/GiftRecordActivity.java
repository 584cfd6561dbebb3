/*
 * Shows gift records on three pages in a ViewPager under a sliding tab strip, each page a
 * GiftRecordListFragment for one record type. typeList supplies the page count and titles.
 * fragments holds one slot per page, which the adapter fills when it creates a page and clears
 * when it destroys one. A tab tap looks up the live fragment in its slot and, if it supports lazy
 * loading, tells it that it was selected. The adapter must be attached in initViewPager before
 * setTypes notifies it of the page list.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.GiftRecordTypeData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.main.mine.GiftRecordListFragment;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_gift_record)
public class GiftRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Slots indexed by page position, null while that page's fragment does not exist; the list is
     * shared with the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GiftRecordPagerAdapter pagerAdapter;
    private List<GiftRecordTypeData> typeList = new ArrayList<>();

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // The adapter is attached first, because loadTypes ends by notifying it and refreshing the
        // tabs.
        initViewPager();
        loadTypes();

        releaseResources();
    }

    private void releaseResources() {
        ivBack.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    private void initViewPager() {
        pagerAdapter = new GiftRecordPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Pages within two of the current one are kept, so with three pages all of them stay
        // created.
        mViewPager.setOffscreenPageLimit(2);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        mViewPager.setCurrentItem(0);
    }

    private void loadTypes() {
        // Types 1, 2 and 3 give three pages, in this order.
        typeList.add(new GiftRecordTypeData(1, ""));
        typeList.add(new GiftRecordTypeData(2, ""));
        typeList.add(new GiftRecordTypeData(3, ""));
        setTypes(typeList);
    }

    private void setTypes(List<GiftRecordTypeData> pageList) {
        this.typeList = pageList;
        // The slots are rebuilt to match the new page count before notifying, because getItem and
        // destroyItem write into fragments by position.
        this.fragments.clear();

        // one empty slot per page, filled when the adapter creates the fragment
        for (int i = pageList.size() - 1; i >= 0; i--) {
            fragments.add(null);
        }

        mPagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = getFragmentAt(position);
                // Pages that are not alive or don't support lazy loading ignore the tab tap.
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable) fragment).onSelected();
                }
            }
        });

        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
    }

    private Fragment getFragmentAt(int position) {
        Fragment fragment = null;
        // Returns null for a position out of range or for a page whose fragment is not alive.
        if (fragments != null && position >= 0 && position < fragments.size()) {
            fragment = fragments.get(position);
        }
        return fragment;
    }

    /**
     * Keeps the fragments slots in step with the pages it creates and destroys.
     */
    private class GiftRecordPagerAdapter extends PageSlotsPagerAdapter {

        GiftRecordPagerAdapter(FragmentManager fm) {
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            return typeList != null ? typeList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = GiftRecordListFragment.newInstance(typeList.get(position).getType());
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the slot stops getFragmentAt from returning a destroyed fragment.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that no existing page keeps its position, so
            // notifyDataSetChanged rebuilds every page.
            return POSITION_NONE;
        }
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }
}

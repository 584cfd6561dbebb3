/*
 * Shows a tabbed pager of HotFragment pages: the first tab is a fixed "关注" entry and the rest are
 * room labels loaded from the server. initViews attaches the adapter and tab strip, and initData
 * requests the labels. A successful response appends the titles, sizes the fragments list to match
 * and refreshes the adapter and the tab strip. The back, search and ranking views either finish
 * the activity or open other screens through AppServices.activityRouter.
 */
package com.drarerix.voice.ui.activity;

import com.drarerix.voice.api.AppServices;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.HotRecommendData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.main.home.HotFragment;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;

@Layout2(layoutId = R.layout.activity_hot_recommend)
public class HotRecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * One slot per title, holding the live fragment at that position or null; getItem and
     * destroyItem keep it in step with the pager.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HotPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        initViewPager();
        setListeners();
    }

    @Override
    protected void initData() {
        releaseResources();
    }

    private void releaseResources() {
        // The request body is this map as JSON, carrying a label id of "0" with the name "关注".
        Map<String, String> map = new HashMap<>();
        map.put("roomLabelId", "0");
        map.put("roomLabelName", "关注");
        AppServices.httpApi.getPcLabels(AppServices.gson2.toJson(map), new ListResponseListener<HotRecommendData.RoomLabelsData>() {
            @Override
            public void onResponse(ResponseList<HotRecommendData.RoomLabelsData> result) {
                // On a failed check nothing changes. titles is not cleared here, so each
                // successful response appends to whatever it already holds.
                if (result.check()) {
                    HotRecommendData.RoomLabelsData data;
                    for (int i = 0; i < result.data.size(); i++) {
                        data = result.data.get(i);
                        titles.add(data.getRoomLabelName());
                    }
                    setupTabs();
                }
            }
        });
    }

    private void setupTabs() {
        // Puts the fixed tab before the server labels; for example, labels A and B give titles 关注,
        // A, B and three null slots.
        titles.add(0, "关注");
        // Cleared and refilled with one null per title, so that fragments.set(position, ...) in
        // getItem always finds an existing slot.
        fragments.clear();
        // 每个标题先占一个空位，页面创建时再填入
        for (int i = titles.size() - 1; i >= 0; i--) {
            fragments.add(null);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page; the tab strip
        // then redraws from the new titles.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
    }

    private void initViewPager() {
        pagerAdapter = new HotPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2F));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2F));
    }

    private void setListeners() {
        ivBack.setOnClickListener(view -> onRetryClicked(view));
        llSearch.setOnClickListener(view -> initStateManager(view));
        ivRank.setOnClickListener(view -> wrapWithStatusBar(view));
    }

    private void onRetryClicked(View view) {
        finish();
    }

    private void initStateManager(View view) {
        AppServices.activityRouter.openSearch().start(this);
    }

    private void wrapWithStatusBar(View view) {
        AppServices.activityRouter.openHomeRankingList().start(activityContext);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Adapter over the enclosing activity's titles and fragments; getCount is 0 until setupTabs
     * runs, so no page is requested before its slot exists.
     */
    private class HotPagerAdapter extends FragmentStatePagerAdapter {
        HotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return HotRecommendActivity.this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment for the position and records it in its slot;
            // destroyItem clears that slot again.
            HotFragment fragment = HotFragment.newInstance(position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

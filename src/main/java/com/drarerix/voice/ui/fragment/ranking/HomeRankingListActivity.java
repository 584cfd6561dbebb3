/*
 * Shows three ranking pages in a ViewPager2 and keeps three tab labels and the page background in
 * step with the selected page. initViews reads a room id and a starting index from the launching
 * Intent, builds one fragment per page with that room id, and opens on the starting page. Swipes
 * reach updateTabStyles and updatePageBackground through the page-change callback; tab clicks move
 * the pager and also restyle the tabs directly.
 */
package com.drarerix.voice.ui.fragment.ranking;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_home_ranking_list)
public class HomeRankingListActivity extends BaseActivity {

    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;
    @BindView(R.id.tv_contributionList)
    TextView mTvContributionList;
    @BindView(R.id.tv_charmList)
    TextView mTvCharmList;
    @BindView(R.id.tv_cpList)
    TextView mTvCpList;
    @BindView(R.id.ll_ranking)
    LinearLayout mLlRanking;

    /**
     * Pages in tab order: 0 wealth, 1 charm, 2 CP. The adapter, the click cases, updateTabStyles
     * and updatePageBackground all index by this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int rankIndex;

    @Override
    protected void initViews() {
        // Missing extras fall back to 0, so the room id is 0 and the first page is shown.
        long roomId = getIntent().getLongExtra("roomId", 0);
        rankIndex = getIntent().getIntExtra("rank_index", 0);
        fragments.add(new FragmentWealthList(roomId));
        fragments.add(new FragmentCharmList(roomId));
        fragments.add(new FragmentCPList(roomId));

        // With three pages, a limit of 2 keeps both neighbours of any selected page alive, so no
        // page is destroyed while switching.
        mViewPager2.setOffscreenPageLimit(2);
        mViewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance, so each position always maps to the same fragment
                // object.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabStyles(position);
                updatePageBackground(position);
            }

        });
        // The callback is registered before this call, so a non-zero starting index also restyles
        // the tabs and sets the background.
        mViewPager2.setCurrentItem(rankIndex);

    }

    /**
     * Only index 2 gets its own background; 0, 1 and any other value use the shared one.
     */
    public void updatePageBackground(int position) {
        if (position == 2) {
            mLlRanking.setBackgroundResource(R.mipmap.cp_ranking_bg);
        } else {
            mLlRanking.setBackgroundResource(R.mipmap.bg_chat_room);
        }
    }

    @OnClick({R.id.tv_contributionList, R.id.tv_charmList, R.id.tv_cpList, R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contributionList:
                mViewPager2.setCurrentItem(0);
                updateTabStyles(0);
                break;
            case R.id.tv_charmList:
                mViewPager2.setCurrentItem(1);
                updateTabStyles(1);
                break;

            case R.id.tv_cpList:
                mViewPager2.setCurrentItem(2);
                updateTabStyles(2);
                break;
        }
    }
    /**
     * Size stays 18 for every tab; only colour marks the selection: opaque white for the selected
     * index, white with alpha 0x99 for the others. An index outside 0..2 dims all three.
     */
    private void updateTabStyles(int selectedIndex) {
        mTvContributionList.setTextSize(18);
        mTvContributionList.setTextColor(selectedIndex == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#99FFFFFF"));
        mTvCharmList.setTextSize(18);
        mTvCharmList.setTextColor(selectedIndex == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#99FFFFFF"));
        mTvCpList.setTextSize(18);
        mTvCpList.setTextColor(selectedIndex == 2 ? Color.parseColor("#FFFFFF") : Color.parseColor("#99FFFFFF"));
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}

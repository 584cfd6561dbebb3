/*
 * Shows three room ranking pages in a ViewPager2: contribution, charm and online users. Three text
 * tabs are kept in step with the current page. The room id and background image URL come from
 * intent extras, and the id is passed into each fragment. Tab taps and swipes both end in
 * updateTabs, which brightens the selected tab. A main-thread event handler writes the online user
 * count beside the users tab.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarerix.voice.R;
import com.drarerix.voice.event.OnlineUserEvent;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.chatroom.FragmentCharmList;
import com.drarerix.voice.ui.fragment.chatroom.FragmentContributionList;
import com.drarerix.voice.ui.fragment.chatroom.FragmentOnlineUsers;
import com.drarerix.voice.util.ImageLoadUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

@Layout2(layoutId = R.layout.activity_ranking_list)
public class RankingListActivity extends BaseActivity {

    @BindView(R.id.tv_user_count)
    TextView mTvUserCount;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;
    @BindView(R.id.tv_contributionList)
    TextView mTvContributionList;
    @BindView(R.id.tv_charmList)
    TextView mTvCharmList;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;

    @Override
    protected boolean isStatusBarColorSupported() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Pages in tab order. The list index matches the ViewPager2 position and the tab numbers used
     * in onClick and updateTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // A missing extra gives room id 0, which is passed unchanged to all three fragments.
        long roomId = getIntent().getLongExtra("roomId", 0);
        String roomRankBg = getIntent().getStringExtra("room_rank_bg");
        // The bg_chat_room mipmap is passed to the loader as the placeholder for the background.
        ImageLoadUtils.loadImageWithPlaceholder(ivRankBg, roomRankBg, R.mipmap.bg_chat_room);
        // The order of these adds fixes page positions 0, 1 and 2.
        fragments.add(new FragmentContributionList(roomId));
        fragments.add(new FragmentCharmList(roomId));
        fragments.add(new FragmentOnlineUsers(roomId));
        // A limit of 2 keeps two pages on each side of the current one, so with three pages all of
        // them stay created whichever one is shown.
        mViewPager2.setOffscreenPageLimit(2);
        mViewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance from the list instead of creating a new fragment,
                // so a position always maps to the same object.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Swipes reach updateTabs through this callback.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // setCurrentItem from onClick also lands here when the page changes, so one tap
                // can run updateTabs twice. It only sets sizes and colours, so the second run
                // gives the same result.
                updateTabs(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_contributionList, R.id.tv_charmList, R.id.tv_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contributionList:
                mViewPager2.setCurrentItem(0);
                // Calling updateTabs directly refreshes the tabs even when the tapped page is
                // already current and no page change fires.
                updateTabs(0);
                break;
            case R.id.tv_charmList:
                mViewPager2.setCurrentItem(1);
                updateTabs(1);
                break;
            case R.id.tv_user:
                mViewPager2.setCurrentItem(2);
                updateTabs(2);
                break;
        }
    }

    /**
     * Gives the selected tab #FFFFFF and the others #CCFFFFFF, which parseColor reads as alpha CC
     * over white. Sizes are fixed at 18 for the titles and 13 for the count, whatever pos is.
     * Example: pos 2 whitens both mTvUser and mTvUserCount and leaves the other two titles dim.
     */
    private void updateTabs(int pos) {
        mTvContributionList.setTextSize(18);
        mTvContributionList.setTextColor(pos == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#CCFFFFFF"));
        mTvCharmList.setTextSize(18);
        mTvCharmList.setTextColor(pos == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#CCFFFFFF"));
        mTvUser.setTextSize(18);
        mTvUser.setTextColor(pos == 2 ? Color.parseColor("#FFFFFF") : Color.parseColor("#CCFFFFFF"));
        mTvUserCount.setTextSize(13);
        // The count label follows the users tab's colour.
        mTvUserCount.setTextColor(pos == 2 ? Color.parseColor("#FFFFFF") : Color.parseColor("#CCFFFFFF"));
    }

    /**
     * Runs on the main thread, so the TextView can be updated directly.
     */
    @Event(runOn = ThreadType.MAIN)
    void onOnlineUserEvent(OnlineUserEvent event){
        // Skips the update while the field is null, as it is after the bindings are cleared.
        if (mTvUserCount != null){
            // A count of 12 is shown as "(12)".
            mTvUserCount.setText(MessageFormat.format("({0})", event.getCount()));
        }
    }
}

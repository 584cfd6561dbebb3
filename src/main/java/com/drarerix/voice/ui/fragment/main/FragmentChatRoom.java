/*
 * Shows one chat-room list page per room label, with a tab strip over a ViewPager. Each onResume
 * fetches the label list, and a successful response replaces labels and tabTitles together.
 * refreshTabs then resets the page slots and makes the adapter rebuild every page. On the first
 * successful load only, it also selects the label id that the response marks as checked. The
 * adapter builds a ChatRoomFragment per label and tracks live pages in fragments, which getItem
 * fills and destroyItem clears.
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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.LabelListData;
import com.drarerix.voice.data.LabelsData;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.main.chatroom.ChatRoomFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.fragment_chat_room)
public class FragmentChatRoom extends BaseFragment implements View.OnClickListener, LazyLoadable {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    private ChatRoomPagerAdapter pagerAdapter;
    /**
     * One slot per tab position: getItem stores the page it creates and destroyItem puts null
     * back, so a null slot means that page is not alive. The list's size must reach getCount
     * before the adapter builds pages, or set() throws.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set only by the first successful load; refreshTabs uses it once to jump to checkedLabelId,
     * then clears it.
     */
    private boolean pendingSelect = false;
    /**
     * Label id to preselect, taken from the response once; stays 0 until then.
     */
    private int checkedLabelId = 0;
    /**
     * Must stay index-aligned with tabTitles, since titles come from tabTitles and pages are built
     * from labels at the same position.
     */
    private ArrayList<LabelsData> labels =new ArrayList<>();
    /**
     * False until the first successful label response; later reloads then leave the tab the user
     * picked.
     */
    private boolean roomLabelSet;

    @Override
    protected void initViews() {
        // Keep the top bar below the status bar
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // Top margin is the status bar height plus 12dp in pixels; e.g. a 72px status bar with
        // 12dp converting to 36px gives 108px.
        llParams.setMargins(0, DensityUtil2.getStatusBarHeight(getActivity()) + DensityUtil2.dp2px(this.context,12.0F), 0, 0);
        layoutTop.setLayoutParams(llParams);
        // pagerAdapter is created here, and refreshTabs dereferences it when labels arrive.
        initViewPager();
        llSearch.setOnClickListener(view -> openSearch(view));
        ivRank.setOnClickListener(view -> openRank(view));
    }

    private void openSearch(View view) {
        // Ignores a click that ClickUtils counts as too fast after the previous one on this view,
        // so one tap opens one screen.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openSearch().open(getActivity());
    }

    private void openRank(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openHomeRankingList().open(context);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads labels on every resume so tabs follow server changes; roomLabelSet keeps the
        // selection from jumping back each time.
        loadLabels();
    }

    private void loadLabels() {
        HashMap<String, String> params = new HashMap<>();
        // The request body is an empty JSON object; the result arrives in onLabelsLoaded.
        httpApi.getLabelList(gson.toJson(params), mDataRsp -> onLabelsLoaded(mDataRsp));
    }

    private void onLabelsLoaded(ResponseData data) {
        // A failed response leaves labels, tabs and pages unchanged.
        if (data.check()) {
            // labels and tabTitles are rebuilt together here, so they keep the same order and
            // length.
            labels=((LabelListData)data.data).getLabels();
            tabTitles.clear();
            for(LabelsData da:labels){
                tabTitles.add(da.getLabelName());
            }
            //只有第一次设置，否则停在用户刚刚选择的标签上
            if(!roomLabelSet){
                // Only the first successful response moves the selection; roomLabelSet stays true
                // for the fragment's life.
                checkedLabelId=((LabelListData)data.data).getCheckRoomLabelId();
                roomLabelSet=true;
                pendingSelect = true;
            }

            refreshTabs();
        }
    }

    private void refreshTabs() {
        fragments.clear();
        // Counts down but just adds one null per title; 3 titles give 3 null slots, so getItem can
        // set any position 0..2.
        for (int i = tabTitles.size() - 1; i >= 0; --i) {
            fragments.add(null);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager discard and recreate
        // every page for the new labels.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
        if (pendingSelect) {
            //切换到用户选择的选授
           int  selectedIndex=0;
            // Looks for checkedLabelId among label ids; e.g. ids [5, 8, 12] with checkedLabelId 8
            // select index 1. With no match, the current tab stays.
            for(int i=0;i<labels.size();i++){
                if(labels.get(i).getLabelId()==checkedLabelId){
                    selectedIndex=i;
                    mPagerSlidingTabStrip.setSelectedPosition(selectedIndex);
                    mViewPager.setCurrentItem(selectedIndex);
                    break;
                }
            }
            // Cleared even without a match, so the preselection is tried only once.
            pendingSelect = false;
        }
    }

    private void initViewPager() {
        pagerAdapter = new ChatRoomPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when the user swipes back.
        mViewPager.setOffscreenPageLimit(2);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        // Tab taps switch pages through the ViewPager, and the strip follows it through
        // setViewPager.
        mPagerSlidingTabStrip.setOnTabClickListener(position -> selectTab(position));
    }

    private void selectTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageName() {
        return "FragmentChatRoom";
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onClick(View v) {

    }

    private class ChatRoomPagerAdapter extends FragmentStatePagerAdapter {

        ChatRoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Zero before the first successful load, so the pager shows no pages until labels
            // arrive.
            return tabTitles != null ? tabTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its label's id and that label's two flags, read by position from
            // labels.
            Fragment fragment = ChatRoomFragment.newInstance(labels.get(position).getLabelId(),labels.get(position).getIsFindRoom(),labels.get(position).getIsReadConf());
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot, so the list holds only pages that are currently alive. Positions
            // from before a reload may lie past the new list and have no slot to clear.
            if (position < fragments.size()) {
                fragments.set(position, null);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as gone makes notifyDataSetChanged rebuild all pages after a
            // reload, instead of keeping pages built for the old label list.
            return POSITION_NONE;
        }
    }
}

/*
 * Hosts a three-tab pager: the top bar is pushed below the status bar, a sliding tab strip is tied
 * to a ViewPager, and a fixed list of titles sets the page count. Each title gets a null slot in
 * fragments; the adapter fills a slot when it builds that page and clears it when the page is
 * destroyed, so refreshData can reach the first page while it is alive. An attention-status event
 * on the main thread rebuilds titles and slots, and because getItemPosition answers POSITION_NONE
 * every page is then recreated.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.LabelsData;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.focus.RemindFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

@Layout2(layoutId = R.layout.fragment_new_message)
public class FragmentNewMessage extends BaseFragment implements View.OnClickListener, LazyLoadable {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private FragmentNewMessage.MessagePagerAdapter pagerAdapter;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.iv_good_friend)
    ImageView ivGoodFriend;
    /**
     * One slot per title, index-aligned with titles; a slot is null until the adapter creates that
     * page and null again after the page is destroyed.
     */
    private List<Fragment> fragments = new ArrayList();
    private List<String> titles = new ArrayList();
    private boolean pendingSelect = false;
    private int pendingLabelId = 0;
    private ArrayList<LabelsData> labels = new ArrayList();
    private int currentPosition = 0;

    public static FragmentNewMessage newInstance() {
        return new FragmentNewMessage();
    }

    @Override
    protected void initViews() {
        // Top margin is the status bar height plus 12dp in pixels; e.g. a 72px status bar and 36px
        // for 12dp give a 108px margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.layoutTop.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil2.getStatusBarHeight(this.getActivity()) +  DensityUtil2.dp2px(this.context, 12.0f), 0, 0);
        this.layoutTop.setLayoutParams(layoutParams);
        // setupViewPager must run before initTitles, because refreshPages calls
        // notifyDataSetChanged on pagerAdapter, which stays null until setupViewPager creates it.
        this.setupViewPager();
        this.initTitles();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        this.ivGoodFriend.setOnClickListener((view) -> {
            FragmentNewMessage.this.onGoodFriendClick(view);

        });
    }

    private void onGoodFriendClick(View view) {
        // Drops taps that ClickUtils counts as too fast, so a quick double tap opens the focus
        // screen once.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openFocus(0).navigate(this.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTitles() {
        // Clearing first keeps repeat calls from the attention event from appending the titles a
        // second time.
        this.titles.clear();
        this.titles.add("聊天");
        this.titles.add("关注");
        this.titles.add("动态");
        this.refreshPages();
    }

    private void refreshPages() {
        this.fragments.clear();

        int i;
        // Refills fragments with one null per title, so fragments.size() equals getCount() and
        // getItem can call set(position, ...) without going out of range.
        for(i = this.titles.size() - 1; i >= 0; --i) {
            this.fragments.add((Fragment)null);
        }

        // The strip is refreshed after the adapter so it reads the new count and titles.
        this.pagerAdapter.notifyDataSetChanged();
        this.mPagerSlidingTabStrip.updateTabs();
        if (this.pendingSelect) {
            i = 0;

            while(true) {
                if (i >= this.labels.size()) {
                    this.pendingSelect = false;
                    break;
                }

                if ((this.labels.get(i)).getLabelId() == this.pendingLabelId) {
                    this.mPagerSlidingTabStrip.setSelectedPosition(i);
                    this.mViewPager.setCurrentItem(i);
                    this.pendingSelect = false;
                    break;
                }

                ++i;
            }
        }

    }

    private void setupViewPager() {
        this.pagerAdapter = new FragmentNewMessage.MessagePagerAdapter(this.getChildFragmentManager());
        this.mViewPager.setAdapter(this.pagerAdapter);
        // Two pages on each side stay alive, so with three tabs all pages are kept once the pager
        // has laid them out.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mPagerSlidingTabStrip.setViewPager(this.mViewPager);
        this.mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2F));
        this.mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2F));
        // A tab tap only moves the pager; the strip follows the pager through setViewPager.
        this.mPagerSlidingTabStrip.setOnTabClickListener((position) -> {
            FragmentNewMessage.this.selectPage(position);
        });
    }

    private void selectPage(int position) {
        this.mViewPager.setCurrentItem(position);
    }

    @Event(runOn = ThreadType.MAIN)
    void onAttentionStatusEvent(AttentionStatusEvent event) {
        // Rebuilds titles and slots on the main thread; the POSITION_NONE answer below makes the
        // pager recreate every page.
        this.initTitles();
    }

    public void refreshData(){
        try{
            // Slot 0 is null until the chat page is built or after it is destroyed; the method
            // call then throws NullPointerException, which is caught and only printed, so the
            // refresh is skipped.
            FragmentMessage conversationsFragment = (FragmentMessage) this.fragments.get(0);
            conversationsFragment.refreshOrderConversation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageName() {
        return "FragmentNewMessage";
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSelected() {
    }

    private class MessagePagerAdapter extends PageSlotsPagerAdapter {
        MessagePagerAdapter(FragmentManager pFragmentManager) {
            super(pFragmentManager, FragmentNewMessage.this.fragments);
        }

        @Override
        public int getCount() {
            // With titles null the pager shows no pages instead of throwing.
            return FragmentNewMessage.this.titles != null ? FragmentNewMessage.this.titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence)FragmentNewMessage.this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh page for each position and records it in its slot: 0 gives
            // FragmentMessage, 1 gives RemindFragment.newInstance(1), any other position
            // RemindFragment.newInstance(0).
            BaseFragment fragment = null;
            if(position == 0){
                fragment = FragmentMessage.newInstance();
            }else if(position == 1){
                fragment = new RemindFragment();
                fragment = RemindFragment.newInstance(1);
            }else {
                fragment = new RemindFragment();
                fragment = RemindFragment.newInstance(0);
            }

            FragmentNewMessage.this.fragments.set(position, fragment);
            return (Fragment)fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the slot stops refreshData from reaching a page the pager has released.
            FragmentNewMessage.this.fragments.set(position, (Fragment) null);
        }

        // POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}

/*
 * Shows one tab per room label fetched from the server, behind a fixed first tab that hosts a
 * moments feed. requestLabels posts an empty JSON body; onLabelsLoaded prepends the fixed label
 * and rebuilds titles from labels, and refreshPages resets the fragments slots and redraws pager
 * and tab strip. A label selection can be asked for before labels arrive: pendingSelect and
 * pendingLabelId hold it until refreshPages finds the matching position. labels, titles and
 * fragments are kept index-aligned, so position i's title, label and page refer to the same entry.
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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.LabelListData;
import com.drarerix.voice.data.LabelsData;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.main.chatroom.ChatRoomFragment;
import com.drarerix.voice.ui.fragment.main.dynamic.MomentNewFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.fragment_chat_room)
public class FragmentPiazzaRoom extends BaseFragment implements View.OnClickListener, LazyLoadable {
    /**
     * Set by the first successful load or by selectLabel; once set, later loads no longer apply
     * the server's suggested label.
     */
    private boolean hasLoadedLabel;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private FragmentPiazzaRoom.RoomPagerAdapter pagerAdapter;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    /**
     * One slot per tab, null until the adapter builds that page and again after it is destroyed.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * With pendingLabelId, holds a selection that could not be applied yet; refreshPages consumes
     * it and clears pendingSelect whether or not a label matches.
     */
    private boolean pendingSelect = false;
    private int pendingLabelId = 0;
    private ArrayList<LabelsData> labels = new ArrayList<>();
    /**
     * Last position reported by the tab strip; refreshCurrentPage acts only when it is 0.
     */
    private int currentPosition = 0;

    public static FragmentPiazzaRoom newInstance() {
        return new FragmentPiazzaRoom();
    }

    @Override
    protected void initViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.layoutTop.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil2.getStatusBarHeight(this.getActivity()) +  DensityUtil2.dp2px(this.context, 12.0f), 0, 0);
        this.layoutTop.setLayoutParams(layoutParams);
        // The adapter must exist before requestLabels, whose callback ends in refreshPages calling
        // notifyDataSetChanged on it.
        this.setupViewPager();
        this.ivRank.setOnClickListener((view)-> {
            FragmentPiazzaRoom.this.onRankClick(view);

        });
        // On each page change a page implementing LazyLoadable is told it was selected;
        // getFragmentAt gives null for an empty or out-of-range slot, which the instanceof check
        // skips.
        this.mPagerSlidingTabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = FragmentPiazzaRoom.this.getFragmentAt(position);
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable)fragment).onSelected();
                }

                FragmentPiazzaRoom.this.currentPosition = position;
            }
        });
        this.requestLabels();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    private void onRankClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openHomeRankingList().navigate(this.context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestLabels() {
        Map<String, Object> params = new HashMap();
        // The request body is the empty map serialized by gson; the callback hands the response to
        // onLabelsLoaded.
        httpApi.getLabelList(gson.toJson(params), (data) -> {
            FragmentPiazzaRoom.this.onLabelsLoaded(data);

        });
    }

    private void onLabelsLoaded(ResponseData data) {
        // Only a response that passes check() changes anything; otherwise labels, titles and pages
        // stay as they were.
        if (data.check()) {
            this.labels = ((LabelListData)data.data).getLabels();
            // Fixed first tab ahead of the server labels
            LabelsData headerLabel = new LabelsData();
            headerLabel.setLabelName("圈子");
            headerLabel.setLabelId(-2);
            headerLabel.setIsFindRoom(-2);
            headerLabel.setIsReadConf(-2);
            // The fixed label goes to index 0; e.g. server labels with ids 5 and 7 become [-2, 5,
            // 7], so label 7 sits at position 2.
            this.labels.add(0, headerLabel);
            // titles is rebuilt from labels in the same order, which keeps tab titles and labels
            // index-aligned across reloads.
            this.titles.clear();

            for (LabelsData labelsData : this.labels) {
                this.titles.add(labelsData.getLabelName());
            }

            // Only the first load takes the server's suggested label; a selectLabel call
            // beforehand has already set hasLoadedLabel, so its own labelId stays pending instead.
            if (!this.hasLoadedLabel) {
                this.pendingLabelId = ((LabelListData)data.data).getCheckRoomLabelId();
                this.pendingSelect = true;
                this.hasLoadedLabel = true;
            }

            this.refreshPages();
        }
    }

    private void refreshPages() {
        this.fragments.clear();

        int i;
        // One null per title, so fragments.size() matches getCount() before the adapter sets
        // slots.
        for(i = this.titles.size() - 1; i >= 0; --i) {
            this.fragments.add((Fragment) null);
        }

        this.pagerAdapter.notifyDataSetChanged();
        this.mPagerSlidingTabStrip.updateTabs();
        // Linear search for pendingLabelId; with ids [-2, 5, 7] and pending 7, i stops at 2 and
        // both strip and pager move there. With no match pendingSelect is still cleared and
        // nothing is selected.
        if (this.pendingSelect) {
            i = 0;

            while(true) {
                if (i >= this.labels.size()) {
                    this.pendingSelect = false;
                    break;
                }

                if (this.labels.get(i).getLabelId().intValue() ==  this.pendingLabelId) {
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
        this.pagerAdapter = new FragmentPiazzaRoom.RoomPagerAdapter(this.getChildFragmentManager());
        this.mViewPager.setAdapter(this.pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mPagerSlidingTabStrip.setViewPager(this.mViewPager);
        this.mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2F));
        this.mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2F));
        this.mPagerSlidingTabStrip.setOnTabClickListener((position) -> {
            FragmentPiazzaRoom.this.selectPage(position);

        });
    }

    private void selectPage(int position) {
        this.mViewPager.setCurrentItem(position);
    }

    public void selectLabel(int labelId) {
        // Marks the choice as made so the first server response will not overwrite it with its own
        // suggested label.
        this.hasLoadedLabel = true;
        if (this.titles.size() == 0) {
            // Labels not loaded yet; select once they arrive
            this.pendingSelect = true;
            this.pendingLabelId = labelId;
        } else {
            // Same search as refreshPages; an unknown labelId leaves the selection unchanged.
            int i = 0;

            while(true) {
                if (i >= this.labels.size()) {
                    break;
                }

                if (this.labels.get(i).getLabelId().intValue() == labelId) {
                    this.mPagerSlidingTabStrip.setSelectedPosition(i);
                    this.mViewPager.setCurrentItem(i);
                    break;
                }

                ++i;
            }
        }

    }

    private Fragment getFragmentAt(int position) {
        // Returns null for a null list, a negative position or one past the end, so callers only
        // need an instanceof or null check.
        return this.fragments != null && position >= 0 && position < this.fragments.size() ? this.fragments.get(position) : null;
    }

    public void refreshCurrentPage() {
        try {
            // Only the fixed first tab, a MomentNewFragment, is scrolled and refreshed; if its
            // slot is null the call throws and the exception is only printed.
            if (this.currentPosition == 0) {
                MomentNewFragment fragment = (MomentNewFragment)this.fragments.get(this.currentPosition);
                fragment.scrollToTopAndRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Event(runOn = ThreadType.MAIN)
    void onAttentionStatusEvent(AttentionStatusEvent event) {
        // Reloads labels; since hasLoadedLabel is already true, no suggested label is reapplied.
        this.requestLabels();
    }

    @Override
    protected String getPageName() {
        return "FragmentChatRoom";
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSelected() {
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for destroyed pages, so getItem may run
     * again for a position and refill its slot.
     */
    private class RoomPagerAdapter extends FragmentStatePagerAdapter {
        RoomPagerAdapter(FragmentManager pFragmentManager) {
            super(pFragmentManager);
        }

        @Override
        public int getCount() {
            return FragmentPiazzaRoom.this.titles != null ? FragmentPiazzaRoom.this.titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence)FragmentPiazzaRoom.this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Object fragment;
            // Position 0 is the fixed tab, so its -2 label is never passed to ChatRoomFragment;
            // other positions read id, isFindRoom and isReadConf from the label at the same index.
            if (position == 0) {
                fragment = MomentNewFragment.newInstance("", 0);
            } else {
                fragment = ChatRoomFragment.newInstance(
                        FragmentPiazzaRoom.this.labels.get(position).getLabelId().intValue(), FragmentPiazzaRoom.this.labels.get(position).getIsFindRoom().intValue(), FragmentPiazzaRoom.this.labels.get(position).getIsReadConf().intValue());
            }

            FragmentPiazzaRoom.this.fragments.set(position, (Fragment)fragment);
            return (Fragment)fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // After a reload with fewer labels, refreshPages has already shrunk fragments when the
            // pager destroys pages at old, higher positions; without this check set would throw
            // IndexOutOfBoundsException.
            if (position < FragmentPiazzaRoom.this.fragments.size()) {
                FragmentPiazzaRoom.this.fragments.set(position, (Fragment) null);
            }
        }

        // POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}

/*
 * Shows the user's transaction records as one tab per bill type, each tab a RecordChildFragment.
 * initViews sets up an empty pager, then initData asks the server for the bill types with the user
 * id; a checked reply fills the tabs and a failed one shows its message. The fragments list is
 * shared with the pager adapter: setupTabs sizes it to the type count with null slots, getItem
 * stores each page it creates and destroyItem empties the slot, so getFragmentAt returns null for
 * any page not currently alive.
 */
package com.drarerix.voice.ui.activity.wallet;

import com.drarerix.voice.api.AppServices;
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
import com.drarerix.voice.data.mine.BillLabelData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.wallet.RecordChildFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_transaction_records)
public class TransactionRecordsActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Null until the reply arrives, which keeps getCount at 0 and the pager empty.
     */
    private List<BillLabelData> billTypes;
    private RecordPagerAdapter pagerAdapter;
    /**
     * Must hold one slot per bill type before the adapter creates pages, because getItem writes by
     * index with set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return "TransactionRecordsActivity";
    }

    @Override
    protected void initViews() {
        initListeners();
        initPager();
    }

    @Override
    protected void initData() {
        releaseResources();
    }

    /**
     * Issues the getBillType request for the current user; the reply goes to
     * handleBillTypesResponse.
     */
    private void releaseResources() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        AppServices.httpApi.getBillType(AppServices.gson2.toJson(params), (ListResponseListener<BillLabelData>) res -> {
           handleBillTypesResponse(res);
        });
    }

    private void handleBillTypesResponse(ResponseList res) {
        if (res.check()){
            onBillTypesLoaded(res.data);
        } else {
            ToastUtils.showShort(res.msg);
        }
    }

    private void initListeners() {
        mBackView.setOnClickListener(this);
    }

    private void onBillTypesLoaded(List<BillLabelData> res) {
        setupTabs(res);
    }

    private void initPager() {
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one, so up to five child fragments exist at
        // once.
        mViewPager.setOffscreenPageLimit(2);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }



    private void setupTabs(List<BillLabelData> pageData) {
        billTypes = pageData;
        fragments.clear();
        // The loop only counts: it appends one null per type, so three types give [null, null,
        // null], and this has to happen before notifyDataSetChanged lets getItem set those
        // indexes.
        for(int i = pageData.size() - 1; i >= 0; i --) {
            fragments.add(null);
        }

        mPagerSlidingTabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // The page may not have been created yet, in which case f is null and the
                // instanceof test skips it.
                Fragment f = getFragmentAt(position);
                if (f instanceof LazyLoadable) {
                    ((LazyLoadable)f).releaseData();
                }
            }
        });
        // Because getItemPosition answers POSITION_NONE, this drops any existing pages and
        // rebuilds them for the new types; the tab strip then redraws its titles and the first tab
        // is selected.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
        mViewPager.setCurrentItem(0);
    }

    private Fragment getFragmentAt(int pos) {
        if (fragments == null || pos < 0 || pos >= fragments.size()) {
            return null;
        }

        return fragments.get(pos);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are ignored; the back arrow is the only handled view and closes the
        // screen.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        if (v == mBackView) {
            finish();
        }
    }

    private class RecordPagerAdapter  extends PageSlotsPagerAdapter {

        RecordPagerAdapter(FragmentManager fm) {
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            return billTypes != null ? billTypes.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return billTypes.get(position).getBillType();
        }

        @Override
        public Fragment getItem(int position) {
            // The page index and the bill type code go to the new fragment, and getPageTitle reads
            // its title from the same BillLabelData entry.
            RecordChildFragment r = RecordChildFragment.newInstance(position, billTypes.get(position).getBillTypeCode());
            fragments.set(position, r);
            return r;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}

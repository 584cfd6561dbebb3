/*
 * Shows one tab and one page for each dress type the server returns, and each page is a
 * PeopleDressFragment for that type's id. The pager starts empty. loadTypes fetches the types, and
 * showTypes gives the fragments list one null slot per type and then refreshes the adapter and the
 * tabs. The fragments list is shared with the adapter: getItem fills a slot when it creates a
 * fragment and destroyItem clears it. This lets the tab listener reach the live fragment of the
 * selected page so it can load lazily.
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
import com.drarerix.voice.data.mine.PersonalizedTypeData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.dress.PeopleDressFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;

@Layout2(layoutId = R.layout.activity_people_dress)
public class PeopleDressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Holds one slot per type, by position; a slot is null while its page's fragment has not been
     * created or has been destroyed.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<PersonalizedTypeData> types = new ArrayList<>();
    private PeopleDressPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        releaseResources();
        initViewPager();
        loadTypes();
    }

    private void releaseResources() {
        mBackView.setOnClickListener(this);
    }

    private void initViewPager() {
        pagerAdapter = new PeopleDressPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to six pages on each side of the current page alive, so their fragments and
        // slots are not torn down when the user swipes.
        mViewPager.setOffscreenPageLimit(6);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        mViewPager.setCurrentItem(0);
    }

    private void loadTypes() {
        Map<String, Object> params = new HashMap<>();
        // The request body is a JSON object with no entries.
        fileApi.getPersonalityType(gson2.toJson(params), res -> onTypesLoaded(res));
    }

    private void onTypesLoaded(ResponseList<PersonalizedTypeData> res) {
        if (res.check()) {
            List<PersonalizedTypeData> data = res.data;
            // A null or empty type list leaves the pager unchanged.
            if (data != null && data.size() >= 1) {
                types.clear();
                types.addAll(data);

                showTypes(types);
            }
        }
    }

    private void showTypes(List<PersonalizedTypeData> types) {
        // onTypesLoaded passes the field itself, so this assignment keeps the same list object
        // that the adapter reads.
        this.types = types;

        fragments.clear();
        // The loop only counts: it adds types.size() nulls, so getItem and destroyItem can set
        // slots by position without going out of bounds.
        for (int i = types.size() - 1; i >= 0; i--) {
            fragments.add(null);
        }

        mPagerSlidingTabStrip.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = getFragmentAt(position);
                // A page whose fragment has not been created yet yields null and is skipped;
                // otherwise a LazyLoadable fragment is told that it was selected.
                if (fragment instanceof LazyLoadable) {
                    ((LazyLoadable) fragment).onSelected();
                }
            }
        });
        // Notifies only after the slots exist, because getItem writes into them.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
    }

    private Fragment getFragmentAt(int index) {
        // An out-of-range index returns null instead of throwing, for example when a page event
        // arrives before the slots have been sized.
        if (fragments != null && index >= 0 && index < fragments.size()) {
            return fragments.get(index);
        } else {
            return null;
        }
    }

    private class PeopleDressPagerAdapter extends PageSlotsPagerAdapter {

        PeopleDressPagerAdapter(FragmentManager fm) {
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            // A null type list gives zero pages.
            return types != null ? types.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).personalizedTypeName;
        }

        @Override
        public Fragment getItem(int position) {
            PeopleDressFragment fragment = PeopleDressFragment.newInstance(types.get(position).personalizedTypeId);
            // Records the new fragment so getFragmentAt can reach it when its tab is selected.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot so that a destroyed fragment is no longer returned for selection.
            fragments.set(position, null);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged, so a new type list gets new fragments.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a rapid repeat tap.
        if (ClickUtils.isViewFastClick(v)) return;

        if (v == mBackView) {
            finish();
        }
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
        return PeopleDressActivity.class.getSimpleName();
    }
}

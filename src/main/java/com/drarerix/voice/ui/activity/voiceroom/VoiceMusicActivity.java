/*
 * Shows a two-tab music screen: a ViewPager with a PagerSlidingTabStrip, where tab 0 holds
 * MusicListFragment and tab 1 holds LocalMusicFragment. initViews builds the adapter first, then
 * the titles and fragment slots, then the listeners. The adapter writes each fragment it creates
 * into pageFragments, so the tab-click handler and the action popup can reach it. Leaving by the
 * back icon or the back key posts a ShowMusicEvent when AudioController has a track playing, then
 * finishes. currentPosition follows the selected page and decides what the popup's scan action
 * does.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.MusicActionPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_voice_music)
public class VoiceMusicActivity extends BaseActivity {
    /**
     * Passed to the action popup's builder when the action icon is tapped.
     */
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_music_action)
    ImageView ivAction;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    private MusicPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index of the selected page, updated by the page change listener. It starts at 0, which
     * matches the first page shown.
     */
    private int currentPosition;
    /**
     * One slot per title, filled by the adapter's getItem and instantiateItem and emptied by destroyItem. A tab's
     * fragment is reachable here only while the pager holds it.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

    /**
     * Tab titles; their count is the adapter's page count, and each index maps to a fragment in
     * getItem.
     */
    private List<String> pageTitles;

    @Override
    protected void initViews() {
        // The adapter must exist before the titles are set, because setTitles calls
        // notifyDataSetChanged on it.
        initViewPager();
        releaseResources();
        initListeners();
    }

    /**
     * Creates the two tab titles and installs them through setTitles.
     */
    private void releaseResources() {
        pageTitles = new ArrayList<>();
        pageTitles.add("歌单列表");
        pageTitles.add("本地歌曲");
        setTitles(pageTitles);
    }

    /**
     * Resets pageFragments to one null slot per title, so the adapter's set(position, ...) calls
     * stay in range. The slots must be sized before the pager asks for items, since set on a
     * shorter list throws. The loop direction does not matter because every slot is null.
     */
    private void setTitles(List<String> titles) {
        pageTitles = titles;
        pageFragments.clear();
        for (int i = pageTitles.size() - 1; i >= 0; i--) {
            pageFragments.add(null);
        }

        // On a tab click, the fragment in that slot gets onSelected if it is LazyLoadable. A null
        // slot, for a page the pager does not hold, fails the instanceof check and nothing
        // happens.
        pagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment f = getFragment(position);
                if (f instanceof LazyLoadable) {
                    ((LazyLoadable) f).onSelected();
                }
            }
        });

        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and recreate
        // its pages against the new titles. updateTabs then redraws the strip.
        pagerAdapter.notifyDataSetChanged();
        pagerSlidingTabStrip.updateTabs();
    }

    private void initViewPager() {
        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers the only other page, so once both pages are created the pager keeps
        // them and their slots stay filled.
        viewPager.setOffscreenPageLimit(2);
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));
        pagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
    }

    /**
     * Shares pageFragments with the base adapter and fills or clears a slot whenever the pager
     * creates or destroys a page.
     */
    private class MusicPagerAdapter extends PageSlotsPagerAdapter {
        MusicPagerAdapter(FragmentManager fm) {
            super(fm, pageFragments);
        }

        @Override
        public int getCount() {
            return pageTitles != null ? pageTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        /**
         * Position 0 gives MusicListFragment and 1 gives LocalMusicFragment. Any other index would
         * give null, but getCount limits positions to the two titles.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = MusicListFragment.newInstance();
            } else if (position == 1) {
                fragment = LocalMusicFragment.newInstance();
            }
            pageFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The slot is cleared after the base class removes the page, so getFragment returns
            // null for a page the pager no longer holds.
            super.destroyItem(container, position, object);
            pageFragments.set(position, null);
        }

        /**
         * POSITION_NONE marks every page as changed, so each notifyDataSetChanged rebuilds both
         * pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The back icon leaves through finishWithMusic, and the action icon opens the popup. Only
     * onPageSelected is used, to keep currentPosition current.
     */
    private void initListeners() {
        ivBack.setOnClickListener(this::onRetryClicked);
        ivAction.setOnClickListener(this::initStateManager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onRetryClicked(View view) {
        finishWithMusic();
    }

    /**
     * ClickUtils.isViewFastClick rejects a rapid repeat tap on the icon, so only one popup is
     * opened per burst.
     */
    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        wrapWithStatusBar(clTitle);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * The check is wrapped so that a failure in AudioController or the event bus is only printed.
     * finish in the finally block still closes the activity either way.
     */
    private void finishWithMusic() {
        try {
            if (AudioController.getInstance().getNowPlaying() != null) {
                eventBus.post(new ShowMusicEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.finish();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Builds an XPopup holding a MusicActionPopup and passes bindView to the builder.
     */
    private void wrapWithStatusBar(View bindView) {
        new com.lxj.xpopup.XPopup.Builder(this).a(bindView).d(false).f(true)
                .a(new MusicActionPopup(this, new MusicActionPopup.MusicActionListener() {
                    @Override
                    public void onScan() {
                        // On the first tab, scan only moves to the local tab. On the local tab, it
                        // casts that tab's slot to LocalMusicFragment and calls
                        // loadLocalMusic(true).
                        if (currentPosition == 0) {
                            viewPager.setCurrentItem(currentPosition + 1);
                        } else {
                            ((LocalMusicFragment)pageFragments.get(currentPosition)).loadLocalMusic(true);
                        }
                    }

                    @Override
                    public void onHelp() {
                        // Opens the music help page from AgreementUrls in the app's web view.
                        AppServices.activityRouter
                                .openWebView("", AgreementUrls.musicHelpUrl())
                                .start(VoiceMusicActivity.this);
                    }
                })).i();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed here and goes through finishWithMusic, so the default back
        // handling does not run. Other keys, and back key events that are not ACTION_DOWN, fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithMusic();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null for an index outside the slot list as well as for an empty slot. Callers
     * therefore have to handle null.
     */
    private Fragment getFragment(int position) {
        if (pageFragments != null && position >= 0 && position < pageFragments.size()) {
            return pageFragments.get(position);
        }
        return null;
    }

    @Override
    protected void releaseData() {

    }
}

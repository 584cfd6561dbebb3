/*
 * Shows one user's home page. initViews reads the target id, the source page and the show_article
 * flag from the Intent, wires the clicks and the pager, and saves a page-open tracking entry.
 * initData then requests the user's details, and the reply fills the header, the title and the tab
 * list, which decides which fragments HomePagerAdapter creates. The shared fragments list mirrors
 * the pager slots and holds a fragment only while the pager has it created, so tab clicks can pass
 * onSelected to LazyLoadable pages. The more button opens editing on one's own page and a
 * share/report/block menu on anyone else's. App bar scrolling shows or hides a compact title bar.
 */
package com.drarerix.voice.ui.activity.mine;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.UserInfoDetailData;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.db.UserDBOperation;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.db.im.UserEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BlackEvent;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.event.FollowStateEvent;
import com.drarerix.voice.event.ReportEvent;
import com.drarerix.voice.event.UserInfoEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.MomentActionPopup;
import com.drarerix.voice.popuwindow.NamingPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.ui.activity.mine.body.HomePageHeadView;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.PageSlotsPagerAdapter;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.main.dynamic.MomentFragment;
import com.drarerix.voice.ui.fragment.main.mine.GiftWallFragment;
import com.drarerix.voice.ui.fragment.main.mine.UserSkillFragment;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.media.ShareSender;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 用户主页
 */
@Layout2(layoutId = R.layout.activity_home_page)
public class HomePageActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    //=====================页面中的View=====================================================
    @BindView(R.id.home_root_view)
    View mHomeRootView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    View mTitleBar;
    @BindView(R.id.head_layout)
    View mHeadViewView;
    @BindView(R.id.common_title_bar_back_image)
    View mBackView;
    @BindView(R.id.iv_more)
    ImageView mMoreImage;
    @BindView(R.id.more_root_image)
    ImageView mMoreRootImage;
    @BindView(R.id.common_title_bar_title_text)
    TextView mTitleText;
    @BindView(R.id.placeholder_view)
    View mPlaceHolderView;
    @BindView(R.id.ll_chat_ta)
    LinearLayout llChatTa;
    //=====================Logic status ========================================================
    private HomePagerAdapter pagerAdapter;
    /**
     * Target user's id, or 0 when the Intent has no userId extra.
     */
    private long userId;
    /**
     * Details from the last successful load, null until then. The chat button and the more menu do
     * nothing while it is null.
     */
    private UserInfoDetailData userInfo3;
    /**
     * When true, the page opens on the moments tab once the tabs are built.
     */
    private boolean showArticle;
    private HomePageHeadView headView;
    /**
     * Tab titles in pager order; their count is the pager's page count.
     */
    private List<String> tabTitles;
    private                    ShareData shareData;
    /**
     * One slot per tab, handed to the pager adapter through its constructor. A slot holds the
     * page's fragment while it exists and null otherwise.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page that opened this one, stored in the tracking entry; null if the extra is missing.
     */
    private String source = "";

    @Override
    protected void initViews() {
        userId = getIntent().getLongExtra("userId", 0L);
        source = getIntent().getStringExtra("source");
        showArticle = getIntent().getBooleanExtra("show_article", false);
        // Created here, before any menu can open, because both shareTo and onShareDataLoaded call
        // it.
        shareHelper = new ShareSender(activityContext);
        mBackView.setOnClickListener(this);
        mMoreImage.setOnClickListener(this);
        mMoreRootImage.setOnClickListener(this);
        headView = new HomePageHeadView(activityContext, mHomeRootView, this);
        bindListeners();
        releaseResources();
        // Picks the edit icons or the more icons, and hides or shows the chat button, depending on
        // whether this is one's own page.
        updateEditState();
        llChatTa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is nobody to chat with until the details have loaded.
                if (userInfo3 == null) {
                    return;
                }
                // The user id is parsed as an int here, so a non-numeric id throws
                // NumberFormatException before the chat opens.
                MessageExtInfoData messageExtInfoData = UserDBOperation.buildChatMessageExtInfo(userInfo3.nickName, Integer.parseInt(userInfo3.userId), userInfo3.userIcon);
                // Saves the peer's display info as a local user record, then opens the chat by id
                // with this page named as the source.
                UserDBOperation.setUser(new UserEntity(null, userInfo3.userId, AppServices.gson2.toJson(messageExtInfoData)));
                AppServices.activityRouter.openChatById(String.valueOf(userInfo3.userId), "HomePageActivity").navigate(activityContext);
            }
        });

        //埋点，进入页面
        trackOpenPage();

    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    /**
     * The skill tab comes first, and only when the user has skills and AppConfig.isAuditPassed()
     * is true. That gives either two tabs (moments, gift wall) or three. HomePagerAdapter.getItem
     * repeats the same test to map positions, so the two checks must stay in step.
     */
    private void initTabs(UserInfoDetailData data) {
        tabTitles = new ArrayList<>();
        if (data.userSkill != null && data.userSkill.size()>0&&AppConfig.isAuditPassed()) tabTitles.add("技能");
        tabTitles.add("动态");
        tabTitles.add("礼物墙");
        setupTabs(tabTitles);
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
        return "HomePageActivity";
    }

    private void releaseResources() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With at most three tabs, every page lies within two of the current one, so all pages
        // stay created once the pager lays them out.
        mViewPager.setOffscreenPageLimit(2);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setLeftInterpolator(new AccelerateInterpolator(1.2f));//底部滑动导条动画效果
        mPagerSlidingTabStrip.setRightInterpolator(new DecelerateInterpolator(1.2f));
        mViewPager.setCurrentItem(0);


    }

    private void bindListeners() {

        mHeadViewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                // Runs after the first layout pass, when the tab strip has a real height. The
                // header's minimum height becomes 113dp plus that height. For example, at 3x
                // density with a 48px strip, that is 339 + 48 = 387px. The listener then removes
                // itself, so this happens only once.
                mHeadViewView.setMinimumHeight(DensityUtil2.dp2px(113.0f) + mPagerSlidingTabStrip.getHeight());
                mHeadViewView.getViewTreeObserver().removeGlobalOnLayoutListener(this);


            }
        });
        mAppBarLayout.addOnOffsetChangedListener(this);

    }

    private void updateEditState() {

        // Own page when the Intent id, as text, equals the signed-in user's id; a missing extra
        // (id 0) counts as someone else's page.
        if (TextUtils.equals(String.valueOf(userId), UserManager.getUserId())) {
            mMoreImage.setImageResource(R.mipmap.ic_editor_white);
            mMoreRootImage.setImageResource(R.mipmap.ic_editor_white);
            llChatTa.setVisibility(View.GONE);
        } else {
            mMoreImage.setImageResource(R.mipmap.ic_more_grey);
            mMoreRootImage.setImageResource(R.mipmap.ic_more_grey);
            llChatTa.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabs(List<String> tabTitles) {
        this.tabTitles = tabTitles;
        fragments.clear();
        // Puts one null slot per tab into fragments; getItem fills a slot when it creates that
        // page.
        for (int i = tabTitles.size() - 1; i >= 0; i--) {
            fragments.add(null);
        }
        mPagerSlidingTabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {

                // The page may not exist yet; its slot is then null and no onSelected is sent.
                Fragment fragment = getFragmentAt(position);
                if (!(fragment instanceof LazyLoadable)) {
                    return;
                }

                ((LazyLoadable) fragment).onSelected();
            }
        });
        // The tab count may have changed from zero or from a previous load, so the pager and the
        // tab strip are refreshed together.
        pagerAdapter.notifyDataSetChanged();
        mPagerSlidingTabStrip.updateTabs();
        // With two tabs, moments sits at 0; with three, the skill tab takes 0 and moments moves to
        // 1.
        if (showArticle) {//显示文章则显示动态模块
            if (tabTitles.size()==2){
                mViewPager.setCurrentItem(0);
            }else {
                mViewPager.setCurrentItem(1);
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    private Fragment getFragmentAt(int position) {
        // An out-of-range position gives null instead of throwing, which lets callers pass any tab
        // index.
        if (fragments == null || position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadUserInfo();
    }

    private void loadUserInfo() {
        mPlaceHolderView.setVisibility(View.VISIBLE);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The viewer's id is sent as an Integer and the target as a long; Integer.valueOf throws
        // if the signed-in id is not numeric.
        params.put("userId", Integer.valueOf(UserManager.getUserId()));
        params.put("targetUserId", userId);
        fileApi.getAnchorDetails(gson2.toJson(params), data -> onUserInfoLoaded(data));
    }

    private void onUserInfoLoaded(ResponseData<UserInfoDetailData> data) {
        if (data.success()) {
            showNormal();
            mPlaceHolderView.setVisibility(View.GONE);
            // Stored before initTabs, because the pager's getItem reads userInfo3 to choose each
            // page.
            userInfo3 = data.data;
            headView.bindUserInfo(data.data);
            mTitleText.setText(data.data.nickName);
            initTabs(data.data);
            // Shown only when the reply carries naming info, using its accepting member, gift and
            // this user's nickname.
            if (userInfo3.namingVO != null) {
                new XPopup.Builder(this).d(true).b(false).a(false).e(true)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(new NamingPopup(this, userInfo3.namingVO.getAcceptMemberId(), userInfo3.namingVO.getGiftId(), userInfo3.nickName)).i();
            }
        } else {
            showFailed();
            ToastUtils.showShort(data.msg);
        }
    }

    private void onMoreClick() {

        // Other users' pages get the action menu; one's own page opens the edit-info screen.
        if (!TextUtils.equals(String.valueOf(userId), UserManager.getUserId())) {
            showMoreMenu();
        } else {
            activityRouter.openEditInfo().navigate(this);

        }
    }

    private void showMoreMenu() {
        if (userInfo3 == null) {
            return;
        }
        // The share info request is asynchronous while the menu opens at once. A share chosen
        // before the reply is held and sent once the data arrives.
        loadShareData();
        new XPopup.Builder(activityContext).e(true).asCustom(new MomentActionPopup(activityContext, userInfo3.userId, new MomentActionPopup.MomentActionListener() {

            @Override
            public void onWechat() {
                shareTo("微信");
            }

            @Override
            public void onWechatCircle() {
                shareTo("朋友圈");
            }

            @Override
            public void onQq() {
                shareTo("QQ");
            }

            @Override
            public void onReport() {
                showReportPopup();
            }

            @Override
            public void onBlock() {
                DialogHelper.showTipsPopup("温馨提示", "是否将该用户拉黑?", "确定", "取消", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        // Adds the user to the EmUtils black list, posts a BlockEvent with state 1
                        // for this id, then closes the page.
                        EmUtils.addUserToBlackList(String.valueOf(userId));
                        AppConstants.eventBus.post(new BlockEvent(String.valueOf(userId), 1));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });


            }

            @Override
            public void onDelete() {
            }
        })).i();
    }

    private void loadShareData() {
        // A choice left pending from an earlier menu is dropped here. Once shareData is set by an
        // earlier reply, later shares go out at once without waiting for this request.
        pendingSharePlatform = null;
        Map<String, Object> params = new HashMap<>();
        params.put("objId", userId);
        params.put("shareType", 2);
        params.put("userId", UserManager.getUserInfo().userId);
        AppServices.fileApi.shareContent(gson2.toJson(params), data -> onShareDataLoaded(data));
    }
    private ShareSender shareHelper;
    private String pendingSharePlatform;
    /**
     * Example: tapping QQ before the reply arrives stores "QQ", and onShareDataLoaded then sends
     * it and clears it. A second tap before the reply overwrites the first, so only the last
     * platform is shared.
     */
    private void shareTo(String platform) {
        if (shareData == null) {
            pendingSharePlatform = platform;
            return;
        }
        shareHelper.share(shareData, 0, platform);
    }
    private void onShareDataLoaded(ResponseData<ShareData> data) {
        // On failure nothing is sent, and the pending choice stays until the next menu opening
        // clears it.
        if (data.success()) {
            shareData = data.data;
            if (pendingSharePlatform != null && shareData != null) {
                String platform = pendingSharePlatform;
                pendingSharePlatform = null;
                shareHelper.share(shareData, 0, platform);
            }
        }
    }

    /**
     * Pager adapter over the shared fragments list. Its page count follows tabTitles, and it
     * records each fragment it creates in the matching slot.
     */
    private class HomePagerAdapter extends PageSlotsPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm, fragments);
        }

        @Override
        public int getCount() {
            // Zero until the details arrive, so the pager shows no pages before then.
            return tabTitles != null ? tabTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Same test as initTabs, so positions match the titles. With skills, the order is 0
            // skill, 1 moments, 2 gift wall; without, 0 moments, 1 gift wall. An unmatched
            // position yields null.
            if (userInfo3.userSkill != null && userInfo3.userSkill.size()>0&&AppConfig.isAuditPassed()) {
                switch (position) {
                    case 0:
                        fragment = UserSkillFragment.newInstance(
                                String.valueOf(userId),
                                AppServices.gson2.toJson(userInfo3.userSkill),
                                userInfo3.nickName, userInfo3.userIcon, userInfo3.userSex);
                        break;
                    case 1:
                        fragment = MomentFragment.newInstance(String.valueOf(userId), 1);
                        break;
                    case 2:
                        fragment = GiftWallFragment.newInstance(String.valueOf(userId));
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        fragment = MomentFragment.newInstance(String.valueOf(userId), 1);
                        break;
                    case 1:
                        fragment = GiftWallFragment.newInstance(String.valueOf(userId));
                        break;
                }
            }
            // Recording the fragment lets tab clicks reach it. This relies on setupTabs having
            // created a slot for every position.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            super.destroyItem(container, position, object);
            // The cached slot is cleared too, so fragments holds just the pages currently
            // created.
            if (getFragmentAt(position) == fragment) {
                fragments.set(position, null);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((Fragment) object).getView();
        }

        @Override
        public int getItemPosition(Object o) {
            // Every existing page counts as gone on each data change, so notifyDataSetChanged
            // recreates all pages for the new tab set.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state, so nothing is restored from it when the
            // activity is recreated.
            return null;
        }

    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headView.releaseVoice();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when the app bar is expanded and negative when scrolled up, so its
        // negation is the scrolled distance. Example: with a 150px title bar, scrolling 160px
        // shows the bar and scrolling 100px hides it.
        int offset = -verticalOffset;
        // Height 0 means the bar has not been measured yet; comparing against it would show the
        // bar at any offset.
        if (mTitleBar.getHeight() == 0) {
            return;
        }
        setTitleBarVisible(offset >= mTitleBar.getHeight());
    }

    private void setTitleBarVisible(boolean visible) {
        // Acts only when visibility actually changes, so repeated offsets do not reapply the
        // status bar mode or the background.
        if (visible != (mTitleBar.getVisibility() == View.VISIBLE)) {
            if (visible) {
                ScreenUtils.setStatusBarDarkMode(this, true);
                mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleBar.setVisibility(View.VISIBLE);
            } else {
                ScreenUtils.setStatusBarDarkMode(this, false);
                mTitleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps on the same view are dropped before any action runs.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView) {
            finish();
        }

        if (v == mMoreRootImage || v == mMoreImage) {
            onMoreClick();
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onUserInfoEvent(UserInfoEvent event) {
        // Each user-info event reloads the whole page, which rebuilds the tabs and may show the
        // naming popup again.
        loadUserInfo();
    }

    /**
     * 处理关注事件，包括有其他页面的关注
     */
    @Event(runOn = ThreadType.MAIN)
    void onFollowStateEvent(FollowStateEvent event) {
        if (event != null) {
            // Only the header's relation state is updated; nothing is reloaded.
            headView.setRelationStatus(event.state);
        }
    }

    private void showReportPopup() {
        new XPopup.Builder(activityContext).e(true).asCustom(new ReportPopup(activityContext,
                data -> reportMoment(data))).i();

    }

    private void reportMoment(MomentReportData data) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        // Reports the profile owner, with the chosen item's name as the reason; here the viewer's
        // id is sent as text, not as a number.
        params.put("objId", userInfo3.userId);
        params.put("opinion", data.getReportName());
        params.put("sourceType", "3");
        AppServices.fileApi.complainCm(gson2.toJson(params), new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData<Object> data) {
                if (data.success()) {
                    ToastUtils.showShort("举报成功");
                } else {
                    ToastUtils.showShort("举报失败，请重试");
                }
            }
        });
    }

    @Event(runOn = ThreadType.MAIN)
    void onBlackEvent(BlackEvent event) {
    }

    @Event(runOn = ThreadType.MAIN)
    void onReportEvent(ReportEvent event) {

    }

    //======================埋点事件 打点=========================================================
    private void trackOpenPage() {
        // Saves a tracking entry for this page opening, with the target id, the source page from
        // the Intent and this class's simple name as the current page.
        BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
        entity.setEventCode("open_anchor_homepage");
        entity.setTargetId(String.valueOf(userId));
        entity.setFromParentPage(source);
        entity.setFromCurrentPage(this.getClass().getSimpleName());
        BuryingPointUtils.save(entity);
    }

}

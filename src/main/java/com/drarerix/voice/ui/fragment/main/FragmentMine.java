/*
 * Shows the signed-in user's profile page: avatar with an optional CP avatar, nickname, gender,
 * id, level and noble progress, social counters, and a grid of feature shortcuts that route to
 * other screens. Profile data flows from UserManager into refreshUserInfo. onResume,
 * onHiddenChanged when the fragment is shown, and a UserInfoEvent each call requestUserInfo, whose
 * successful response is stored with UserManager.updateUserInfo before refreshUserInfo redraws.
 * initViews needs the views already bound, because it moves the settings button and wires the
 * click listeners. Grid clicks dispatch on each item's type, and the become-anchor item makes a
 * second request whose returned state picks the destination screen.
 */
package com.drarerix.voice.ui.fragment.main;

import com.drarerix.voice.api.AppServices;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.MineFunctionAdapter;
import com.drarerix.voice.data.FragmentMeSettingData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.mine.AnchorStateData;
import com.drarerix.voice.event.UserInfoEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * The layout resource comes from this annotation rather than from an inflate call in the class;
 * LazyLoadable is implemented with an empty onSelected, so being selected triggers no extra
 * loading.
 */
@Layout2(layoutId = R.layout.fragment_mine)

public class FragmentMine extends BaseFragment implements LazyLoadable {

    /**
     * The bound view fields stay non-private because FragmentMine_ViewBinding, in the same
     * package, assigns them directly; each binding there is required, so the layout must contain
     * every id.
     */
    @BindView(R.id.iv_mine_top)
    ImageView ivMineTop;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.siv_user_cp_avatar)
    ShapeableImageView sivUserCpAvatar;
    @BindView(R.id.iv_avatar_cp)
    ImageView ivAvatarCp;
    @BindView(R.id.cl_user_avatar)
    ConstraintLayout clUserAvatar;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.tv_user_uid)
    UserPrettyNumberView tvUserUid;
    @BindView(R.id.user_level)
    UserLevelNobleView levelNobleView;
    @BindView(R.id.iv_user_edit)
    ImageView ivUserEdit;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_moment_number)
    TextView tvMomentNumber;
    @BindView(R.id.tv_visitor_number)
    TextView tvVisitorNumber;
    @BindView(R.id.ll_noble)
    LinearLayout llNoble;
    @BindView(R.id.tv_charm_value)
    TextView tvCharmValue;
    @BindView(R.id.iv_user_noble_min)
    ImageView ivUserNobleMin;
    @BindView(R.id.progress_noble)
    ProgressBar progressNoble;
    @BindView(R.id.progress_grade)
    ProgressBar progressGrade;
    @BindView(R.id.iv_user_noble_max)
    ImageView ivUserNobleMax;
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;
    @BindView(R.id.tv_charm_tip)
    TextView tvCharmTip;
    @BindView(R.id.rcv_mine_function)
    RecyclerView rcvMineFunction;
    @BindView(R.id.cl_follow)
    ConstraintLayout clFollow;
    @BindView(R.id.cl_fans)
    ConstraintLayout clFans;
    @BindView(R.id.cl_moment)
    ConstraintLayout clMoment;
    @BindView(R.id.cl_visitor)
    ConstraintLayout clVisitor;
    @BindView(R.id.iv_current_grade)
    UserLevelNobleView ivCurrentGrade;
    @BindView(R.id.iv_next_grade)
    UserLevelNobleView ivNextGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.cl_mine_noble)
    ConstraintLayout clMineNoble;
    @BindView(R.id.iv_set_up)
    ImageView ivSetUp;


    /**
     * Null until the first refresh made while logged in, then replaced by a new instance on each
     * such refresh; onFunctionItemClick checks it for null before use.
     */
    private MineFunctionAdapter mineFunctionAdapter;

    public static FragmentMine newInstance() {
        return new FragmentMine();
    }

    @Override
    protected void initViews() {

        // 动态调整设置按钮，使其位于状态栏下方
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivSetUp.getLayoutParams();
        // The top margin is status bar height plus 22dp; for example a 72px status bar at density
        // 3 gives 72 + 66 = 138px.
        int statusBarHeight = DensityUtil2.getStatusBarHeight(getActivity());
        params.setMargins(0, statusBarHeight + DensityUtil2.dp2px(context, 22.0F), 0, 0);
        ivSetUp.setLayoutParams(params);

        // Runs before any network response, so the page first shows whatever UserManager already
        // holds.
        refreshUserInfo();
        bindClickListeners();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageName() {
        return "FragmentMine";
    }

    // ==================== 业务逻辑 ====================

    /**
     * 刷新用户信息显示
     */
    private void refreshUserInfo() {
        // When logged out only the avatar is reset; the other views keep their layout defaults or
        // values from an earlier refresh, and the function grid is not built.
        if (UserManager.isLoggedIn()) {
            UserInfo userInfo = UserManager.getUserInfo();
            // The grid is rebuilt on every refresh, so the entries that depend on
            // AppConfig.isAuditPassed and UserManager.isStaffRole follow their latest values.
            initFunctionList();

            if (TextUtils.isEmpty(userInfo.userIcon)) {
                sivUserAvatar.setImageResource(R.mipmap.default_head_circular);
            } else {
                ImageLoadUtils.loadImageWithPlaceholder(sivUserAvatar,
                        userInfo.userIcon, R.mipmap.default_head_circular);
            }
            // An empty nickname leaves the previous text in place instead of clearing it.
            if (!TextUtils.isEmpty(userInfo.nickName)) {
                tvUserNickname.setText(userInfo.nickName);
            }
            // null and -1 hide the icon; 1 shows the male icon and any other value shows the
            // female icon.
            if (userInfo.userSex != null && userInfo.userSex != -1) {
                ivUserGender.setVisibility(View.VISIBLE);
                ivUserGender.setImageResource(
                        userInfo.userSex == 1 ? R.mipmap.ic_mine_male : R.mipmap.ic_mine_female);
            } else {
                ivUserGender.setVisibility(View.GONE);
            }
            tvUserUid.setPrettyNumber(UserManager.getUserId(), UserManager.getPrettyType(),
                    UserManager.getPrettyId());
            levelNobleView.setLevelNoble(userInfo.lvId, userInfo.lvIcon, userInfo.jwIcon);


            // The avatar container is widened from 118dp to 140dp when a CP avatar URL exists so
            // both avatars fit; the CP avatar and its decoration are hidden or shown together.
            if (TextUtils.isEmpty(userInfo.cpUserIcon)) {
                ViewGroup.LayoutParams layoutParams = clUserAvatar.getLayoutParams();
                layoutParams.width = DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 118.0F);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                clUserAvatar.setLayoutParams(layoutParams);
                sivUserCpAvatar.setVisibility(View.GONE);
                ivAvatarCp.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = clUserAvatar.getLayoutParams();
                layoutParams.width = DensityUtil2.dp2px(GlobalApplication.getGlobalContext(), 140.0F);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                clUserAvatar.setLayoutParams(layoutParams);
                ImageLoadUtils
                        .loadImageWithPlaceholder(sivUserCpAvatar, userInfo.cpUserIcon,
                                R.mipmap.default_head_circular);
                ivAvatarCp.setVisibility(View.VISIBLE);
                sivUserCpAvatar.setVisibility(View.VISIBLE);
            }
            // A missing value displays as 0 rather than the text null.
            if (userInfo.nobilityNum == null) {
                tvCharmValue.setText("爵位值：0");
            } else {
                tvCharmValue.setText("爵位值：" + userInfo.nobilityNum);
            }
            // Progress is gap / (gap + gapBetween) as a percent: nobilityNum 300, jwNum 200,
            // gapBetween 300 gives 100 / 400 = 25. A non-zero result below 5 is raised to 5, so
            // gap 2 with gapBetween 98 gives 2, shown as 5. A null gapBetween counts as 0, so any
            // non-zero gap gives 100; gap 0 with gapBetween 0 is 0 / 0 in float, and the NaN casts
            // to 0. Math.abs turns a negative ratio positive.
            if (userInfo.jwNum != null && userInfo.nobilityNum != null) {
                long gap = userInfo.nobilityNum - userInfo.jwNum;
                int jw = (int) Math.abs((gap * 1.0f / (gap + (userInfo.gapBetween == null ? 0 : userInfo.gapBetween))) * 100);
                progressNoble.setProgress(jw == 0 ? 0 : Math.max(5, jw));
            } else {
                progressNoble.setProgress(0);
            }
            // Without gapBetween the tip keeps its earlier text; otherwise the number is inserted
            // into the charm_grade_tips format string.
            if (userInfo.gapBetween != null) {
                tvCharmTip.setText(String.format(GlobalApplication.getGlobalContext().getResources().getString(R.string.charm_grade_tips),
                        String.valueOf(userInfo.gapBetween)));
            }
            // The counters come from UserManager getters rather than from the userInfo object.
            tvFollowNumber.setText(String.valueOf(UserManager.getFriendsCount()));
            tvFansNumber.setText(String.valueOf(UserManager.getFansCount()));
            tvMomentNumber.setText(String.valueOf(UserManager.getArticlesCount()));
            tvVisitorNumber.setText(String.valueOf(UserManager.getFootprintsCount()));

            // The noble and grade icons are replaced only when a new value exists, so an empty
            // value keeps the old image.
            if (!TextUtils.isEmpty(userInfo.jwIcon)) {
                ImageLoadUtils.loadImageFitXYCached(ivUserNobleMin, userInfo.jwIcon);
            }

            if (!TextUtils.isEmpty(userInfo.nextJwIcon)) {
                ImageLoadUtils.loadImageFitXYCached(ivUserNobleMax, userInfo.nextJwIcon);
            }

            if (!TextUtils.isEmpty(userInfo.lvIcon)) {
                ivCurrentGrade.setLevel(userInfo.lvId, userInfo.lvIcon);
            }
            // When nextFortuneNumDetail is absent the next-grade view is left unchanged.
            if (userInfo.nextFortuneNumDetail != null) {
                ivNextGrade.setLevel(userInfo.nextFortuneNumDetail.getLvId(), userInfo.nextFortuneNumDetail.getLvIcon());
            }
        } else {
            sivUserAvatar.setImageResource(R.mipmap.default_head_circular);
        }
    }

    private void initFunctionList() {
        // Four shortcut columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rcvMineFunction.setLayoutManager(layoutManager);
        mineFunctionAdapter = new MineFunctionAdapter(buildFunctionList());
        rcvMineFunction.setAdapter(mineFunctionAdapter);
        mineFunctionAdapter.setOnItemClickListener((adapter, view, position) -> onFunctionItemClick(adapter, view, position));
    }

    private void onFunctionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks flagged by ClickUtils.isViewFastClick are dropped; the same check opens every
        // click handler in this class.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // Returns early when a click arrives before the adapter exists, when the list is empty, or
        // when the entry at that position is null.
        if (mineFunctionAdapter == null || CollectionUtils.isEmpty(mineFunctionAdapter.getData())
                || mineFunctionAdapter.getData().get(position) == null) {
            return;
        }
        // Dispatch uses the item's type, not its position, because buildFunctionList leaves out
        // types 1 and 3 under some conditions, which shifts positions; a type with no branch does
        // nothing.
        int itemType = mineFunctionAdapter.getData().get(position).type;
        // Types 0, 1 and 3 open directly, type 2 first asks the server for the anchor state, and
        // types 4, 5, 10, 6 and 7 open only when ChatRoomUtils.isInChatRoom returns false, so
        // otherwise the click does nothing.
        if (itemType == 0) {
            //钱包
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).start(context);
        } else if (itemType == 1) {
            //我的订单
            AppServices.activityRouter.openOrderList().start(context);
        } else if (itemType == 2) {
            //申请主播
            requestAnchorState();
        } else if (itemType == 3) {
            //我的技能
            AppServices.activityRouter.openMySkill().start(context);
        } else if (itemType == 4) {
            //个人装扮
            if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                AppServices.activityRouter.openPeopleDress().start(getActivity());
            }
        } else if (itemType == 5) {
            //礼物墙
            if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                AppServices.activityRouter.openGiftWall().start(getActivity());
            }
        } else if (itemType == 10) {
            //礼物记录
            if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                AppServices.activityRouter.openGiftRecord().start(getActivity());
            }
        } else if (itemType == 6) {
            //爱的守护
            if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                AppServices.activityRouter.openGuardianList(UserManager.getUserId()).start(getActivity());
            }
        } else if (itemType == 7) {
            //绑定cp
            if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                AppServices.activityRouter.openUserCPDetail(UserManager.getUserId()).start(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so counters and levels are current when the user returns from
        // the screens opened here.
        requestUserInfo();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching fragments by hide and show does not call onResume, so becoming visible again
        // triggers the same refetch.
        if (!hidden) {
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        Map<String, String> params = new HashMap<>();
        // The request body is a JSON object with a single userId entry, serialized with gson2.
        params.put("userId", UserManager.getUserId());
        AppServices.httpApi.getUserInfo(AppServices.gson2.toJson(params), data -> onUserInfoResponse(data));
    }

    private void onUserInfoResponse(ResponseData data) {
        // On failure nothing is shown and the page keeps its current values; on success the cache
        // is updated first, because refreshUserInfo reads from UserManager rather than from the
        // response.
        if (data.check()) {
            UserManager.updateUserInfo((UserInfo) data.data);
            refreshUserInfo();
        }
    }

    private void bindClickListeners() {
        ivUserEdit.setOnClickListener(view -> onEditClick(view));

        clFollow.setOnClickListener(view -> onFollowClick(view));

        clFans.setOnClickListener(view -> onFansClick(view));

        clMoment.setOnClickListener(view -> onMomentClick(view));

        llNoble.setOnClickListener(view -> onNobleClick(view));

        llGrade.setOnClickListener(view -> onGradeClick(view));

        clVisitor.setOnClickListener(view -> onVisitorClick(view));

        ivSetUp.setOnClickListener(view -> onSetupClick(view));
    }

    private void onEditClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        JumpUtils.jumpToUserProfile(UserManager.getUserId(),getClass().getSimpleName(),context);
    }

    private void onFollowClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        AppServices.activityRouter.openFocus(1).start(context);
    }

    private void onFansClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        AppServices.activityRouter.openFocus(2).start(context);
    }

    private void onMomentClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        // getUserId must hold a decimal number here, since Long.parseLong throws
        // NumberFormatException otherwise; the other handlers pass the id on as a string.
        AppServices.activityRouter
                .openHomePageWithArticles(Long.parseLong(UserManager.getUserId()), true, getClass().getSimpleName()).start(context);
    }

    private void onNobleClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        AppServices.activityRouter.openNoble(AgreementUrls.nobleUrl()).start(context);
    }

    private void onGradeClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        // The title argument is an empty string; the page content comes from gradeUrl.
        AppServices.activityRouter.openWebView("", AgreementUrls.gradeUrl()).start(context);
    }

    private void onVisitorClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        AppServices.activityRouter.openVisitor().start(context);
    }

    private void onSetupClick(View view) {
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        AppServices.activityRouter.openSetting().start(getActivity());
    }

    /**
     * 查询主播状态
     */
    private void requestAnchorState() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        // Sends the same single-userId JSON body as requestUserInfo; the returned state decides
        // which anchor screen opens.
        AppServices.httpApi.getAnchorState(AppServices.gson2.toJson(params), data -> onAnchorStateResponse(data));
    }

    private void onAnchorStateResponse(ResponseData data) {
        if (data.check()) {
            AnchorStateData anchorStateData = (AnchorStateData) data.data;
            // State 1 opens the application page with anchorUrl, 2 opens certification and 3 opens
            // skill selection; any other state does nothing, and each branch is skipped while
            // ChatRoomUtils.isInChatRoom returns true.
            if (anchorStateData.getState() == 1) {
                if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                    AppServices.activityRouter.openApplyJoin(AgreementUrls.anchorUrl()).start(getActivity());
                }
            } else if (anchorStateData.getState() == 2) {
                if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                    AppServices.activityRouter.openCertification().start(getActivity());
                }
            } else if (anchorStateData.getState() == 3) {
                if (!ChatRoomUtils.isInChatRoom(getActivity())) {
                    AppServices.activityRouter.openChooseSkills().start(getActivity());
                }
            }
        } else {
            // A failed check shows the server message as a short toast.
            ToastUtils.showShort(data.msg);
        }
    }


    private List<FragmentMeSettingData> buildFunctionList() {
        // The list order is the grid order; type ids are fixed per feature and need not follow
        // that order, so gift record uses 10 and sits between 5 and 6.
        List<FragmentMeSettingData> settingDataList = new ArrayList<>();
        settingDataList.add(new FragmentMeSettingData(0, R.mipmap.ic_mine_wallet,
                "钱包"));
        // Orders appear only when AppConfig.isAuditPassed is true and skills only for staff roles,
        // so the list holds 7 to 9 entries.
        if (AppConfig.isAuditPassed()) {
            settingDataList.add(new FragmentMeSettingData(1, R.mipmap.ic_mine_order,
                    "我的订单"));
        }
        settingDataList.add(new FragmentMeSettingData(2, R.mipmap.ic_mine_anchor,
                "成为主播"));
        if (UserManager.isStaffRole()) {
            settingDataList.add(new FragmentMeSettingData(3, R.mipmap.ic_mine_skill,
                    "我的技能"));
        }
        settingDataList.add(new FragmentMeSettingData(4, R.mipmap.ic_mine_dress,
                "个性装扮"));
        settingDataList.add(new FragmentMeSettingData(5, R.mipmap.ic_mine_gift_wall,
                "礼物墙"));
        settingDataList.add(new FragmentMeSettingData(10, R.mipmap.ic_mine_gift_record,
                "礼物记录"));
        settingDataList.add(new FragmentMeSettingData(6, R.mipmap.ic_mine_guardian,
                "爱的守护"));
        settingDataList.add(new FragmentMeSettingData(7, R.mipmap.ic_mine_bind_cp,
                "绑定CP"));
        return settingDataList;
    }

    /**
     * Delivered on the main thread, which the view updates reached through the response need; the
     * event's contents are not read, and a fresh fetch is made instead.
     */
    @Event(runOn = ThreadType.MAIN)
    void onUserInfoEvent(UserInfoEvent event) {
        requestUserInfo();
    }

    @Override
    public void onSelected() {

    }
}

package com.drarerix.voice.ui.activity.voiceroom;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lxj.xpopup.XPopup;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.opensource.svgaplayer.j;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.ImagePreviewRouter;
import com.drarerix.voice.JsonHelper;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.api.AppServices.VoiceRoomApi;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.chatroom.alchemyRemindData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchUserData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMenuData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.GiftBoomPopup;
import com.drarerix.voice.popuwindow.chatroom.CreateFleetPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyMatchPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyWheatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.popuwindow.voice.VoiceTaskPopup;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

/**
 * Voice chat room screen. It handles seat requests, mic toggling, match requests, the fleet and
 * music floating windows, and activity banners.
 */
@Layout2( layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, ItemClickSetter, VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener, GiftSendPresenter.GiftPackageListener {

    private VoiceCommentPopupWindow voicePopup;
    private TopFloating topFloating;
    private int roomId;//房间id
    private boolean isInitialized = false;
    private boolean isCanceled = false;
    private int roomMode = 1;

    private VoiceFleetListBottomPopup fleetListPopup;//团队列表弹窗
    private VoiceRoomAdapter roomAdapter;
    private VoiceChatRoomAdapter chatAdapter;

    private GiftSendPresenter chatRoomHelper;
    private GiftExhibitionManager chatRoomHelper2;
    private RtmChannelMessageListener roomManager;

    private VoiceTokenData tokenData;

    private ArrayMap<String, j> floatViews = new ArrayMap<>();
    private ObjectAnimator iconAnimator;
    /**
     * 30 * 1000L = 30000 ms. The L suffix makes the product a long.
     */
    private long timeoutMillis = 30 * 1000L;
    @BindView(R.id.tv_menu_count)
    TextView mTvMenuCount;
    public VoiceBottomBar bottomBar;
    private VoiceApplyMatchPopup applyMatchPopup;
    private VoiceApplyWheatPopup applyWheatPopup;//申请上麦提示
    private String onMicLabel = "上麦";
    private String chatInputKey;
    /**
     * Unix time in seconds, set each time the mic is opened.
     */
    private long openMicStartTime;
    private boolean fleetFloatShowing = false;//团队房气泡是否显示
    private boolean fromNewIntent = false;
    private CreateFleetPopup createFleetPopup;//创建团队
    private VoiceRoomDetailData roomDetail;
    boolean isOrderRoom;
    private String extraTagB;

    @BindView(R.id.iv_music)
    ImageView ivMusic;//音乐
    private long lastRefreshTime = 0;
    private VoiceGiftListPopup giftListPopup;//礼物列表
    @BindView(R.id.cl_banner_activities)
    ConstraintLayout clBannerActivities;
    @BindView(R.id.banner)
    Banner banner;
    private List<alchemyRemindData> alchemyRemindConf;
    private boolean isJoining;
    private int micSpeakSeconds = 0;

    /**
     * Items are matched by their description text, so a renamed label falls through and the click
     * does nothing.
     */
    private void handleMenuClick(VoiceMenuData menuData) {
        if (TextUtils.equals("每日任务", menuData.getDesc())) {
            showDailyTaskPopup();
        } else if (TextUtils.equals("连麦", menuData.getDesc())) {
            showApplyMatchPopup();
            // The count label is hidden once the match popup has been opened.
            mTvMenuCount.setVisibility(View.GONE);
        } else if (TextUtils.equals("礼物特效", menuData.getDesc())) {
            // The global flag is set to the opposite of this menu item's isShowSvga value.
            VoiceChatRoomUserData.showAnimationSvga = !menuData.isShowSvga();
        }
    }

    private void showApplyMatchPopup() {
        // The popup is built once and reused. Its request list is reassigned on every call because
        // requestMatchUser can change between openings.
        if (applyMatchPopup == null) {
            applyMatchPopup = (VoiceApplyMatchPopup) new XPopup.Builder(this)
                    .a(false)
                    .a(new VoiceApplyMatchPopup(this, VoiceChatRoomUserData.requestMatchUser, cmd -> handleMatchCmd(cmd)));
        }
        applyMatchPopup.setRequestUsers(VoiceChatRoomUserData.requestMatchUser);
        applyMatchPopup.i();
    }

    private void handleMatchCmd(VoiceMatchCmdMessageData cmd) {
        sendMatchRequest(cmd);
    }

    private void sendMatchRequest(VoiceMatchCmdMessageData cmd) {
        Map<String, Object> map = new HashMap<>();
        map.put("matchingMsgId", cmd.getMsgId());
        AppServices.fileApi.acceptMatching(
                JsonHelper.toJson(map),
                data -> onMatchRequestResult(cmd, data)
        );
    }

    /**
     * Three outcomes: success goes on to fetch a token, a connectedError also drops the requester
     * from the pending list, and any other failure only shows the message.
     */
    private void onMatchRequestResult(VoiceMatchCmdMessageData cmd, ResponseData data) {
        if (data.success()) {
            if (applyMatchPopup != null && applyMatchPopup.K()) {
                applyMatchPopup.I();
            }
            // The current user is attached as the accepting user before the child room token is
            // requested, so that user travels with cmd into the match room.
            VoiceMatchUserData acceptUser = new VoiceMatchUserData();
            acceptUser.setUserId(UserManager.getUserId());
            acceptUser.setNickName(UserManager.getUserInfo().nickName);
            acceptUser.setUserIcon(UserManager.getUserInfo().userIcon);
            acceptUser.setUserSex(UserManager.getUserInfo().userSex);
            cmd.setAcceptUser(acceptUser);
            VoiceRoomApi.getChildRoomToken(
                    UserManager.getUserId(),
                    String.valueOf(cmd.getChildRoomId()),
                    res -> onMatchTokenResult(cmd, data, res)
            );
        } else if (data.connectedError()) {
            // The requester is removed under the String form of its user id, so keys in
            // requestMatchUser must be stored as strings.
            VoiceChatRoomUserData.requestMatchUser.remove(String.valueOf(cmd.getSendUser().getUserId()));
            if (applyMatchPopup != null && applyMatchPopup.K()) {
                applyMatchPopup.setRequestUsers(VoiceChatRoomUserData.requestMatchUser);
            }
            ToastUtils.showShort(data.msg);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void onMatchTokenResult(VoiceMatchCmdMessageData cmd, ResponseData data, ResponseData tokenData) {
        if (tokenData.check()) {
            VoiceTokenData token = (VoiceTokenData) tokenData.data;
            ImagePreviewRouter.toMatchRoom(cmd, token).start(this);
            // The popups are closed only after navigation has started, and only when the token
            // check passes.
            closeMatchPopups();
        } else {
            ToastUtils.showShort(tokenData.msg);
        }
    }

    private void showDailyTaskPopup() {
        new XPopup.Builder(this)
                .e(true)
                .a(false)
                .a(new VoiceTaskPopup(this, roomId, () -> openTaskList()))
                .i();
    }

    private void openTaskList() {
        String url = AgreementUrls.getTaskUrl();
        ImagePreviewRouter.toWeb("", url).start(this);
    }

    private void requestRecordAudioThenToggleMic() {
        if (com.b.a.r.a(activityContext, "android.permission.RECORD_AUDIO")) {
            toggleWheat();
            return;
        }
        com.b.a.r.a(activityContext)
                .a("android.permission.RECORD_AUDIO")
                .a(new com.b.a.c() {
                    @Override
                    public void a(List<String> list, boolean b) {
                        // The toggle runs only when the callback's boolean is true; the other
                        // callback only shows a toast.
                        if (b) {
                            toggleWheat();
                        }
                    }

                    @Override
                    public void b(List<String> list, boolean b) {
                        ToastUtils.showShort("说话需要录音权限");
                    }
                });
    }

    /**
     * isOffWheat is flipped first, so every openWheat() call below sees the new state.
     */
    private void toggleWheat() {
        VoiceChatRoomUserData.isOffWheat = !VoiceChatRoomUserData.isOffWheat;
        if (VoiceChatRoomUserData.openWheat()) {
            chatInputKey = UUID.randomUUID().toString();
            // The start time is kept in whole seconds, not milliseconds.
            openMicStartTime = System.currentTimeMillis() / 1000;
            startMicOpenTimer();
        } else {
            // The timer stops before the report, and the counter is cleared only after it, so the
            // reported time covers the whole open period.
            stopMicOpenTimer();
            reportMicSpeakTime();
            micSpeakSeconds = 0;
        }
        if (!VoiceChatRoomUserData.agoraRoleBroadcaster) {
            if (VoiceChatRoomUserData.isUserOnRoomWheat()) {
                RtcManager.setClientRole(1);
            } else {
                RtcManager.setClientRole(2);
            }
        }
        RtcManager.muteLocalAudio(VoiceChatRoomUserData.openWheat());
        bottomBar.mIvMikeState.setImageResource(
                VoiceChatRoomUserData.openWheat() ? R.mipmap.icon_open_mike : R.mipmap.icon_off_mike
        );
    }

    private void onWheatClick() {
        // A user already on a seat goes straight to requestRoomData; only a user off the seat goes
        // through the RECORD_AUDIO check.
        if (VoiceChatRoomUserData.onTheWheat) {
            int position = VoiceChatRoomUserData.publisherPositionIndex;
            // In an order room the anchor and boss seats swap indexes: an anchor at index 1 is
            // sent as 0, and a boss at index 0 is sent as 1.
            if (isOrderRoom) {
                if (VoiceChatRoomUserData.isOrderRoomAnchorWheat() && VoiceChatRoomUserData.publisherPositionIndex == 1) {
                    position = 0;
                } else if (VoiceChatRoomUserData.isOrderRoomBossWheat() && VoiceChatRoomUserData.publisherPositionIndex == 0) {
                    position = 1;
                }
            }
            requestRoomData(position);
            return;
        }
        if (com.b.a.r.a(activityContext, "android.permission.RECORD_AUDIO")) {
            requestWheat();
            return;
        }
        com.b.a.r.a(activityContext)
                .a("android.permission.RECORD_AUDIO")
                .a(new com.b.a.c() {
                    @Override
                    public void a(List<String> list, boolean b) {
                        if (b) {
                            requestWheat();
                        }
                    }

                    @Override
                    public void b(List<String> list, boolean b) {
                        ToastUtils.showShort("上麦需要录音权限");
                    }
                });
    }

    private void requestWheat() {
        // Order rooms always place an order and never check seats.
        if (isOrderRoom) {
            placeOrder();
            return;
        }
        // Null entries are skipped. The first seat with no member sends one apply request and ends
        // the scan, and a list with no free seat, or an empty list, shows the no-seat toast.
        for (VoiceHeadData seat : VoiceChatRoomUserData.voiceHeadData) {
            if (seat != null && seat.getMemberData() == null) {
                requestWheatApply();
                return;
            }
        }
        ToastUtils.showShort("没有麦位了！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when both the request code and the result code are 1002 and the
        // intent is non-null. JSON that fails to parse into a null rank is ignored.
        if (requestCode == 1002 && resultCode == 1002 && data != null) {
            String json = data.getStringExtra("json");
            ContributeRankData rank = JsonHelper.fromJson(json, ContributeRankData.class);
            if (rank != null) {
                showContributeRank(rank);
            }
        }
    }

    @Event( runOn = ThreadType.MAIN)
    void onUpdateMessageEvent(UpdateMessageEvent event) {
        if (bottomBar != null) {
            bottomBar.refreshMessageCount();
        }
    }

    @Event( runOn = ThreadType.MAIN)
    void onShowMusicEvent(ShowMusicEvent event) {
        // The show path runs only when the music icon is visible and
        // UserManager.isShowMusicFloat() is false. Every other case takes the else branch with the
        // "music_float" tag.
        if (ivMusic != null && ivMusic.getVisibility() == View.VISIBLE && !UserManager.isShowMusicFloat()) {
            if (!EasyFloat.b("music_float")) {
                showMusicFloat();
            }
        } else {
            EasyFloat.d("music_float");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is set before initViews, so initViews can tell a reused activity from a fresh
        // start.
        fromNewIntent = true;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only a back press is handled
        // here. All other keys go straight to the superclass.
        if (keyCode == 4 && event.getAction() == 0) {
            // The back press is consumed while this condition on fleetListPopup holds.
            if (fleetListPopup != null && fleetListPopup.K()) {
                return true;
            }
            if (!com.lzf.easyfloat.d.b.a(this)) {
                handleBackPressed();
                return true;
            }
            if (EasyFloat.b("fleet_float")) {
                EasyFloat.d("fleet_float");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showFleetFloatWindow() {
        try {
            View floatView = LayoutInflater.from(activityContext).inflate(R.layout.float_voice_window, null);
            // One-element arrays let the callback below rebind these views; a captured local must
            // stay effectively final, but an array slot can be reassigned.
            TextView[] tvName = {floatView.findViewById(R.id.tv_name)};
            ImageView[] ivHead = {floatView.findViewById(R.id.circle_iv)};
            EasyFloat.a(activityContext).a(ShowPattern.CURRENT_ACTIVITY).a(SidePattern.RESULT_HORIZONTAL)
                    .a(21, 0, 0).a(5).a("fleet_float")
                    .a(floatView, v -> onRetryClicked(v))
                    .a(true)
                    .a(new OnFloatCallbacks() {
                        @Override
                        public void a(boolean isCreate, String msg, View view) {
                            LogUtil.i("createdResult", "isCreate:" + isCreate);
                            if (!isCreate) {
                                VoiceChatRoomUserData.reSet();
                            }
                            if (view != null) {
                                tvName[0] = view.findViewById(R.id.tv_name);
                                ivHead[0] = view.findViewById(R.id.circle_iv);
                                fleetFloatShowing = true;
                                // The icon turns one full circle every 5000 ms with no easing, and
                                // a repeat count of -1 (ValueAnimator.INFINITE) keeps it going
                                // until it is cancelled on hide or dismiss.
                                iconAnimator = ObjectAnimator.ofFloat(ivHead[0], "rotation", 0f, 360f);
                                iconAnimator.setDuration(5000);
                                iconAnimator.setRepeatCount(-1);
                                iconAnimator.setInterpolator(new LinearInterpolator());
                                iconAnimator.start();
                                tvName[0].setText(VoiceChatRoomUserData.fleetName);
                                ImageLoadUtils.loadWithPlaceholder(getApplicationContext(), ivHead[0], VoiceChatRoomUserData.fleetImage, R.mipmap.icon_float_defalut);
                                view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
                                view.setOnClickListener(v -> onFloatClicked(v));
                            }
                        }

                        private void onCloseClicked(View view) {
                            VoiceRoomApi.quitFleetRoom(
                                    UserManager.getUserId(),
                                    String.valueOf(VoiceChatRoomUserData.fleetRoomId),
                                    1,
                                    data -> onDismissResult(data)
                            );
                        }

                        private void onDismissResult(ResponseData data) {
                            if (!data.success()) {
                                ToastUtils.showShort(data.msg);
                                return;
                            }
                            // Nothing is torn down unless the quit call succeeded, so a failed
                            // quit leaves the float, the channels and the fleet state as they
                            // were.
                            fleetFloatShowing = false;
                            RtmManager.leaveChannel();
                            RtcManager.leaveChannel();
                            VoiceChatRoomUserData.breakTeamRoom();
                            VoiceChatRoomUserData.reSet();
                            VoiceChatRoomUserData.fleetRoomId = 0;
                            EasyFloat.a("fleet_float");
                            EasyFloat.d("fleet_float");
                            ChatRoomUtils.reset();
                            // isFromFleet and roomMode are set after the fleet state is cleared
                            // and before refreshRoomView, so the refresh sees this activity as
                            // back from a fleet room with mode 0.
                            VoiceChatRoomActivity.this.clearChatMessages();
                            VoiceChatRoomUserData.isFromFleet = true;
                            VoiceChatRoomActivity.this.roomMode = 0;
                            VoiceChatRoomActivity.this.refreshRoomView();
                        }

                        private void onFloatClicked(View view) {
                            try {
                                VoiceRoomApi.getFleetRoomToken(
                                        UserManager.getUserId(),
                                        String.valueOf(VoiceChatRoomUserData.fleetRoomId),
                                        VoiceChatRoomActivity.this,
                                        data -> onTokenResult(data)
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private void onTokenResult(ResponseData data) {
                            if (data.check()) {
                                // Only game types 1 and 2 open a room, but the float is closed for
                                // any type once the token check passes.
                                if (VoiceChatRoomUserData.fleetRoomGameType == 1) {
                                    enterRoomByTypeOne(VoiceChatRoomUserData.fleetRoomId, (VoiceTokenData) data.data);
                                } else if (VoiceChatRoomUserData.fleetRoomGameType == 2) {
                                    enterRoomByTypeTwo(VoiceChatRoomUserData.fleetRoomId, (VoiceTokenData) data.data);
                                }
                                EasyFloat.a("fleet_float");
                                EasyFloat.d("fleet_float");
                                fleetFloatShowing = false;
                            } else {
                                ToastUtils.showShort(data.msg);
                            }
                        }

                        @Override
                        public void a(View view) {
                            LogUtil.i("EasyFloat", "show");
                            ImageView icon = view.findViewById(R.id.circle_iv);
                            // The head image is reloaded only when a fleet name is set and the
                            // icon has a context.
                            if (icon != null && !TextUtils.isEmpty(VoiceChatRoomUserData.fleetName) && icon.getContext() != null) {
                                ImageLoadUtils.loadWithPlaceholder(getApplicationContext(), icon, VoiceChatRoomUserData.fleetImage, R.mipmap.icon_float_defalut);
                            }
                            if (tvName[0] != null) {
                                tvName[0].setText(VoiceChatRoomUserData.fleetName);
                            }
                            if (iconAnimator != null) {
                                iconAnimator.start();
                            }
                        }

                        @Override
                        public void b(View view) {
                            LogUtil.i("EasyFloat", "hide");
                            if (iconAnimator != null) {
                                iconAnimator.cancel();
                            }
                        }

                        @Override
                        public void a() {
                            LogUtil.i("EasyFloat", "dismiss");
                            // The head view reference is dropped on dismiss, and the animator is
                            // cancelled so it stops driving that view.
                            ivHead[0] = null;
                            if (iconAnimator != null) {
                                iconAnimator.cancel();
                            }
                        }

                        @Override
                        public void a(View view, MotionEvent event) {
                        }

                        @Override
                        public void b(View view, MotionEvent event) {
                        }

                        @Override
                        public void c(View view) {
                        }
                    }).a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterRoomByTypeOne(int roomId, VoiceTokenData token) {
        AudioController.getInstance().stop();
        // Both channel listeners are detached before the channels are left, so the leave steps no
        // longer reach this activity's handlers.
        RtcManager.unregisterChannelListener(rtcEventHandler);
        RtmManager.removeChannelListener(roomManager);
        RtcManager.leaveChannel();
        VoiceChatRoomUserData.reSet();
        RtmManager.leaveChannel();
        clearChatMessages();
        VoiceChatRoomUserData.showMusicFloat = false;
        reportGoinRoom("VoiceChatRoomActivity", extraTagB, String.valueOf(roomId));
        // The tone quality is written into shared static state before the next screen starts, so
        // that screen can read it as it opens.
        VoiceChatRoomUserData.audioProfileMusicQuality = token.getToneQuality();
        ImagePreviewRouter.toRoomTypeOne("VoiceChatRoomActivity", roomId, token).start(this);
    }

    /**
     * This keeps the same teardown as enterRoomByTypeOne; only the destination differs, and a
     * change to one sequence should be made in both.
     */
    private void enterRoomByTypeTwo(int roomId, VoiceTokenData token) {
        AudioController.getInstance().stop();
        RtcManager.unregisterChannelListener(rtcEventHandler);
        RtmManager.removeChannelListener(roomManager);
        RtcManager.leaveChannel();
        VoiceChatRoomUserData.reSet();
        RtmManager.leaveChannel();
        clearChatMessages();
        VoiceChatRoomUserData.showMusicFloat = false;
        reportGoinRoom("VoiceChatRoomActivity", extraTagB, String.valueOf(roomId));
        VoiceChatRoomUserData.audioProfileMusicQuality = token.getToneQuality();
        ImagePreviewRouter.toRoomTypeTwo("VoiceChatRoomActivity", roomId, token).start(this);
    }

    private void updateAnchorTaskFlag() {
        // roomDetail and its anchor task flag must be non-null; a null Integer here throws on
        // intValue(). Only a flag value of 1 sets isJoining.
        if (roomDetail.getShowAnchorTaskFlg().intValue() == 1) {
            isJoining = true;
        } else {
            isJoining = false;
        }
    }

    /**加载banner*/
    private void loadBannerActivities() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("type", 4);
        AppServices.fileApi.getAdList(
                JsonHelper.toJson(map),
                result -> onBannerListResult(result)
        );
    }

    private void onBannerListResult(ResponseList result) {
        // The banner area is shown only when the check passes; otherwise it is hidden.
        if (result.check()) {
            clBannerActivities.setVisibility(View.VISIBLE);
            List<com.drarerix.voice.data.AdListData> list = result.data;
            showBanner(list);
        } else {
            clBannerActivities.setVisibility(View.GONE);
        }
    }

    private void showBanner(List<AdListData> adListDataList) {
        try {
            banner.a(this)
                    .a(new BannerImageAdapter<AdListData>(adListDataList) {
                        @Override
                        public void a(BannerImageHolder holder, AdListData data, int position, int size) {
                            ImageLoadUtils.load(holder.a, data.getAdImageApp());
                        }
                    })
                    .a(new CircleIndicator(this), false)
                    .a(new OnBannerListener() {
                        @Override
                        public void a(Object data, int position) {
                            AdListData bannerData = (AdListData) data;
                            if (bannerData != null) {
                                // getTargetType() must be non-null. Target type 5 opens the gift
                                // popup with the target value, and every other type goes through
                                // JumpUtils.
                                if (bannerData.getTargetType().intValue() == 5) {
                                    showGiftBoomPopup(bannerData);
                                    return;
                                }
                                JumpUtils.jump(activityContext, bannerData.getTargetType().intValue(), bannerData.getTargetValue(), this.getClass().getSimpleName());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftBoomPopup(AdListData adListData) {
        // A null entry is ignored, so no popup opens.
        if (adListData == null) {
            return;
        }
        new XPopup.Builder(this)
                .e(true)
                .a(new GiftBoomPopup(this, roomId, adListData.getTargetValue()))
                .i();
    }

    private void showMusicFloat() {
        try {
            // With an empty play queue no float is created.
            if (AudioController.getInstance().getQueue().size() < 1) {
                return;
            }
            EasyFloat.a(activityContext).a(ShowPattern.CURRENT_ACTIVITY).a(SidePattern.RESULT_HORIZONTAL)
                    .a(81, 0, -DensityUtil2.dp2px(this, 60.0f)).a(5).a("music_float")
                    .a(R.layout.voice_music_float_view, view -> setMusicFloatLayout((View) view))
                    .a(true)
                    .a(new OnFloatCallbacks() {
                        @Override
                        public void a(boolean isCreate, String msg, View view) {
                            VoiceChatRoomActivity.this.wrapWithStatusBar(view);
                        }

                        @Override
                        public void a(View view) {
                            LogUtil.d("Music", "show......");
                        }

                        @Override
                        public void a() {
                        }

                        @Override
                        public void a(View view, MotionEvent event) {
                        }

                        @Override
                        public void b(View view) {
                        }

                        @Override
                        public void b(View view, MotionEvent event) {
                        }

                        @Override
                        public void c(View view) {
                        }
                    }).a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setMusicFloatLayout(View view) {
        LogUtil.d("Music", "setLayout");
    }
}

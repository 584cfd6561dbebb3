package com.drarerix.voice.ui.activity.voiceroom;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lxj.xpopup.a_2;
import com.lxj.xpopup.enums.PopupAnimation;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.j;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.GiftManagerData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.event.BindRoomEvent;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.NamingPopup;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.popuwindow.chatroom.CreateFleetPopup;
import com.drarerix.voice.popuwindow.chatroom.SingleChatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyMatchPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyWheatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.popuwindow.voice.VoiceInviteMicPopup;
import com.drarerix.voice.popuwindow.voice.VoiceUserUpMicPopup;
import com.drarerix.voice.ui.activity.chatroom.ApproachAnim;
import com.drarerix.voice.ui.activity.chatroom.RankingView;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * Voice room screen. It turns channel messages into chat rows and gift animations, runs the mic
 * invite and apply popups, and tears down the RTC/RTM session when the user leaves. Several
 * VoiceChatRoomUserData fields are static, so they must be reset here on exit or the next room
 * starts with stale ids.
 */
@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, ItemClickSetter, VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener, GiftSendPresenter.GiftPackageListener {
    @BindView(R.id.fl_all_room)
    FrameLayout flAllRoomLayout;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_chat_room_bg)
    ImageView mIvRoomBg;
    @BindView(R.id.rv_chat)
    RecyclerView mRvChat;
    @BindView(R.id.svg_a_iv)
    SVGAImageView mSvgAImageViewBg;
    private VoiceRoomAdapter roomAdapter;
    private VoiceChatRoomAdapter chatAdapter;
    private MGridLayoutManager chatLayoutManager;
    private SingleChatPopup singleChatPopup;
    private VoiceGiftListPopup giftListPopup;
    private VoiceApplyMatchPopup applyMatchPopup;
    private VoiceApplyWheatPopup applyWheatPopup;
    private CreateFleetPopup createFleetPopup;
    private VoiceFleetListBottomPopup fleetListPopup;
    private GiftExhibitionManager chatRoomHelper2;
    public VoiceBottomBar bottomBar;
    RankingView rankingView;
    ApproachAnim approachAnim;
    private io.reactivex.disposables.b listDisposable;
    private RtmChannelMessageListener roomManager;
    private ObjectAnimator iconAnimator;
    private TopFloating topFloating;
    private com.opensource.svgaplayer.g svgaParser;
    private String extraTagB;
    private boolean isFlagI = false;
    private boolean isAtBottom = true;
    boolean isOrderRoom;
    private boolean isActive = true;
    /**
     * SVGA decode cache, keyed by remote URL or asset name, so each animation is parsed only once.
     */
    private ArrayMap<String, j> floatViews = new ArrayMap<>();
    /**
     * Set in onUserLeaveHint and cleared in onResume. While it is true, gift animations are
     * skipped.
     */
    boolean isFlagU = false;
    private boolean applyAllowed = true;
    /**
     * 30000 ms, which is 30 seconds.
     */
    private long timeoutMillis = 30000L;
    private boolean fleetFloatShowing = false;
    private long openMicStartTime;
    private int micSpeakSeconds = 0;
    /**
     * Naming state of the latest gift message. It is -1 unless the current user sent that gift.
     */
    private int currentState = -1;

    @Override
    public void onMessage(VoiceChatRoomMessage message) {
        try {
            LogUtil.debug("VoiceChatRoomActivity", "handlerRTMAction Mn:" + message.getMn());
            if (message != null) {
                if (CollectionUtils.isEmpty(message.getBodys())) {
                    return;
                }
                List<VoiceChatRoomMessage.BodyBean> body = message.getBodys();
                // Only message number 10045 (gifts) is handled; every other number is ignored.
                // Messages with an empty body list return early.
                switch (message.getMn()) {
                    case 10045:
                        SweetArrayList<VoiceChatRoomData> models = new SweetArrayList<>();
                        Iterator iterator = body.iterator();
                        while (iterator.hasNext()) {
                            VoiceChatRoomMessage.BodyBean bodyBean = (VoiceChatRoomMessage.BodyBean) iterator.next();
                            VoiceChatRoomData model = new VoiceChatRoomData();
                            model.setVisitor(bodyBean.getVisitor2());
                            model.setUser(bodyBean.getUser());
                            // Guid -1 marks a row with no receiver. It becomes message type 10 and
                            // plays no animation.
                            if (bodyBean.getGuid() == -1) {
                                model.setMessageType(10);
                            } else {
                                // Uid is compared as a string because UserManager.getUserId()
                                // returns a String.
                                if (String.valueOf(bodyBean.getUid()).equals(UserManager.getUserId())) {
                                    currentState = bodyBean.getNaming();
                                } else {
                                    currentState = -1;
                                }
                                model.setMessageType(9);
                                playGiftSvga(bodyBean.getUser(), bodyBean.getUid(), bodyBean.getGuid(), bodyBean.getReceiverName(), bodyBean.getGiftId(), bodyBean.getGiftName(), bodyBean.getGiftNum(), bodyBean.getGiftIcon(), bodyBean.getGiftGif(), bodyBean.getGiftType(), currentState, true, bodyBean.getGiftExtraData(), bodyBean.getCharm());
                            }
                            // Charm is updated for every body, including guid -1, before the row
                            // is filled in.
                            updateCharm(bodyBean.getGuid(), bodyBean.getCharm());
                            model.setGiftId(bodyBean.getGiftId());
                            model.setGiftName(bodyBean.getGiftName());
                            model.setGiftIcon(bodyBean.getGiftIcon());
                            model.setGiftNum(bodyBean.getGiftNum());
                            model.setRoomFlag(bodyBean.getRoomFlag());
                            model.setReceiverName(bodyBean.getReceiverName());
                            model.setReceiverEaseUid(bodyBean.getReceiverEaseUid());
                            model.setGuid(bodyBean.getGuid());
                            model.setUid(bodyBean.getUid());
                            model.setCharm(bodyBean.getCharm());
                            model.setBoxIcon(bodyBean.getBoxIcon());
                            model.setBoxNum(bodyBean.getBoxNum());
                            model.setGiftType(bodyBean.getGiftType());
                            models.add(model);
                        }
                        // All rows from one message are added in a single call, not one by one.
                        addMessages(models);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpMicPopup(String userId, String targetId, String targetPhoto) {
        a_2.a builder = new a_2.a(this).d(Boolean.valueOf(true)).e(true);
        VoiceUserUpMicPopup upMicPopup = new VoiceUserUpMicPopup(this, targetPhoto, new VoiceUserUpMicPopup.UpMicListener() {
            @Override
            public void onAgree() {
                AppServices.httpApi.sendInvite(userId, targetId, 0, String.valueOf(VoiceChatRoomUserData.roomId), data -> onInviteResult(data));
            }

            private static void onInviteResult(ResponseData data) {
                if (data.success()) {
                    ToastUtils.showShort("您已同意上麦邀请");
                } else {
                    ToastUtils.showShort(data.msg);
                }
            }

            @Override
            public void onRefuse() {
                reportBuryingPoint("refuse_mic");
            }
        });
        builder.a(upMicPopup).i();
    }

    private void scheduleInviteCheck() {
        // Posted on the chat list so the check runs 3000 ms later on the main thread.
        mRvChat.postDelayed(this::checkInviteMic, 3000L);
    }

    private void checkInviteMic() {
        // Runs at most once per invite. fromInvitePop is cleared before the popup shows, so a
        // second check does nothing.
        if (VoiceChatRoomUserData.fromInvitePop && VoiceChatRoomUserData.checkVoiceWheatPositionStatus()) {
            // An order room reads mic slot 1; other rooms read slot 0.
            VoiceMemberData vData = isOrderRoom ? VoiceChatRoomUserData.voiceHeadData.get(1).getMemberData() : VoiceChatRoomUserData.voiceHeadData.get(0).getMemberData();
            VoiceChatRoomUserData.fromInvitePop = false;
            a_2.a builder = new a_2.a(this).d(Boolean.valueOf(true)).e(true);
            VoiceInviteMicPopup invitePopup = new VoiceInviteMicPopup(this, vData, new VoiceInviteMicPopup.OnInviteMicListener() {
                @Override
                public void onConfirm() {
                    AppServices.httpApi.applyMic(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), VoiceChatRoomActivity.this, data -> onInviteResponse(data));
                }

                private void onInviteResponse(ResponseData data) {
                    if (data.success()) {
                        // After a successful apply, this stops further apply requests from this
                        // screen.
                        applyAllowed = false;
                        ToastUtils.showShort("申请成功");
                    } else {
                        ToastUtils.showShort(data.msg);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            builder.a(invitePopup).i();
        }
    }

    private void updateRoomBackground(String roomBg, String svga) {
        if (!TextUtils.isEmpty(roomBg)) {
            ImageLoadUtils.loadImageWithDrawable(this, mIvRoomBg, roomBg, R.mipmap.bg_chat_room);
            if (rankingView != null) {
                rankingView.setRoomId(roomBg);
            }
        }
        // When svgaParser is still null, a non-empty svga URL is silently ignored.
        if (!TextUtils.isEmpty(svga)) {
            if (svgaParser != null) {
                try {
                    svgaParser.a(new URL(svga), new com.opensource.svgaplayer.g.d() {
                        @Override
                        public void a(j videoItem) {
                            // The first decoded item for a URL is kept, and later decodes of the
                            // same URL reuse it.
                            if (!floatViews.containsKey(svga)) {
                                floatViews.put(svga, videoItem);
                            }
                            mSvgAImageViewBg.a(0);
                            mSvgAImageViewBg.a(VoiceChatRoomActivity.this.floatViews.get(svga));
                            mSvgAImageViewBg.c();
                        }

                        @Override
                        public void a() {
                            LogUtil.info("VoiceChatRoomActivity", "SVGAParser onComplete: ");
                        }
                    }, null);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mSvgAImageViewBg.d();
        }
    }

    private void playGiftSvga(VoiceMemberData vData, int uid, int guid, String targetName, int giftId, String giftName, int giftNum, String giftIcon, String giftSvgaUrl, int giftType, int naming, boolean showFloat, List<VoiceGiftExtraData> extraDatas, int charm) {
        // No gift animation plays while the user has left the screen, because the overlay views
        // were cleared in onUserLeaveHint.
        if (isFlagU) {
            return;
        }
        chatRoomHelper2.showGiftSvga(vData, charm, showFloat, extraDatas, uid, guid, targetName, giftId, giftName, giftNum, giftIcon, giftSvgaUrl, giftType, naming, data -> showNamingFromGift(guid, data));
    }

    /**
     * The guid captured when the gift played is used as the naming target, not a value from the
     * callback data.
     */
    private void showNamingFromGift(int targetId, GiftManagerData data) {
        showNamingPopup(targetId, data.giftId, data.finalGetNickName);
    }

    private void playAllRoomGift(VoiceMemberData vData, int uid, int guid, String targetName, int giftId, int giftNum, String svgaUrl, int giftCount, List<VoiceGiftExtraData> extraDatas) {
        if (isFlagU) {
            return;
        }
        chatRoomHelper2.showAllRoomGift(vData, extraDatas, uid, guid, targetName, giftId, giftNum, svgaUrl, giftCount, data -> showNamingFromGiftEvent(guid, data));
    }

    private void showNamingFromGiftEvent(int targetId, GiftManagerData data) {
        showNamingPopup(targetId, data.giftId, data.finalGetNickName);
    }

    private void showNamingPopup(int targetId, int giftId, String targetName) {
        // Closes the gift list before the naming popup opens so the two popups do not stack.
        if (giftListPopup != null) {
            giftListPopup.I();
        }
        a_2.a builder = new a_2.a(this).d(Boolean.valueOf(false)).b(Boolean.valueOf(false)).a(Boolean.valueOf(false)).e(true).a(PopupAnimation.ScaleAlphaFromCenter);
        NamingPopup popup = new NamingPopup(this, Long.valueOf(targetId), giftId, targetName);
        builder.a(popup).i();
    }

    private void setAcousticWave(SVGAImageView iconView) {
        // Returns early when there is no view or when iconView.a() is true.
        if (iconView == null || iconView.a()) {
            return;
        }
        LogUtil.debug("VoiceChatRoomActivity", "setAcousticWave");
        // Loading and playback run on the UI thread, because callers may not be on it.
        runOnUiThread(() -> loadAcousticWave(iconView));
    }

    private void loadAcousticWave(SVGAImageView iconView) {
        String assetName = "shengbo_white.svga";
        // Decoded from assets only the first time; later calls reuse the cached item.
        if (floatViews.containsKey(assetName)) {
            iconView.a(1);
            iconView.a(floatViews.get(assetName));
            iconView.a(0, true);
        } else {
            svgaParser.a(assetName, new com.opensource.svgaplayer.g.d() {
                @Override
                public void a(j videoItem) {
                    LogUtil.debug("VoiceChatRoomActivity", "setAcousticWave decodeFromAssets onComplete " + videoItem.b());
                    if (!floatViews.containsKey(videoItem)) {
                        floatViews.put(assetName, videoItem);
                    }
                    iconView.a(1);
                    iconView.a(videoItem);
                    iconView.a(0, true);
                }

                @Override
                public void a() {
                    LogUtil.debug("VoiceChatRoomActivity", "setAcousticWave decodeFromAssets onError ");
                }
            }, null);
        }
    }

    private void showFloatPermissionTips() {
        DialogHelper.showTipsPopup("提醒", "暂未开启悬浮窗权限，打开后才可使用小窗口哦", "去开启", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                com.lzf.easyfloat.d.b.a(VoiceChatRoomActivity.this, bool -> onFloatPermission(bool));
            }

            @Override
            public void onCancel() {
                // Must be false before finish so the lifecycle hooks post StopServiceEvent rather
                // than BindRoomEvent.
                isActive = false;
                AudioController.getInstance().stop();
                RtcManager.unregisterChannelListener(rtcEventHandler);
                RtcManager.leaveChannel();
                // The quit request's result is ignored. Teardown and finish go ahead whether or
                // not it succeeds.
                AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, data -> onResult(data));
                RtmManager.removeChannelListener(roomManager);
                RtmManager.leaveChannel();
                RtmManager.logout();
                clearChatMessages();
                // Clears the static room and fleet ids so the next room does not reuse them.
                VoiceChatRoomUserData.roomId = 0;
                VoiceChatRoomUserData.fleetId = 0;
                VoiceChatRoomUserData.fleetRoomId = 0;
                VoiceChatRoomUserData.isFromFleet = false;
                VoiceChatRoomUserData.showMusicFloat = false;
                finish();
            }

            private static void onResult(ResponseData data) {
            }

            private static void onFloatPermission(boolean b) {
            }
        });
    }

    private void scheduleBusyTips() {
        runOnUiThread(this::showRoomBusyDialog);
    }

    /**
     * Both buttons leave the room; the dialog only delays the exit until the user taps.
     */
    private void showRoomBusyDialog() {
        DialogHelper.showTipsPopup("提示", "加入房间，请稍后重试一下", "确定", "退出", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                exitRoom();
            }

            @Override
            public void onCancel() {
                exitRoom();
            }
        });
    }

    private void exitRoom() {
        // Cleared first so the onPause and onStop handlers that run after finish() post
        // StopServiceEvent.
        isActive = false;
        AudioController.getInstance().stop();
        RtcManager.unregisterChannelListener(rtcEventHandler);
        RtcManager.leaveChannel();
        AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, data -> ignoreResponseSecond(data));
        // breakTeamRoom runs before reSet, while the team and room data are still set.
        VoiceChatRoomUserData.breakTeamRoom();
        VoiceChatRoomUserData.reSet();
        RtmManager.removeChannelListener(roomManager);
        RtmManager.leaveChannel();
        RtmManager.logout();
        clearChatMessages();
        VoiceChatRoomUserData.isService = false;
        VoiceChatRoomUserData.showMusicFloat = false;
        AppConstants.eventBus.post(new StopServiceEvent());
        // roomId is cleared after quitRoom and the RTM teardown have already read it.
        VoiceChatRoomUserData.roomId = 0;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets gift animations play again after returning from the background.
        isFlagU = false;
        // Whether onStop and handleFinishing post BindRoomEvent (true) or StopServiceEvent
        // (false). Both exit paths set this to false before finishing.
        if (bottomBar != null) {
            bottomBar.refreshUnreadCount();
        }
        if (com.lzf.easyfloat.a_2.b("voice_float")) {
            com.lzf.easyfloat.a_2.a("voice_float");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when finishing. It posts the service event and releases the animations before
        // the activity stops.
        handleFinishing();
        try {
            // The scheduler and the pending match requests are shared state, so they are cleared
            // only when the activity is finishing, not on every pause.
            if (isFinishing()) {
                shutdownScheduler();
                if (VoiceChatRoomUserData.requestMatchUser.size() > 0) {
                    VoiceChatRoomUserData.requestMatchUser.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts an event only after the user has left via home and the easyfloat check on this
        // activity passes. The event depends on whether the session is still active.
        if (isFlagU && com.lzf.easyfloat.d.b.a(this)) {
            if (isActive) {
                AppConstants.eventBus.post(new BindRoomEvent());
            } else {
                AppConstants.eventBus.post(new StopServiceEvent());
            }
        }
        // approachAnim and topFloating may already be null here, because handleFinishing nulls
        // them.
        ApproachAnim anim = approachAnim;
        if (anim != null) {
            anim.stopApproach(true);
        }
        TopFloating floating = topFloating;
        if (floating != null) {
            floating.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Each release step is guarded, and any exception is only printed, so one failure skips
        // the steps after it.
        super.onDestroy();
        try {
            if (upperWheatTimer != null) {
                upperWheatTimer.cancel();
            }
            if (chatRoomHelper2 != null) {
                chatRoomHelper2.release();
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                }
                if (flAllRoomLayout != null) {
                    flAllRoomLayout.removeAllViews();
                }
            }
            if (listDisposable != null && !listDisposable.isDisposed()) {
                listDisposable.dispose();
            }
            dismissPopups();
            stopMicTimer();
            stopMicOpenTimer();
            shutdownScheduler();
            // Reports speaking time before micSpeakSeconds is reset; reversing these two lines
            // would report zero.
            reportMicSpeakTime();
            micSpeakSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only popups that are created and for which K() is true. The gift list and naming
     * popups are not handled here.
     */
    private void dismissPopups() {
        try {
            if (createFleetPopup != null && createFleetPopup.K()) {
                createFleetPopup.I();
            }
            if (applyWheatPopup != null && applyWheatPopup.K()) {
                applyWheatPopup.I();
            }
            if (fleetListPopup != null && fleetListPopup.K()) {
                fleetListPopup.I();
            }
            if (singleChatPopup != null && singleChatPopup.K()) {
                singleChatPopup.I();
            }
            if (applyMatchPopup != null && applyMatchPopup.K()) {
                applyMatchPopup.I();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Marks the screen as backgrounded by the user. The gift helper is released and its
        // overlay views removed so nothing plays off screen.
        isFlagU = true;
        if (chatRoomHelper2 != null) {
            chatRoomHelper2.release();
            if (mFrameLayout != null) {
                mFrameLayout.removeAllViews();
            }
            if (flAllRoomLayout != null) {
                flAllRoomLayout.removeAllViews();
            }
        }
    }

    private void handleFinishing() {
        if (isFinishing()) {
            if (com.lzf.easyfloat.d.b.a(this)) {
                if (isActive) {
                    AppConstants.eventBus.post(new BindRoomEvent());
                } else {
                    AppConstants.eventBus.post(new StopServiceEvent());
                }
            }
            if (approachAnim != null) {
                approachAnim.stop();
                // Nulled so that onStop and later calls skip this already stopped instance.
                approachAnim = null;
            }
            if (topFloating != null) {
                topFloating.hide();
                topFloating = null;
            }
            if (chatRoomHelper2 != null) {
                chatRoomHelper2.release();
            }
        }
    }
}

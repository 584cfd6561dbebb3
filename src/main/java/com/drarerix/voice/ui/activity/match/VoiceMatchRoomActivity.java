/*
 * Runs a one-to-one voice match call: it shows the other party, joins the call's messaging and
 * audio channels, lets the user mute, toggle the mic, follow the other party and buy call time,
 * and tears everything down on hang-up or on server messages. initViews reads the match data and
 * token from the intent, then starts a chain: RTM login, then joining the RTM channel, then
 * entering the RTC channel and loading room detail and follow state. Loading room detail starts
 * the call timer and puts the user on the mic if their id is on a mic seat. State is shared
 * through static members of RtmManager, RtcManager and VoiceChatRoomUserData, which are reset on
 * entry and cleared on exit. Failures from any step funnel into one dialog whose buttons both call
 * exitRoom.
 */
package com.drarerix.voice.ui.activity.match;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.match.VoiceMatchRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.UserFollowInfoData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchRechargeData;
import com.drarerix.voice.data.match.VoiceMatchRechargeInfo;
import com.drarerix.voice.data.match.WalletInfoData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceMicBitData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmChannelMessageListener;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * The view fields below are assigned by VoiceMatchRoomActivity_ViewBinding. Channel messages reach
 * this class through the MessageCallback methods onMessage and onBodyMessage.
 */
@Layout2(layoutId = R.layout.activity_voice_match_room)
public class VoiceMatchRoomActivity extends BaseActivity implements RtmChannelMessageListener.MessageCallback {
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.tv_match_follow)
    TextView tvMatchFollow;
    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.iv_match_mic)
    ImageView ivMatchMic;
    @BindView(R.id.iv_match_mute)
    ImageView ivMatchMute;
    @BindView(R.id.iv_match_hangup)
    ImageView ivMatchHangup;
    @BindView(R.id.chronometer_match_time)
    Chronometer chronometerTime;
    @BindView(R.id.rv_goods)
    RecyclerView mRecyclerView;
    private VoiceMatchRoomAdapter adapter;
    /**
     * A value of 0 shows the follow button and any other value hides it. requestFollow sends
     * followFlag 0 when this is 1, and 1 otherwise.
     */
    private int followState;

    /**
     * This is the RecyclerView width divided by the goods count, capped at 3 columns. For example,
     * 900 px with 5 goods gives 300 px, and 900 px with 2 goods gives 450 px.
     */
    private int goodsItemWidth;
    /**
     * Counted up once per chronometer tick and never reset by this class.
     */
    private int timerSeconds = 0;
    /**
     * Flipped by toggleMic, and it picks the mic icon.
     */
    private boolean micOn = false;
    /**
     * Playback mute state, flipped by initStateManager.
     */
    private boolean muted;
    /**
     * Read from the intent extra "data". Without it the activity finishes in initViews.
     */
    private VoiceMatchCmdMessageData matchData;
    /**
     * Read from the intent extra "voiceTokendata". It supplies the RTM token and the channel code
     * used for both channels.
     */
    private VoiceTokenData voiceToken;
    private VoiceRoomDetailData roomDetail;
    private RtmChannelMessageListener presenter;
    private int chatRoomId;
    /**
     * Stays null until onWalletInfoLoaded succeeds. Until then onItemClick refuses every purchase.
     */
    private WalletInfoData walletInfo;

    @Override
    protected boolean isFullScreen(){
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        matchData = (VoiceMatchCmdMessageData) getIntent().getSerializableExtra("data");
        voiceToken = (VoiceTokenData) getIntent().getSerializableExtra("voiceTokendata");

        // Finishing and returning here keeps every later step from running without match data.
        if (matchData == null) {
            finish();
            return;
        }

        //如果是被连麦的
        if (matchData.getAcceptUser()!=null&&matchData.getAcceptUser().getUserId().toString().equals(UserManager.getUserId()) && matchData.getMatchingFreeState() == 1) {
            // Hidden only when the current user is the accepting user and matchingFreeState is 1.
            // In that case they can neither hang up nor buy time here.
            ivMatchHangup.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data. layoutGoodsList adds the goods once the server answers.
        adapter = new VoiceMatchRoomAdapter(null);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);

        // Order matters: listeners are wired before resetAndInitRtm starts the login chain.
        // initPresenter runs last, after the wallet, goods and RTM requests are already sent.
        loadWalletInfo();

        showMatchUserInfo();

        releaseResources();

        resetAndInitRtm();

        loadRechargeGoods();

        initPresenter();
    }

    /**
     * Fast repeat clicks are ignored. A purchase dialog appears only when wallet info is loaded
     * and payDuration is 1. The minutes shown are value / 60, so a value of 1800 reads as 30
     * minutes.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) return;
        List<VoiceMatchRechargeData> data = this.adapter.getData();
        VoiceMatchRechargeData selectedItem = data.get(position);
        if (walletInfo != null && walletInfo.getPayDuration() == 1) {
            DialogHelper.showTwoButtonDialog("您确定购买" + selectedItem.getValue() / 60 + "分钟连麦时间吗？", "确定", "取消",
                    () -> {
                        buyGoods(selectedItem);
                    },
                    VoiceMatchRoomActivity::emptyCallback);
        } else {
            ToastUtils.showShort("不可购买时长");
        }
    }

    private void buyGoods(VoiceMatchRechargeData selectedItem) {
        requestBuyGoods(selectedItem.getId());
    }

    @Override
    protected void initData() {
        super.initData();

        // rtm管理者，及消息监听
        RtmManager.channelListeners.clear();
        RtmManager.addChannelListener(presenter);

        // voiceRoomListener turns RTC errors and connection changes into dialogs.
        RtcManager.registerChannelListener(voiceRoomListener);
    }

    /**
     * Despite the name, this only wires the click handlers for follow, mic, mute and hang-up, plus
     * the chronometer tick handler.
     */
    private void releaseResources() {
        tvMatchFollow.setOnClickListener(this::onFollowClick);
        ivMatchMic.setOnClickListener(this::onRetryClicked);
        ivMatchMute.setOnClickListener(this::initStateManager);
        ivMatchHangup.setOnClickListener(this::wrapWithStatusBar);
        chronometerTime.setOnChronometerTickListener(this::onTimerTick);
    }

    private void onFollowClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        requestFollow();
    }

    private void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        checkRecordPermission();
    }

    /**
     * Mutes or restores what the user hears, not their own mic. Muting sets both playback and
     * mixing volume to 0. Unmuting restores both to the static VoiceChatRoomUserData.musicVolume.
     */
    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        if (!muted) {
            ivMatchMute.setImageResource(R.mipmap.ic_match_mute);
            //设置播放音量
            RtcManager.adjustPlaybackSignalVolume(0);
            //设置音乐音量
            RtcManager.adjustAudioMixingPlayoutVolume(0);

            muted = true;
        } else {
            ivMatchMute.setImageResource(R.mipmap.ic_match_unmute);
            muted = false;

            int v = VoiceChatRoomUserData.musicVolume;
            //设置播放音量
            RtcManager.adjustPlaybackSignalVolume(v);
            //设置音乐音量
            RtcManager.adjustAudioMixingPlayoutVolume(v);
        }
    }

    /**
     * Hang-up: exitRoom, and the activity finishes when the quit request answers.
     */
    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        exitRoom();
    }

    /**
     * Replaces the chronometer's own text with this counter. For example, after 75 ticks it shows
     * DateTimeUtils.formatSeconds(75).
     */
    private void onTimerTick(Chronometer chronometer) {
        timerSeconds++;
        chronometer.setText(DateTimeUtils.formatSeconds(timerSeconds));
    }

    /**
     * Shows the other party: the sender when the current user is the accepting user, otherwise the
     * accepting user. The avatar is loaded only when its URL is non-empty. Any exception, such as
     * a missing user, is printed and leaves the views unchanged.
     */
    private void showMatchUserInfo() {
        try {
            if (matchData.getAcceptUser().getUserId().toString().equals(UserManager.getUserId())) {
                if (!TextUtils.isEmpty(matchData.getSendUser().getUserIcon())) {
                    ImageLoadUtils.loadImageCenterCropCachedAlt(sivUserAvatar, matchData.getSendUser().getUserIcon());
                }
                tvMatchName.setText(matchData.getSendUser().getNickName());
            }else {
                if (!TextUtils.isEmpty(matchData.getAcceptUser().getUserIcon())) {
                    ImageLoadUtils.loadImageCenterCropCachedAlt(sivUserAvatar, matchData.getAcceptUser().getUserIcon());
                }
                tvMatchName.setText(matchData.getAcceptUser().getNickName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Called only from onRoomDetailLoaded, so the timer runs only after room detail arrives.
        chronometerTime.start();
    }

    /**
     * Reset user data and init rtm.
     */
    private void resetAndInitRtm() {
        // Static user data is cleared before login so state from an earlier room does not carry
        // over.
        VoiceChatRoomUserData.reSet();
        initRtm();
    }

    private void onRtmLoggedIn() {
        // The RTM login callback may arrive off the main thread, so joining is posted to the UI
        // thread.
        runOnUiThread(
                () -> {
                    joinRtmChannel();
                }
        );
    }

    /**
     * An empty channel code makes this return silently, with no failure dialog. On a successful
     * join it enters the RTC channel and loads room detail. A failed join shows the failure
     * dialog.
     */
    private void joinRtmChannel() {
        if (!TextUtils.isEmpty(voiceToken.getChannelCode())) {
            RtmManager.joinChannel(voiceToken.getChannelCode(), new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    /* rtm 频道加入成功 */
                    LogUtil.d("VoiceMatchActivity", "rtm joinChannel onSuccess");

                    enterVoiceRoomOnUi(voiceToken);

                    loadRoomDetail();

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    /* rtm 频道加入失败 */
                    LogUtil.e("VoiceMatchActivity", "rtm joinChannel onFailure errorInfo:" + errorInfo.toString());
                    showJoinFailed();
                }
            });
        }
    }

    private void loadRoomDetail() {
        // Two independent requests go out here. The first fetches room detail for the match's
        // child room. The second fetches follow state for the other party's id, chosen the same
        // way as in showMatchUserInfo.
        httpApi.getRoomDetail(matchData.getChildRoomId(), UserManager.getUserInfo().userId, 1, this, this::onRoomDetailLoaded);
        Map youMi = new HashMap();
        youMi.put("toUserId", matchData.getAcceptUser().getUserId().toString().equals(UserManager.getUserId()) ? matchData.getSendUser().getUserId().intValue() : matchData.getAcceptUser().getUserId().intValue());
        //获取关注状态
        AppServices.fileApi.getUserFollowInfo(AppServices.gson.toJson(youMi), this::onFollowStateLoaded);
    }

    /**
     * A failed check shows the failure dialog. On success the timer starts even when there are no
     * mic seats. The loop below acts only on the first seat whose member id equals the current
     * user: it sets client role 1, then unmutes local audio 200 ms later.
     */
    private void onRoomDetailLoaded(ResponseData data) {
        if (!data.check()) {
            showJoinFailed();
            return;
        }

        roomDetail = (VoiceRoomDetailData) data.data;
        chatRoomId = roomDetail.getRoom().getChatRoomId();
        startTimer();
        if (roomDetail.getMicBit() == null || roomDetail.getMicBit().size() < 1)
            return;

        for (VoiceMicBitData voiceMicBitData : roomDetail.getMicBit()) {
            //比对用户ID，若是自己则上麦
            if (voiceMicBitData != null) {
                if (TextUtils.equals(String.valueOf(voiceMicBitData.getMemberId()), UserManager.getUserId())) {
                    RtcManager.setClientRole(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RtcManager.muteLocalAudio(false);
                        }
                    },200L);
                    break;
                }
            }
        }

    }

    /**
     * A failure shows the server message. When data is missing, the follow button keeps its layout
     * state.
     */
    private void onFollowStateLoaded(ResponseData data) {
        if (!data.success()) {
            ToastUtils.showShort(data.msg);
            return;
        }

        if (data.data == null)
            return;

        UserFollowInfoData info = (UserFollowInfoData) data.data;
        followState = info.getIsFollow();
        if (followState == 0) {
            tvMatchFollow.setBackgroundResource(R.mipmap.ic_follow);
            tvMatchFollow.setText("关注");
        } else {
            tvMatchFollow.setVisibility(View.GONE);
        }
    }

    private void enterVoiceRoomOnUi(VoiceTokenData voiceToken) {
        // Called from an RTM callback, so entering RTC is posted to the UI thread.
        runOnUiThread(
                () -> enterVoiceRoom(voiceToken)
        );
    }

    /**
     * 进入聊天室
     */
    private static void enterVoiceRoom(VoiceTokenData voiceToken) {
        RtcManager.initEngine();

        RtcManager.joinTeamChannel(voiceToken, voiceToken.getChannelCode(), UserManager.getUserInfo().userId);

        VoiceChatRoomUserData.voiceRoomType = 3;

        RtcManager.adjustPlaybackSignalVolume(100);
    }


    /**
     * 退出聊天室
     */
    private void exitRoom() {
        AudioController.getInstance().stop();
        httpApi.quitRoom(UserManager.getUserId(), String.valueOf(matchData.getChildRoomId()), 1, this::onExitRoomResponse);
        RtmManager.logout();
        RtcManager.leaveChannel();
        VoiceChatRoomUserData.breakTeamRoom();
        VoiceChatRoomUserData.reSet();
        RtmManager.leaveChannel();
    }


    private void onExitRoomResponse(ResponseData data) {
        // Finishes whatever the response says.
        finish();
    }

    private void showJoinFailed() {
        // Callers include RTM and RTC callbacks, so the dialog is posted to the UI thread.
        runOnUiThread(
                this::showJoinFailedDialog
        );

    }

    private void showJoinFailedDialog() {
        // Both buttons call exitRoom, so dismissing the dialog either way leaves the call.
        DialogHelper.showTipsPopup("提示","加入房间，请稍后重试一下","确定","退出",new CommonTipsPopup.ActionListener(){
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

    /**
     * The target is the other party. followFlag inverts followState: state 0 sends 1, state 1
     * sends 0.
     */
    private void requestFollow() {
        Map youMi = new HashMap();
        youMi.put("fromUserId", UserManager.getUserId());
        youMi.put("toUserId", matchData.getAcceptUser().getUserId().toString().equals(UserManager.getUserId()) ? matchData.getSendUser().getUserId().intValue() : matchData.getAcceptUser().getUserId().intValue());
        youMi.put("followFlag", followState == 1 ? 0 : 1);
        AppServices.fileApi.followUser(AppServices.gson.toJson(youMi), (DataResponseListener<Object>) this::onFollowResponse);
    }

    private void onFollowResponse(ResponseData data) {
        if (!data.success()) {
            ToastUtils.showShort(data.msg);
            return;
        }
        // The button is hidden on any success, whichever flag was sent.
        tvMatchFollow.setVisibility(View.GONE);
    }

    private void loadRechargeGoods() {
        // The request body is an empty JSON object.
        HashMap youMi = new HashMap();
        AppServices.fileApi.getVoiceMatchGoods(AppServices.gson.toJson(youMi), this::onRechargeInfoLoaded);
    }

    /**
     * When the check fails or no goods come back, the list stays empty. Layout is posted so the
     * RecyclerView has a measured width before it is divided.
     */
    private void onRechargeInfoLoaded(ResponseData data) {
        if (!data.check()) {
            return;
        }
        if (((VoiceMatchRechargeInfo) data.data).getGoods() == null || ((VoiceMatchRechargeInfo) data.data).getGoods().isEmpty()) {
            return;
        }

        mRecyclerView.post(() -> layoutGoodsList(data));
    }

    private void layoutGoodsList(ResponseData data) {
        // With fewer than 3 goods, each item shares the width equally. The size is never 0 here
        // because empty lists return earlier.
        if (((VoiceMatchRechargeInfo) data.data).getGoods().size() >= 3) {
            goodsItemWidth = mRecyclerView.getWidth() / 3;
        } else {
            goodsItemWidth = mRecyclerView.getWidth() / ((VoiceMatchRechargeInfo) data.data).getGoods().size();
        }
        adapter.setItemWidth(goodsItemWidth);
        adapter.addData(((VoiceMatchRechargeInfo) data.data).getGoods());
    }

    private void requestBuyGoods(Long goodsId) {
        Map youMi = new HashMap();
        youMi.put("goodsId", goodsId);
        AppServices.fileApi.payVoiceMatchOrder(AppServices.gson.toJson(youMi), this::onBuyResult);
    }

    /**
     * A diamond balance error opens the wallet screen, and other failures show the server message.
     * Success reloads wallet info so payDuration stays current.
     */
    private void onBuyResult(ResponseData data) {
        if (!data.success()) {
            if (data.diamondBalanceError()) {
                AppServices.activityRouter.openWallet("VoiceMatchActivity")
                        .open(this);
            } else {
                ToastUtils.showShort(data.msg);
            }
        } else {
            loadWalletInfo();
            ToastUtils.showShort("购买成功");
        }
    }


    /**
     * Check record permission.
     */
    private void checkRecordPermission() {
        // If this call returns true, toggleMic runs at once. Otherwise the callback's first method
        // toggles only when allGranted is true, and its second method shows a toast.
        if (com.b.a.r.a(activityContext, Manifest.permission.RECORD_AUDIO)) {
            toggleMic();
        } else {
            com.b.a.r.a(activityContext)
                    .a(Manifest.permission.RECORD_AUDIO)
                    .a(new com.b.a.c() {
                        @Override
                        public void a(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                toggleMic();
                            }
                        }

                        @Override
                        public void b(List<String> permissions, boolean denied) {
                            ToastUtils.showShort("说话需要录音权限");
                        }
                    });
        }
    }

    private void toggleMic() {
        // micOn is passed straight to muteLocalAudio and then picks the icon. Starting from false,
        // the first tap sends true and shows the open-mic icon.
        micOn = !micOn;
        if (micOn) {
            RtcManager.muteLocalAudio(true);
        } else {
            RtcManager.muteLocalAudio(false);
        }

        ivMatchMic.setImageResource(micOn ? R.mipmap.ic_match_open_mic : R.mipmap.ic_match_close_mic);
    }

    /**
     * Any RTC error shows the join-failed dialog. A connection state change with reason code 3
     * shows a separate dialog, and every other reason is ignored.
     */
    private RtcManager.RtcEventHandler voiceRoomListener = new RtcManager.RtcEventHandler() {
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

        }

        @Override
        public void onError(int err) {
            showJoinFailed();
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            if (reason == 3) {
                runOnUiThread(this::showCannotEnterDialog
                );
            }
        }

        private void showCannotEnterDialog() {
            // Both buttons call exitRoom.
            DialogHelper.showTipsPopup("提示","您暂时无法进入该聊天室","确定","退出",new CommonTipsPopup.ActionListener(){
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

    };


    @Override
    public void onMessage(VoiceChatRoomMessage message) {

    }

    /**
     * Returns early on a null message or body. Each message code is handled differently. Code
     * 10018 tears down locally and finishes at once, without a quit request. Code 10002 tears down
     * and sends the quit request, and the activity finishes only when it answers. Code 10048 with
     * body type 5 shows a toast whose text depends on the user's role. Any other code does
     * nothing.
     */
    @Override
    public void onBodyMessage(VoiceChatRoomMessage message, VoiceChatRoomMessage.BodyBean bean) {
        if (message == null || bean == null) {
            return;
        }
        VoiceMemberData user = bean.getUser();
        VoiceChatRoomData data = new VoiceChatRoomData();
        data.setVisitor(bean.getVisitor2());
        if (user != null) {
            data.setUser(user);
        }
        switch (message.getMn()) {
            case 10018:
                //音乐停止，退出状态清除
                AudioController.getInstance().stop();
                RtmManager.logout();
                RtcManager.leaveChannel();
                VoiceChatRoomUserData.breakTeamRoom();
                VoiceChatRoomUserData.reSet();
                RtmManager.leaveChannel();
                // The timer is stopped so it does not keep ticking during teardown.
                chronometerTime.stop();
                finish();
                break;
            case 10002:
                //音乐停止，退出状态清除
                AudioController.getInstance().stop();

                httpApi.quitRoom(UserManager.getUserId(), String.valueOf(matchData.getChildRoomId()), 1, this::onExitResponse);

                RtmManager.logout();
                RtcManager.leaveChannel();

                VoiceChatRoomUserData.breakTeamRoom();
                VoiceChatRoomUserData.reSet();
                RtmManager.leaveChannel();
                chronometerTime.stop();
                break;
            case 10048:
                try {
                    int type1 = bean.getType();
                    if (type1 == 5) {
                        // The accepting user sees the anchors' text and the sender sees the plain
                        // value. Both use the server's showTime.
                        if (matchData.getAcceptUser().getUserId().toString().equals(UserManager.getUserId())) {
                            ToastUtils.show(bean.getObject().getAnchorsValue(), bean.getObject().getShowTime());
                        } else {
                            ToastUtils.show(bean.getObject().getValue(), bean.getObject().getShowTime());
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void onExitResponse(ResponseData data) {
        finish();
    }

    /**
     * Called at start and again after each successful purchase. The request body is an empty JSON
     * object.
     */
    private void loadWalletInfo() {
        HashMap youMi = new HashMap();
        AppServices.fileApi.getVoiceMatchWalletInfo(AppServices.gson.toJson(youMi), this::onWalletInfoLoaded);
    }

    private void onWalletInfoLoaded(ResponseData data) {
        // A failed load keeps any earlier walletInfo.
        if (!data.success()) {
            ToastUtils.showShort(data.msg);
            return;
        }

        walletInfo = (WalletInfoData) data.data;
    }


    @Override
    protected void onPause() {
        super.onPause();
        isFinishing();
    }

    /**
     * Init rtm.
     */
    private void initRtm() {
        LogUtil.d("VoiceMatchActivity", "initRtm  start ");
        // Without a token, the failure dialog shows and no login is tried.
        if (voiceToken == null) {
            showJoinFailed();
            return;
        }

        RtmManager.initClient();

        RtmManager.login(voiceToken.getRtmToken(), UserManager.getUserId(), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.d("VoiceMatchActivity", "initRtm  login onSuccess ");
                onRtmLoggedIn();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("VoiceMatchActivity", "onJoinRoomError  errorCode: " + errorInfo.toString());
                showJoinFailed();
            }
        });

        // Posted right after login starts, whether or not login later succeeds.
        runOnUiThread(() -> registerKickListener());
    }

    /**
     * Register kick listener.
     */
    private void registerKickListener() {
        // Clears the same static listener list that initData fills, and routes room codes to
        // onKicked.
        RtmManager.channelListeners.clear();
        RtmManager.roomItemClickHolder = this::onKicked;
    }

    private void onKicked(Integer messageCode) {
        // Only code 8 reacts. It shows a dialog whose buttons finish directly, without exitRoom.
        if (messageCode == 8) {
            runOnUiThread(this::showForceLogoutDialog);
        }
    }

    private void showForceLogoutDialog() {
        DialogHelper.showTipsPopup("提示","您的账号在其他设备登录，当前设备已退出聊天室","确定","退出",new CommonTipsPopup.ActionListener(){
            @Override
            public void onOk() {
               finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }


    private void initPresenter() {
        // Channel messages from this listener reach onMessage and onBodyMessage through the
        // callback.
        presenter = new RtmChannelMessageListener(this);
        presenter.setCallback(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (EasyFloat.b("fleet_float"))
            EasyFloat.a("fleet_float");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user can leave only through hang-up, a dialog or a server
        // message. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * No-op used as the cancel action of the purchase dialog.
     */
    private static void emptyCallback() {
    }
}

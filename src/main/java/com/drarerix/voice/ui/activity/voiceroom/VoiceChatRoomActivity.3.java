package com.drarerix.voice.ui.activity.voiceroom;

import static com.drarerix.voice.api.AppServices.gson2;
import static com.drarerix.voice.api.AppServices.httpApi;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.CreateFleetData;
import com.drarerix.voice.data.chatroom.GameLabelData;
import com.drarerix.voice.data.chatroom.GameTypeData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.chatroom.CreateFleetPopup;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.share.dialog.ShareDialogFragment;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

/**
 * Screen for one voice chat room. Entry runs in a fixed order: fetch a room token, log in to RTM,
 * join the RTM channel, then request room details and join the RTC audio channel. The screen also
 * buffers chat messages while the user is scrolled away from the bottom, and handles creating,
 * joining and closing fleet child rooms.
 */
@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements
        VoiceRoomAdapter.OnMemberClickListener,
        ItemClickSetter,
        VoiceFleetListBottomPopup.FleetActionListener,
        RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener,
        GiftSendPresenter.GiftPackageListener {


    @BindView(R.id.cl_loading)
    ConstraintLayout clLoadingView;
    @BindView(R.id.rv_chat)
    RecyclerView mRvChat;
    @BindView(R.id.btn_new_message_point)
    TextView mBtnNewPoint;
    @BindView(R.id.tv_mai_xu)
    TextView mTvMaiXu;
    @BindView(R.id.tv_mai_xu_count)
    TextView mTvMaiXuCount;
    @BindView(R.id.tv_place_order)
    TextView mTvPlaceOrder;
    @BindView(R.id.tv_dispatch_order)
    TextView mTvDispatchOrder;

    private HashMap paramMap = new HashMap<>();

    public VoiceBottomBar bottomBar;
    private boolean isInRoom = false;
    private boolean isAtBottom = true;
    private boolean isCanceled = false;

    private TopFloating topFloating;
    private ShareDialogFragment shareDialog;
    private boolean roomStateFlag;


    VoiceUserInfoController fleetHelper;
    private VoiceFleetListBottomPopup fleetListPopup;
    private boolean fleetLoaded = false;
    private boolean isActive = true;
    private boolean applyAllowed = true;
    private String onMicLabel = "上麦";
    private VoiceRoomDetailData roomDetail;
    boolean isOrderRoom;
    private boolean isCreatingFleetPopup = false;
    boolean followed;
    private boolean fromNewIntent = false;
    private int micSpeakSeconds = 0;
    private String platformNotice;
    private VoiceTokenData tokenData;


    private RtmChannelMessageListener roomManager;
    private SweetArrayList<VoiceChatRoomData> chatDataList = new SweetArrayList<>();
    private SweetArrayList<VoiceChatRoomData> pendingChatList = new SweetArrayList<>();
    private MGridLayoutManager chatLayoutManager;
    private VoiceChatRoomAdapter chatAdapter;
    private VoiceRoomAdapter roomAdapter;

    private CreateFleetPopup createFleetPopup;
    private GiftSendPresenter chatRoomHelper;
    private VoiceGiftListPopup giftListPopup;
    private boolean dispatchFinished;
    private long endTime;


    /**
     * Requires tokenData to be set already, because its RTM token and channel code are read here
     * and after login. Every login or join failure ends in handleJoinFailure.
     */
    private void initRtm() {
        LogUtil.debug("VoiceChatRoomActivity", "initRtm  start ");
        // Messages kept from an earlier session are dropped before logging in again.
        if (!CollectionUtils.isEmpty(chatDataList)) {
            chatDataList.clear();
        }

        RtmManager.initClient();

        RtmManager.login(tokenData.getRtmToken(), UserManager.getUserId(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtil.debug("VoiceChatRoomActivity", "initRtm  login onSuccess ");
                        startChannelJoin();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        LogUtil.info("VoiceChatRoomActivity", "onJoinRoomError  errorCode: " + errorInfo.toString());
                        handleJoinFailure();
                    }
                });

        // This is posted without waiting for login, so listeners may be in place before the
        // channel join completes.
        runOnUiThread(this::setupRtmCallbacks);
    }

    private void setupRtmCallbacks() {
        // Clearing first leaves roomManager as the only channel listener, even when setup runs
        // more than once.
        RtmManager.channelListeners.clear();
        RtmManager.addChannelListener(roomManager);
        RtmManager.roomItemClickHolder = this::onAccountEvent;
    }

    /**
     * Events can arrive off the UI thread, so the dialog is posted. Every code except 8 is
     * ignored.
     */
    private void onAccountEvent(Integer eventCode) {
        // 8: the account has logged in on another device
        if (eventCode == 8) {
            runOnUiThread(this::showLoginConflictDialog);
        }
    }

    /**
     * Both buttons do the same thing, so the user cannot stay in the room once this dialog
     * appears. Each marks the screen inactive, hides the music float, stops audio and finishes.
     */
    private void showLoginConflictDialog() {
        DialogHelper.showTipsPopup("提示", "您的账号在其他设备登录，当前设备已退出聊天室", "确定", "退出", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                isActive = false;
                VoiceChatRoomUserData.showMusicFloat = false;
                AudioController.getInstance().stop();
                finish();
            }

            @Override
            public void onCancel() {
                isActive = false;
                VoiceChatRoomUserData.showMusicFloat = false;
                AudioController.getInstance().stop();
                finish();
            }
        });
    }

    private void postJoinRtc(VoiceTokenData voiceTokenData) {
        runOnUiThread(() -> joinRtcChannel(voiceTokenData));
    }

    /**
     * roomAdapter is null on a first join, so there is nothing to redraw. Otherwise the cached
     * head views are cleared and the seats redrawn before the engine joins the new channel.
     */
    private void joinRtcChannel(VoiceTokenData data) {
        if (roomAdapter != null) {
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            roomAdapter.notifyDataSetChanged();
        }

        RtcManager.initEngine();
        RtcManager.joinChannel(data, data.getChannelCode(), UserManager.getUserInfo().userId);

        VoiceChatRoomUserData.voiceRoomType = 0;
        LogUtil.info("VoiceChatRoomActivity", "监听来了!!!");
        RtcManager.registerChannelListener(rtcEventHandler);
        RtcManager.adjustPlaybackSignalVolume(100);

        LogUtil.info("VoiceChatRoomActivity", "rtc 初始化完毕了");
        // Set only after the RTC join has been issued. refreshRoomUi does nothing until this is
        // true.
        isInRoom = true;
    }

    private void startChannelJoin() {
        runOnUiThread(this::joinChannelAfterLogin);
    }

    /**
     * An empty channel code skips the join entirely. Neither requestRoomDetail2 nor
     * handleJoinFailure runs, so nothing further happens.
     */
    private void joinChannelAfterLogin() {
        if (!TextUtils.isEmpty(tokenData.getChannelCode())) {
            RtmManager.joinChannel(tokenData.getChannelCode(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    LogUtil.debug("VoiceChatRoomActivity", "joinChannel onSuccess joinRoom");
                    // Room details and the RTC join are requested only after the RTM channel join
                    // succeeds.
                    requestRoomDetail2();
                    postJoinRtc(tokenData);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.info("VoiceChatRoomActivity", "joinChannel onFailure errorInfo:" + errorInfo.toString());
                    handleJoinFailure();
                }
            });
        }
    }


    /**
     * The loading view is shown here. Within this class, only the failure path hides it again.
     */
    private void requestRoomToken(int roomId) {
        clLoadingView.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("chatRoomId", roomId);
        map.put("toUserId", UserManager.getUserId());
        httpApi.b(gson2.toJson(map), (DataResponseListener<VoiceTokenData>) data -> onRoomTokenResponse(data));
    }

    private void onRoomTokenResponse(ResponseData data) {
        // tokenData must be stored before registerCallbacks, since the RTM and RTC join steps read
        // it.
        if (data.check()) {
            reportBuryingPoint("goin_chat_room");
            tokenData = (VoiceTokenData) data.data;
            VoiceChatRoomUserData.audioProfileMusicQuality = ((VoiceTokenData) data.data).getToneQuality();
            registerCallbacks();
        } else {
            ToastUtils.showShort(data.msg);
            clLoadingView.setVisibility(View.GONE);
            // Cleared before finishing, as the other exit paths also do.
            isActive = false;
            finish();
        }
    }


    /**
     * Returns null when there is no detail, the fleet list is null or empty, or no fleet matches.
     * The first matching child room wins.
     */
    private VoiceFleetListData findFleetById(int fleetId) {
        if (roomDetail == null || roomDetail.getFleetList() == null || roomDetail.getFleetList().size() < 1) {
            return null;
        }
        for (VoiceFleetListData fleet : roomDetail.getFleetList()) {
            if (TextUtils.equals(String.valueOf(fleet.getChildRoomId()), String.valueOf(fleetId))) {
                return fleet;
            }
        }
        return null;
    }


    /**
     * Adds charmValue to the first seat held by userId and redraws only that seat. For example,
     * charm 120 plus 30 gives 150. If no seat holds the user, nothing changes.
     */
    private void addMicCharm(int userId, int charmValue) {
        for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
            VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(i);
            if (headData.memberData != null && headData.memberData.getMemberId() == userId) {
                headData.memberData.setMicCharm(headData.memberData.getMicCharm() + charmValue);
                roomAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Works out from the seat list whether the current user is on a mic. fleetLoaded becomes true
     * only for one particular seat: index 1 in an order room, index 0 otherwise. For example, in
     * an order room a user on seat 0 gets onTheWheat true but fleetLoaded false.
     */
    private void refreshRoomUi() {
        LogUtil.info("VoiceChatRoomActivity", "setRoomUI isInRoom： " + isInRoom);
        if (!isInRoom) {
            return;
        }

        // Both flags are reset before the scan, so a user who has left every seat ends with both
        // false.
        VoiceChatRoomUserData.onTheWheat = false;
        fleetLoaded = false;
        for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
            VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(i);
            if (headData.memberData != null && headData.memberData.getMemberId() == UserManager.getUserInfo().userId) {
                if (isOrderRoom) {
                    if (i == 1) {
                        fleetLoaded = true;
                    }
                } else if (i == 0) {
                    fleetLoaded = true;
                }
                VoiceChatRoomUserData.onTheWheat = true;
                break;
            }
        }

        bottomBar.mIvMikeState.setVisibility(VoiceChatRoomUserData.isShowWheat() ? View.VISIBLE : View.GONE);
        bottomBar.mIvMikeState.setImageResource(VoiceChatRoomUserData.openWheat()
                ? R.mipmap.icon_open_mike : R.mipmap.icon_off_mike);

        // Once on a mic, the pending upper-wheat timer is cancelled and applying is allowed again.
        if (VoiceChatRoomUserData.onTheWheat) {
            onMicLabel = "下麦";
            upperWheatTimer.cancel();
            applyAllowed = true;
        } else {
            onMicLabel = "上麦";
        }
        bottomBar.mTvUpperWheat.setText(VoiceChatRoomUserData.onTheWheat ? "下麦" : "上麦");

        mTvMaiXu.setVisibility(isOrderRoom || VoiceChatRoomUserData.isShowMaiXu() ? View.VISIBLE : View.GONE);
        mTvMaiXuCount.setVisibility(VoiceChatRoomUserData.getShowRequestWheat() ? View.VISIBLE : View.GONE);
        updateAnchorTaskFlag();

        // In an order room, an anchor on a mic hides place-order and reloads room details. Anyone
        // else hides dispatch, resets dispatchFinished, and sees place-order only while not on an
        // order-room seat.
        if (isOrderRoom) {
            if (VoiceChatRoomUserData.isOrderRoomAnchorWheat()) {
                mTvPlaceOrder.setVisibility(View.GONE);
                requestRoomDetail();
            } else {
                mTvDispatchOrder.setVisibility(View.GONE);
                dispatchFinished = false;
                if (VoiceChatRoomUserData.isOnOrderRoomWheat()) {
                    mTvPlaceOrder.setVisibility(View.GONE);
                } else {
                    mTvPlaceOrder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void refreshMessageList() {
        try {
            runOnUiThread(this::scrollToBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimming happens before the last index is read, so the scroll targets the last remaining
     * item. Being at the bottom also clears the new-message state.
     */
    private void scrollToBottom() {
        if (mRvChat == null || chatLayoutManager == null || chatAdapter == null) {
            return;
        }
        chatAdapter.trimMessages();
        chatLayoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
        isCanceled = false;
    }

    private void updateNewPointVisibility() {
        mBtnNewPoint.setVisibility(isCanceled ? View.VISIBLE : View.GONE);
    }

    private void showMemberById(int userId) {
        fleetHelper.showMemberById(userId);
    }

    private void showRankMember(ContributeRankData contributor) {
        fleetHelper.showRankMember(contributor);
    }

    /**
     * Users on a mic seat cannot create a fleet. The game label list is loaded before the popup
     * opens.
     */
    @Override
    public void onCreateFleetClick() {
        if (VoiceChatRoomUserData.onTheWheat) {
            ToastUtils.showShort("在麦位上不可创建房间");
            return;
        }
        httpApi.a(String.valueOf(VoiceChatRoomUserData.roomId), this, list -> onGameLabelsLoaded(list));
    }

    /**
     * A failed label request is ignored without a message.
     */
    private void onGameLabelsLoaded(ResponseList list) {
        if (list.check()) {
            showCreateFleetPopup(list.data);
        }
    }

    @Override
    public void onStatusClick(final VoiceFleetListData fleetData) {
        httpApi.a(UserManager.getUserId(), String.valueOf(fleetData.getChildRoomId()), this, data -> onFleetJoinResult(fleetData, data));
    }

    /**
     * Game type 1 enters an audio room and type 2 a game room; other types do nothing. Enter, exit
     * or closed-join errors lead to a confirm prompt. A closed VIP room shows an info dialog. Any
     * other error shows the server message.
     */
    private void onFleetJoinResult(VoiceFleetListData fleetData, ResponseData data) {
        if (data.check()) {
            if (fleetData.getGameType() == 1) {
                enterAudioRoom(fleetData.getChildRoomId(), (VoiceTokenData) data.data);
            } else if (fleetData.getGameType() == 2) {
                enterGameRoom(fleetData.getChildRoomId(), (VoiceTokenData) data.data);
            }
        } else if (data.userEnterExitRoomError() || data.userCloseJoinRoomError()) {
            showJoinRoomPrompt(fleetData.getGameType(), String.valueOf(fleetData.getChildRoomId()), data.msg, false);
        } else if (data.userCloseVipRoomError()) {
            showInfoDialog(data.msg);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Room managers and other users go through different requests for the child room. Each call
     * then returns, so only one request is sent.
     */
    @Override
    public void onCloseFleet(VoiceFleetListData fleetData) {
        if (VoiceChatRoomUserData.isRoomManager()) {
            httpApi.a(UserManager.getUserId(), UserManager.getUserId(),
                    String.valueOf(fleetData.getChildRoomId()), 1, data -> onDisbandRoomResult(data));
            return;
        }

        httpApi.b(UserManager.getUserId(), String.valueOf(fleetData.getChildRoomId()), 1, data -> onCloseRoomResult(data));
    }

    private static void onDisbandRoomResult(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("解散房间成功");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private static void onCloseRoomResult(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("关闭房间成功");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * With isRoomClosed true, a single-button confirm retries the join straight away. With false,
     * OK retries and cancel does nothing. Only false is passed from this class.
     */
    private void showJoinRoomPrompt(final int gameType, final String roomId, String message, boolean isRoomClosed) {
        if (isRoomClosed) {
            DialogHelper.showConfirmPopup("提醒", message, "确定", () -> joinRoomById(roomId, gameType));
        } else {
            DialogHelper.showTipsPopup("提醒", message, "确定", "取消", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    AppServices.httpApi.b(roomId, UserManager.getUserId(), data -> handleJoinResult(gameType, roomId, data));
                }

                @Override
                public void onCancel() {
                }

                private void handleJoinResult(int gameType, String roomId, ResponseData data) {
                    if (data.check()) {
                        if (gameType == 1) {
                            // roomId was built with String.valueOf from an int, so parsing it back
                            // gives the same id.
                            enterAudioRoom(Integer.parseInt(roomId), (VoiceTokenData) data.data);
                            return;
                        }
                        if (gameType == 2) {
                            enterGameRoom(Integer.parseInt(roomId), (VoiceTokenData) data.data);
                        }
                        return;
                    }
                    ToastUtils.showShort(data.msg);
                }
            });
        }
    }

    private void joinRoomById(String roomId, int gameType) {
        httpApi.b(roomId, UserManager.getUserId(), data -> onJoinRoomResult(gameType, roomId, data));
    }

    private void onJoinRoomResult(int gameType, String roomId, ResponseData data) {
        if (data.check()) {
            if (gameType == 1) {
                enterAudioRoom(Integer.parseInt(roomId), (VoiceTokenData) data.data);
            } else if (gameType == 2) {
                enterGameRoom(Integer.parseInt(roomId), (VoiceTokenData) data.data);
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void showInfoDialog(String message) {
        DialogHelper.showConfirmPopup("", message, "我知道了", () -> noopAction());
    }

    /**
     * Does nothing while a build is marked in progress or when there are no labels to choose from.
     * The flag is set and cleared within this one synchronous call.
     */
    private void showCreateFleetPopup(final List<GameLabelData> labels) {
        if (isCreatingFleetPopup) {
            return;
        }
        if (CollectionUtils.isEmpty(labels)) {
            return;
        }

        isCreatingFleetPopup = true;
        if (createFleetPopup != null) {
            createFleetPopup.I();
        }
        createFleetPopup = (CreateFleetPopup) new XPopup.Builder(this)
                .e(false)
                .f(true)
                .a(new CreateFleetPopup(this, labels, (fleetName, gameType, gameTypeData) -> createFleet(fleetName, gameType, gameTypeData)))
                .i();
        isCreatingFleetPopup = false;
    }

    private void createFleet(String fleetName, int gameType, GameTypeData gameTypeData) {
        String gameName = gameTypeData.getGameName();
        LogUtil.info("VoiceChatRoomActivity", "  创建队伍 :" + VoiceChatRoomUserData.roomId + "   fleetName:" + fleetName + "  fleetDesc:" + gameName);
        httpApi.a(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), fleetName, gameTypeData.getGameId(), this, data -> onCreateFleetResult(gameType, data));
    }

    /**
     * The entry request for the new child room is sent first. The fleet list and create popups are
     * then handled right away, without waiting for the entry result.
     */
    private void onCreateFleetResult(int gameType, ResponseData data) {
        if (data.check()) {
            Integer fleetRoomId = ((CreateFleetData) data.data).getChildRoomId();
            httpApi.a(UserManager.getUserId(), String.valueOf(fleetRoomId), this,
                    fleetData -> onFleetRoomTokenResult(gameType, fleetRoomId, fleetData));
            if (fleetListPopup != null) {
                fleetListPopup.I();
            }
            if (createFleetPopup != null) {
                createFleetPopup.I();
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void onFleetRoomTokenResult(int gameType, Integer fleetRoomId, ResponseData fleetData) {
        if (fleetData.check()) {
            if (gameType == 1) {
                enterAudioRoom(fleetRoomId, (VoiceTokenData) fleetData.data);
            } else if (gameType == 2) {
                enterGameRoom(fleetRoomId, (VoiceTokenData) fleetData.data);
            }
        } else if (fleetData.userCloseCreateRoomError() || fleetData.userExitCreateRoomError()) {
            showInfoDialog(fleetData.msg);
        } else {
            ToastUtils.showShort(fleetData.msg);
        }
    }

    /**
     * Messages arriving while the adapter is still empty collect in chatDataList rather than being
     * rendered. Once the list shows at least one item, messages go through the UI-thread render
     * path. With no adapter, the message is dropped.
     */
    private void appendChatMessage(VoiceChatRoomData data) {
        if (chatAdapter == null) {
            return;
        }

        if (chatAdapter.getItemCount() < 1) {
            chatDataList.add(data);
        } else {
            postChatMessage(data);
        }
    }

    public void postChatMessage(final VoiceChatRoomData data) {
        runOnUiThread(() -> renderChatMessage(data));
    }

    /**
     * A message is added directly only when the list is at the bottom and idle. Otherwise it waits
     * in pendingChatList and the new-message point is shown. A null message changes nothing,
     * including the point.
     */
    private void renderChatMessage(VoiceChatRoomData data) {
        LogUtil.debug("VoiceChatRoomActivity", " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
        if (isFinishing() || isDestroyed() || mRvChat == null || chatAdapter == null) {
            return;
        }
        if (data != null) {
            if (isAtBottom && isListIdle()) {
                isCanceled = false;
                chatAdapter.addMessage(data);
                refreshMessageList();
            } else {
                pendingChatList.add(data);
                isCanceled = true;
            }
            updateNewPointVisibility();
        }
    }

    /**
     * The parameter shadows the chatDataList field; the caller's list is the one rendered.
     */
    public void postChatMessages(final SweetArrayList<VoiceChatRoomData> chatDataList) {
        runOnUiThread(() -> renderChatMessages(chatDataList));
    }

    private void renderChatMessages(SweetArrayList<VoiceChatRoomData> chatDataList) {
        LogUtil.debug("VoiceChatRoomActivity", " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
        if (isFinishing() || isDestroyed() || mRvChat == null || chatAdapter == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(chatDataList)) {
            if (isAtBottom && isListIdle()) {
                isCanceled = false;
                chatAdapter.addMessages(chatDataList);
                refreshMessageList();
            } else {
                pendingChatList.addAll(chatDataList);
                isCanceled = true;
            }
            updateNewPointVisibility();
        }
    }

    /**
     * Returns false once the list view is gone, so callers buffer instead of rendering.
     */
    private boolean isListIdle() {
        if (mRvChat == null) {
            return false;
        }
        LogUtil.debug("VoiceChatRoomActivity", " scroll: " + mRvChat.getScrollState() + " computing: " + mRvChat.isComputingLayout());
        return mRvChat.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRvChat.isComputingLayout();
    }



    @Override
    public void onSendGift(final VoiceMemberData memberData) {
        if (giftListPopup != null) {
            giftListPopup.I();
        }
        giftListPopup = chatRoomHelper.showGiftListPopup(memberData, false);
    }

    /**
     * The request is sent only after the user confirms in the dialog.
     */
    @Override
    public void kickUser(int userId, String userName) {
        DialogHelper.showTipsPopup("提醒", "确认将" + userName + "踢出房间吗？", "确认踢出", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                AppServices.httpApi.c(UserManager.getUserId(), String.valueOf(userId), 0,
                        String.valueOf(VoiceChatRoomUserData.roomId), VoiceChatRoomActivity.this, data -> onKickResult(data));
            }

            @Override
            public void onCancel() {
            }

            private static void onKickResult(ResponseData data) {
                if (data.success()) {
                    ToastUtils.showShort("踢出房间成功");
                } else {
                    ToastUtils.showShort(data.msg);
                }
            }
        });
    }

    /**
     * micIndex is fixed when the dialog opens and checked on confirm. A negative index means the
     * guest has no seat, so a message is shown instead of sending a request.
     */
    @Override
    public void takeOffMic(int userId, int micIndex, String userName) {
        DialogHelper.showTipsPopup("提醒", "确认将" + userName + "踢下麦吗？", "确认踢麦", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                if (micIndex < 0) {
                    ToastUtils.showShort("嘉宾已经不在麦位上了哦~");
                } else {
                    AppServices.httpApi.a(UserManager.getUserId(), String.valueOf(userId), 0,
                            String.valueOf(VoiceChatRoomUserData.roomId), micIndex, VoiceChatRoomActivity.this,
                            data -> onTakeOffResult(data));
                }

            }

            @Override
            public void onCancel() {
            }

            private static void onTakeOffResult(ResponseData data) {
                if (data.success()) {
                    ToastUtils.showShort("踢下麦成功");
                } else {
                    ToastUtils.showShort(data.msg);
                }
            }
        });
    }
}

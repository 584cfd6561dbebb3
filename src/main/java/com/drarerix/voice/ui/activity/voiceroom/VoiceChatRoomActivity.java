package com.drarerix.voice.ui.activity.voiceroom;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.j;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.ApiManager;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.chatroom.alchemyRemindData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.ResultListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.popuwindow.chatroom.CreateFleetPopup;
import com.drarerix.voice.popuwindow.chatroom.SingleChatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyMatchPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyWheatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.activity.chatroom.ApproachAnim;
import com.drarerix.voice.ui.activity.chatroom.RankingView;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.share.dialog.ShareDialogFragment;
import com.drarerix.voice.ui.share.dialog.WebviewDialogFragment;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.drarerix.voice.view.chatroom.ChatRoomBoxGiftLayout;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;
import com.youth.banner.Banner;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, com.drarerix.voice.listener.ItemClickSetter<VoiceHeadData>,
        VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener, GiftSendPresenter.GiftPackageListener {

    @BindView(R.id.cl_loading)
    ConstraintLayout clLoadingView;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.rv_chat)
    RecyclerView mRvChat;
    @BindView(R.id.rv_voice_head)
    RecyclerView mRvVoiceHead;
    @BindView(R.id.cl_banner_activities)
    ConstraintLayout clBannerActivities;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_gift_parent)
    LinearLayout mLLGiftParent;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_chat_room_bg)
    ImageView mIvRoomBg;
    @BindView(R.id.tv_mai_xu_count)
    TextView mTvMaiXuCount;
    @BindView(R.id.tv_place_order)
    TextView mTvPlaceOrder;
    @BindView(R.id.btn_follow)
    ImageView mBtnFollow;
    @BindView(R.id.btn_new_message_point)
    TextView mBtnNewPoint;
    @BindView(R.id.stars_layout)
    View mStarsLayout;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_dispatch_order)
    TextView mTvDispatchOrder;
    @BindView(R.id.tv_menu_count)
    TextView mTvMenuCount;
    @BindView(R.id.iv_queue)
    ImageView mTvQueue;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.svg_a_iv)
    SVGAImageView mSvgAImageViewBg;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_mai_xu)
    TextView mTvMaiXu;
    @BindView(R.id.rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.rl_mai_xu)
    RelativeLayout rlMaiXu;

    @BindView(R.id.boxgift_layout)
    ChatRoomBoxGiftLayout boxGiftLayout;

    @BindView(R.id.fl_all_room)
    FrameLayout flAllRoomLayout;

    @BindView(R.id.iv_banner_close)
    ImageView ivBannerClose;

    ApproachAnim approachAnim;
    private TopFloating topFloating;
    RankingView rankingView;
    public VoiceBottomBar bottomBar;
    VoiceUserInfoController fleetHelper;

    private ObjectAnimator iconAnimator;
    private HashMap paramMap = new HashMap();
    private RtmChannelMessageListener roomManager;

    private boolean isPending = false;
    boolean isSwitching = false;
    private boolean isPaused = false;

    boolean isOrderRoom;
    boolean followed;
    private boolean isAtBottom = true;
    private boolean isCanceled = false;
    private boolean fleetLoaded = false;
    private int roomMode = 1;
    private boolean isActive = true;

    private ArrayMap<String, j> floatViews = new ArrayMap<>();

    private boolean applyAllowed = true;
    private long timeoutMillis = 30 * 1000;
    private boolean fleetFloatShowing = false;
    private boolean fromNewIntent = false;

    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Handler handler = getHandler();

    private int roomId;
    private long lastRefreshTime = 0;
    private long applyIntervalMs = 3000;
    private int micSpeakSeconds = 0;
    private List<alchemyRemindData> alchemyRemindConf;
    private SweetArrayList<VoiceChatRoomData> chatDataList = new SweetArrayList<>();
    private SweetArrayList<VoiceChatRoomData> pendingChatList = new SweetArrayList<>();
    private int currentState = -1;
    private String chatInputKey;
    private Map<String, String> expireTimes = new HashMap<>();
    private VoiceTokenData tokenData;
    private boolean isReleased = false;

    private boolean alchemyReached;
    private String platformNotice;
    private String chatNotice;
    private String pendingTitle;
    private String pendingContent;
    private int followStatus;

    private RtcManager.RtcEventHandler rtcEventHandler = new RtcManager.RtcEventHandler() {

        @Override
        public void onError(int error) {
            LogUtil.e("VoiceChatRoomActivity", "RtcEngineEvent onJoinRoomError" + error);
            // Every engine error, whatever its code, is handled as a failed join.
            handleJoinFailure();
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // Both the room total and each speaker's volume must exceed the shared
            // VoiceChatRoomUserData.totalVolume threshold. Quieter callbacks change nothing.
            if (totalVolume > VoiceChatRoomUserData.totalVolume) {
                for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                    if (speaker.volume > VoiceChatRoomUserData.totalVolume) {
                        // 自己在讲话
                        if (speaker.uid == 0) {
                            LogUtil.d("VoiceChatRoomActivity", totalVolume + ":" + speaker.uid);
                            playVoiceWave(VoiceChatRoomUserData.svgAImageViewHashMap.get(UserManager.getUserInfo().userId));
                            // This counts callbacks in which we spoke, not wall-clock seconds. It
                            // only equals seconds if the volume indication interval is one second.
                            micSpeakSeconds++;
                        } else if (VoiceChatRoomUserData.svgAImageViewHashMap.get(speaker.uid) != null) {
                            // 远端用户在讲话
                            playVoiceWave(VoiceChatRoomUserData.svgAImageViewHashMap.get(speaker.uid));
                        }
                    }
                }
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            if (reason == 3) {
                // Engine callbacks can arrive off the main thread, so the popup is posted to the
                // UI thread. Only reason code 3 triggers it; every other reason is ignored here.
                runOnUiThread(this::showCannotEnterDialog);
            }
        }

        private void showCannotEnterDialog() {
            // Both buttons leave the room, so the user has no way to stay once this shows.
            DialogHelper.showTipsPopup("提示", "您暂时无法进入该聊天室", "确定", "退出", new CommonTipsPopup.ActionListener() {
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


    /**
     * Built while the fields are being set up, so the duration is fixed at the 30 000 ms that
     * timeoutMillis holds by then. Changing timeoutMillis later does not change this timer. It
     * ticks every 1 000 ms.
     */
    private CountDownTimer upperWheatTimer = new CountDownTimer(timeoutMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!applyAllowed) {
                // Integer division drops the remainder, so 29 999 ms left shows "29s". The label
                // only counts down while applying is blocked.
                bottomBar.mTvUpperWheat.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            applyAllowed = true;
            // onMicLabel is declared after this timer, but it is only read here when the timer
            // finishes, after the object has been built.
            bottomBar.mTvUpperWheat.setText(onMicLabel);
        }
    };
    private String onMicLabel = "上麦";
    private long openMicStartTime;
    private long endTime;
    private io.reactivex.disposables.b micOpenTimeDisposable;
    private io.reactivex.disposables.b micTimeDisposable;
    private io.reactivex.disposables.b listDisposable;


    @Override
    public void setOnItemClickListener(VoiceHeadData data) {
        onHeadClick(data);
    }

    @Override
    protected void initViews() {
        // initHelpers must run before initGiftBox, which calls setChatRoomManager on the
        // chatRoomHelper created there.
        parseIntent(getIntent());
        svgaParser = com.opensource.svgaplayer.g.a.b();
        initHelpers();
        initChatList();
        initGiftBox();
        eventBus.post(new StopServiceEvent());
        ImageView ivPickItem = mIvGift;
        Animation shakeAnimation = AppUtils.createShakeAnimation(ivPickItem);
        ivPickItem.setAnimation(shakeAnimation);
    }

    private void parseIntent(Intent intent) {
        // A missing "rtmFlag" extra gives 0, not the field's initial 1. A missing "roomId" gives
        // 0.
        roomMode = intent.getIntExtra("rtmFlag", 0);
        roomId = intent.getIntExtra("roomId", 0);
        chatInputKey = intent.getStringExtra("source_page");
        VoiceChatRoomUserData.isService = true;
        joinRoom(roomId);
    }

    /**
     * This rebuilds the mic-head grid with a fresh adapter over
     * VoiceChatRoomUserData.voiceHeadData. That head data must already be initialised for the
     * current room type.
     */
    private void releaseResources() {
        roomAdapter = new VoiceRoomAdapter(this, VoiceChatRoomUserData.voiceHeadData, this);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        if (!isOrderRoom) {
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Four columns: type 1 fills a whole row and type 2 takes one column.
                    switch (roomAdapter.getItemViewType(position)) {
                        case 1:
                            return 4;
                        case 2:
                            return 1;
                        default:
                            return 0;
                    }
                }
            });
        } else {
            // The cast only holds while mRvVoiceHead sits directly in a ConstraintLayout. Order
            // rooms keep one span per item and push the grid 60dp down.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRvVoiceHead.getLayoutParams();
            layoutParams.topMargin = DensityUtil2.dp2px(this, 60.0F);
            mRvVoiceHead.setLayoutParams(layoutParams);
        }
        mRvVoiceHead.setLayoutManager(mGridLayoutManager);
        // The map is emptied before setAdapter, so no view entries from the previous adapter carry
        // over into the new binding pass.
        VoiceChatRoomUserData.clearHeadImageViewHashMap();
        mRvVoiceHead.setAdapter(roomAdapter);
        //聊天头像事件监听
        roomAdapter.setMemberClickListener(this);
    }

    private void initChatList() {
        // Chat history is kept when re-entering with a room already known. It is dropped when
        // there is no room yet or when returnStartFleet is set.
        if (VoiceChatRoomUserData.roomId <= 0 || VoiceChatRoomUserData.returnStartFleet) {
            chatDataList.clear();
        }
        chatLayoutManager = new MGridLayoutManager(this, 1);
        mRvChat.setLayoutManager(chatLayoutManager);
        chatAdapter = new VoiceChatRoomAdapter(this, new ResultListener<VoiceChatRoomData>() {
            @Override
            public void onSuccess(VoiceChatRoomData data) {
                if (data == null) {
                    return;
                }
                if (data.getVisitor().intValue() == 1) {
                    return;
                }
                if (data.getUser() == null) {
                    return;
                }
                fleetHelper.showMember(data.getUser());
            }

            @Override
            public void onFailure(VoiceChatRoomData data) {
                if (data == null) {
                    return;
                }
                // While fleetLoaded is set, joining a fleet from a chat item is refused with the
                // host message before any request is made.
                if (fleetLoaded) {
                    ToastUtils.showShort("主持人不能加入车队！");
                    return;
                }
                if (VoiceChatRoomUserData.inTheFleet) {
                    ToastUtils.showShort("您已经在车队了！");
                } else {
                    ApiManager.httpApi.getChildRoomToken(UserManager.getUserId(),
                            String.valueOf(data.getChildRoom().getChildRoomId()), VoiceChatRoomActivity.this, response -> {
                        if (response.check()) {
                            // Game type 1 opens a voice room and 2 a team room. Any other type
                            // does nothing even after a token was granted.
                            if (data.getChildRoom().getGameType().intValue() == 1) {
                                joinVoiceRoom(data.getChildRoom().getChildRoomId().intValue(), (VoiceTokenData) response.data);
                            } else if (data.getChildRoom().getGameType().intValue() == 2) {
                                joinTeamRoom(data.getChildRoom().getChildRoomId().intValue(), (VoiceTokenData) response.data);
                            }
                        } else {
                            // Enter/exit and close-join errors go to showRoomError, with the VIP
                            // flag passed along. A VIP error on its own gets showErrorMessage, and
                            // anything else a toast.
                            if (response.userEnterExitRoomError() || response.userCloseJoinRoomError()) {
                                showRoomError(data.getChildRoom().getGameType().intValue(), String.valueOf(data.getChildRoom().getChildRoomId()), response.msg, response.userCloseVipRoomError());
                            } else if (response.userCloseVipRoomError()) {
                                showErrorMessage(response.msg);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        }
                    });
                }
            }
        });
        mRvChat.setAdapter(chatAdapter);
        // With no item animator, frequent message inserts and updates rebind in place without move
        // or fade animations.
        mRvChat.setItemAnimator(null);
        mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean glidePaused;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MGridLayoutManager layoutManager = (MGridLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // With an empty list both sides are -1, so an empty chat counts as being at the
                // bottom.
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    isAtBottom = true;
                    // onScrolled fires on every scroll step and after layout changes, so these
                    // calls repeat while the last item stays visible.
                    isCanceled = false;
                    clearNewMessages(false);
                    loadMoreMessages();
                } else {
                    isAtBottom = false;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    glidePaused = true;
                    // Glide.with fails on a destroyed activity, hence the check before pausing or
                    // resuming.
                    if (!com.drarerix.voice.util.chatroom.ChatRoomUtils.isActivityDestroyed(VoiceChatRoomActivity.this)) {
                        Glide.with(VoiceChatRoomActivity.this).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Requests are resumed only if this listener paused them. The flag is reset
                    // even when the activity is already gone.
                    if (glidePaused && !com.drarerix.voice.util.chatroom.ChatRoomUtils.isActivityDestroyed(VoiceChatRoomActivity.this)) {
                        Glide.with(VoiceChatRoomActivity.this).resumeRequests();
                    }
                    glidePaused = false;
                }

            }
        });
        chatAdapter.setItemClickListener((position, data) -> onChatMsgClick(position, data));
        loadChatHistory();
    }

    private void onChatMsgClick(int position, VoiceChatRoomData data) {
        // The receipt carries both the adapter position and the message id.
        sendMsgReceipt(position, data.getMsgId());
    }

    private VoiceRoomAdapter roomAdapter;
    private VoiceChatRoomAdapter chatAdapter;
    private MGridLayoutManager chatLayoutManager;

    private VoiceCommentPopupWindow voicePopup;
    private SingleChatPopup singleChatPopup;
    private VoiceGiftListPopup giftListPopup;
    private GiftSendPresenter chatRoomHelper;
    private GiftExhibitionManager chatRoomHelper2;

    private VoiceApplyMatchPopup applyMatchPopup;
    private VoiceFleetListBottomPopup fleetListPopup;
    private VoiceApplyWheatPopup applyWheatPopup;
    private CreateFleetPopup createFleetPopup;
    private VoiceRoomDetailData roomDetail;
    private boolean isKickedOut;
    private WebviewDialogFragment webviewDialog;
    private boolean dispatchFinished;
    private com.opensource.svgaplayer.g svgaParser;
    private ShareDialogFragment shareDialog;
    private int boxPosition;

    private void initGiftBox() {
        // The null check makes this run once, so a second call cannot stack another gift view
        // setup.
        if (chatRoomHelper2 == null) {
            chatRoomHelper2 = new GiftExhibitionManager(this);
            chatRoomHelper2.initView(mLLGiftParent).initSvgaManager(mFrameLayout, flAllRoomLayout, false);
            chatRoomHelper.setChatRoomManager(chatRoomHelper2);
        }
    }

    private void initHelpers() {
        roomManager = new RtmChannelMessageListener(this);
        roomManager.setCallback(this);
        approachAnim = new ApproachAnim(this);
        topFloating = new TopFloating(this);
        rankingView = new RankingView(this);
        bottomBar = new VoiceBottomBar(this);
        chatRoomHelper = new GiftSendPresenter(this);
        chatRoomHelper.setListener(this);
        fleetHelper = new VoiceUserInfoController(this, this);
    }

    private void registerCallbacks() {
        if (UserManager.isLoggedIn()) {
            // Every channel listener is dropped first, so this activity's listener is the only one
            // left.
            RtmManager.channelListeners.clear();
            RtmManager.addChannelListener(roomManager);
            RtcManager.registerChannelListener(rtcEventHandler);
            RtmManager.roomItemClickHolder = integer -> onAccountEvent(integer);
            joinOrSwitchRoom();
        } else {
            // Without a login the activity closes without joining.
            finish();
        }
    }

    private void onAccountEvent(Integer integer) {
        //账号在其他设备登录
        if (integer.intValue() == 8) {
            runOnUiThread(this::showLoginElsewhereTips);
        }
    }

    private void showLoginElsewhereTips() {
        DialogHelper.showTipsPopup("提示", "您的账号在其他设备登录，当前设备已退出聊天室",
                "确定", "退出", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        // isActive is cleared before exitRoom on either button.
                        isActive = false;
                        exitRoom();
                    }

                    @Override
                    public void onCancel() {
                        isActive = false;
                        exitRoom();
                    }
                });
    }

    private void requestRoomDetail2() {
        // This uses the shared VoiceChatRoomUserData.roomId, not the roomId read from the intent.
        httpApi.getRoomDetail(String.valueOf(VoiceChatRoomUserData.roomId),
                UserManager.getUserInfo().userId, this.roomMode,
                this, (DataResponseListener<VoiceRoomDetailData>) data -> onRoomDetailLoaded(data));
    }

    private void onRoomDetailLoaded(ResponseData response) {
        if (response.check()) {
            clLoadingView.setVisibility(View.GONE);
            roomDetail = (VoiceRoomDetailData) response.data;
            isActive = true;
            // Template 3 marks an order room. The same test sets VoiceChatRoomUserData.orderRoom
            // below.
            if (roomDetail.getRoom().getTempletId().intValue() == 3) {
                isOrderRoom = true;
                llOrder.setVisibility(View.VISIBLE);
                mTvQueue.setVisibility(View.GONE);
                // The head data is initialised before releaseResources builds the adapter from it.
                VoiceChatRoomUserData.initVoiceOrderHeadData();
            } else {
                isOrderRoom = false;
                llOrder.setVisibility(View.GONE);
                mTvQueue.setVisibility(View.VISIBLE);
                VoiceChatRoomUserData.initVoiceHeadData();
            }
            VoiceChatRoomUserData.roomId = roomDetail.getRoom().getChatRoomId();
            // tokenData must already be set when the detail response arrives, because it is read
            // without a check.
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            VoiceChatRoomUserData.orderRoom = roomDetail.getRoom().getTempletId().intValue() == 3;
            // The shared fleet list is cleared first, so a response with no fleet list leaves it
            // empty rather than stale.
            VoiceChatRoomUserData.fleetDataList.clear();
            if (roomDetail != null && roomDetail.getFleetList() != null) {
                VoiceChatRoomUserData.fleetDataList.addAll(roomDetail.getFleetList());
            }
            releaseResources();
            bindRoomInfo();
            if (isOrderRoom) {
                applyMicSeatsWithSecond();
            } else {
                applyMicSeats();
            }
            rankingView.loadRankings();
            if (fleetListPopup != null) {
                fleetListPopup.loadFleetData();
            }
            requestRoomDetail();
            RtmManager.refreshWheatState();
            refreshFleetState();
            initRoomState();
            loadBannerActivities();
            updateAnchorTaskFlag();
            requestPopupData();
        } else {
            handleJoinFailure();
        }
        // The loading view is hidden on failure too, not only on success.
        clLoadingView.setVisibility(View.GONE);
    }

}

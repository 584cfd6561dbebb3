/*
 * Runs a multi-seat voice chat room screen from entry to exit. A join token is fetched over HTTP,
 * then the real-time messaging client logs in and joins the room channel, and once that succeeds
 * the room detail is loaded and the RTC audio channel is joined. The detail fills the seat grid,
 * chat list, notices, banner and follow button, and channel messages arriving through
 * onBodyMessage and onMessage later redraw seats, add chat rows, play gift effects and track mute
 * state. Room-wide state lives in static fields of VoiceChatRoomUserData, which this activity
 * reads, fills and resets. Leaving, switching to a fleet or game room, or a failed join tears down
 * the channels and resets that shared state.
 */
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
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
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
import android.text.TextUtils;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceMicBitData;
import com.drarerix.voice.data.voiceroom.VoiceRoomData;
import com.drarerix.voice.listener.ItemClickSetter;
import java.util.ArrayList;
import static com.drarerix.voice.api.AppServices.gson2;
import static com.drarerix.voice.api.AppServices.httpApi;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.CreateFleetData;
import com.drarerix.voice.data.chatroom.GameLabelData;
import com.drarerix.voice.data.chatroom.GameTypeData;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.util.CollectionUtils;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import aldevel.appbase.net.ResponseList;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.data.chatroom.BoxStreamerData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.popuwindow.chatroom.OpenBoxPopup;
import com.drarerix.voice.data.chatroom.GiftManagerData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.event.BindRoomEvent;
import com.drarerix.voice.popuwindow.NamingPopup;
import com.drarerix.voice.popuwindow.voice.VoiceInviteMicPopup;
import com.drarerix.voice.popuwindow.voice.VoiceUserUpMicPopup;
import com.drarerix.voice.util.ImageLoadUtils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import aldevel.appbase.AppConstants;
import android.view.Gravity;
import androidx.fragment.app.FragmentActivity;
import butterknife.OnClick;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.drarerix.voice.data.ChatRoomStarData;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.event.RefreshOpenBlackEvent;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.popuwindow.voice.VoiceMenuPopup;
import com.drarerix.voice.popuwindow.voice.VoiceOrderDetailPopup;
import com.drarerix.voice.popuwindow.voice.VoiceRoomMorePopup;
import com.drarerix.voice.ui.share.ShareBean;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchUserData;
import com.drarerix.voice.data.voiceroom.VoiceMenuData;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.popuwindow.GiftBoomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceTaskPopup;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.UUID;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import android.app.AlertDialog;
import android.view.ViewGroup;
import com.drarerix.voice.data.PopupData;
import com.drarerix.voice.data.chat.VoiceMatchMsgData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.event.AlchemyRemindEvent;
import com.drarerix.voice.event.ClientRoleEvent;
import com.drarerix.voice.event.DeleteBuryingPointEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.music.events.AudioStartEvent;
import com.drarerix.voice.util.BuryingPointUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

/**
 * The layout is named by the Layout2 annotation. The activity implements six callback interfaces,
 * so seat taps, grid item taps, fleet-list actions, parsed channel messages, user-card actions and
 * gift-package events all call straight back into methods of this class.
 */
@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, com.drarerix.voice.listener.ItemClickSetter<VoiceHeadData>,
        VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener, GiftSendPresenter.GiftPackageListener {

    /**
     * The views below are assigned by ButterKnife binding, so field initialisers and code that
     * runs before binding cannot use them; several methods null-check them for calls that may
     * arrive late.
     */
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

    /**
     * Receives box-gift streamer entries from message code 10047; the slot passed with each entry
     * is boxPosition, taken from the expanded room detail.
     */
    @BindView(R.id.boxgift_layout)
    ChatRoomBoxGiftLayout boxGiftLayout;

    @BindView(R.id.fl_all_room)
    FrameLayout flAllRoomLayout;

    @BindView(R.id.iv_banner_close)
    ImageView ivBannerClose;

    /**
     * Helper objects built in initHelpers; approachAnim and topFloating are stopped and set to
     * null in handleFinishing, so code after finishing starts must null-check them.
     */
    ApproachAnim approachAnim;
    private TopFloating topFloating;
    RankingView rankingView;
    /**
     * Bottom bar holding the mic state icon, the mic button label and the chat input factory;
     * refreshRoomUi, toggleWheat and the apply cooldown timer write into its views.
     */
    public VoiceBottomBar bottomBar;
    VoiceUserInfoController fleetHelper;

    private ObjectAnimator iconAnimator;
    private HashMap paramMap = new HashMap();
    /**
     * Channel listener that parses incoming messages and calls back into this activity through
     * MessageCallback; registerCallbacks and setupRtmCallbacks clear the listener list before
     * adding it.
     */
    private RtmChannelMessageListener roomManager;

    /**
     * isSwitching and isPaused are not read by the methods in this class.
     */
    private boolean isPending = false;
    boolean isSwitching = false;
    private boolean isPaused = false;

    /**
     * Set from the room detail: template id 3 makes an order room, which swaps how the first two
     * seats are shown and replaces mic applications with orders.
     */
    boolean isOrderRoom;
    /**
     * Mirrors the server follow state; updateFollowState writes it and the more-menu follow action
     * reads it to choose follow or unfollow.
     */
    boolean followed;
    /**
     * True while the last chat row is visible; new messages are appended straight to the adapter
     * only in that state, otherwise they wait in pendingChatList.
     */
    private boolean isAtBottom = true;
    /**
     * True while messages are waiting unseen in pendingChatList; updateNewPointVisibility shows
     * the new-message badge from it.
     */
    private boolean isCanceled = false;
    /**
     * Set by refreshRoomUi when the current user holds the host seat (head 1 in order rooms, head
     * 0 otherwise); the chat row join callback refuses to join a fleet while it is true.
     */
    private boolean fleetLoaded = false;
    /**
     * Taken from the rtmFlag extra and passed unchanged to queryRoomDetail; the fleet float's
     * close action sets it to 0 before rejoining this room.
     */
    private int roomMode = 1;
    /**
     * Decides what happens when the activity finishes with overlay permission: true posts
     * BindRoomEvent to keep the room running, false posts StopServiceEvent. The exit paths clear
     * it before finishing.
     */
    private boolean isActive = true;

    /**
     * Cache of decoded SVGA animations keyed by URL or asset name, so the room background and the
     * speaking wave are decoded once and then reused from memory.
     */
    private ArrayMap<String, SVGAVideoEntity> floatViews = new ArrayMap<>();

    /**
     * Cooldown gate for mic applications: a successful apply clears it and starts upperWheatTimer;
     * the timer's finish, or refreshRoomUi finding the user on a seat, sets it back.
     */
    private boolean applyAllowed = true;
    /**
     * Length of the apply cooldown, 30 000 ms; it is declared above upperWheatTimer because that
     * field's initialiser reads it and Java runs field initialisers in textual order.
     */
    private long timeoutMillis = 30 * 1000;
    private boolean fleetFloatShowing = false;
    private boolean fromNewIntent = false;

    /**
     * Shut down by shutdownScheduler from onPause when the activity is finishing and again from
     * onDestroy; the isShutdown check makes the second call harmless.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Handler handler = getHandler();

    private int roomId;
    private long lastRefreshTime = 0;
    /**
     * applyIntervalMs and lastRefreshTime are not read by the methods in this class.
     */
    private long applyIntervalMs = 3000;
    /**
     * Incremented by the volume callback each time the local user is louder than the shared
     * threshold, so it counts callbacks rather than measured time; reportMicSpeakTime sends it and
     * callers then reset it to 0.
     */
    private int micSpeakSeconds = 0;
    /**
     * Gift thresholds from the expanded room detail; onAlchemyRemindEvent compares incoming gift
     * counts against it and does nothing while it is null or empty.
     */
    private List<alchemyRemindData> alchemyRemindConf;
    /**
     * Seed list for the chat adapter: the notice rows built by setNoticeMessages plus messages
     * that arrive while the adapter is still empty. It reaches the adapter when setNoticeMessages
     * passes it to addMessages.
     */
    private SweetArrayList<VoiceChatRoomData> chatDataList = new SweetArrayList<>();
    /**
     * Messages held back while the user is scrolled away from the bottom or the list is busy;
     * clearNewMessages moves them into the adapter in arrival order.
     */
    private SweetArrayList<VoiceChatRoomData> pendingChatList = new SweetArrayList<>();
    /**
     * Naming value passed to gift playback: onGiftSent stores the value of the user's own gift,
     * and gift messages from other senders reset it to -1 before playing.
     */
    private int currentState = -1;
    /**
     * Starts as the source_page extra and is used as the parent page in burying-point events and
     * the chat input popup; toggleWheat replaces it with a random UUID when the mic opens.
     */
    private String chatInputKey;
    /**
     * Expiry per user id (epoch seconds kept as text) of the seat animation image sent with
     * message code 10046; see that case in onBodyMessage for how entries change.
     */
    private Map<String, String> expireTimes = new HashMap<>();
    /**
     * Join token from joinRoom. joinOrSwitchRoom, initRtm, joinChannelAfterLogin and
     * onRoomDetailLoaded read its RTM token and channel code, so it has to be set before
     * registerCallbacks starts the join.
     */
    private VoiceTokenData tokenData;
    private boolean isReleased = false;

    private boolean alchemyReached;
    private String platformNotice;
    private String chatNotice;
    private String pendingTitle;
    private String pendingContent;
    private int followStatus;

    /**
     * Handler for RTC engine events, registered in registerCallbacks and joinRtcChannel and
     * unregistered before the channel is left on exit or room switch. Engine errors end in the
     * busy dialog, whose buttons leave the room.
     */
    private RtcManager.RtcEventHandler rtcEventHandler = new RtcManager.RtcEventHandler() {

        @Override
        public void onError(int error) {
            LogUtil.e("VoiceChatRoomActivity", "RtcEngineEvent onJoinRoomError" + error);
            scheduleBusyTips();
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // The shared VoiceChatRoomUserData.totalVolume acts as a threshold twice: the overall
            // mix must exceed it before speakers are checked, and a speaker must exceed it to get
            // a wave. For the local speaker the seat view is looked up by the user's own id, and
            // the loud-callback count grows.
            if (totalVolume > VoiceChatRoomUserData.totalVolume) {
                for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                    if (speaker.volume > VoiceChatRoomUserData.totalVolume) {
                        // 自己在讲话
                        if (speaker.uid == 0) {
                            LogUtil.d("VoiceChatRoomActivity", totalVolume + ":" + speaker.uid);
                            setAcousticWave(VoiceChatRoomUserData.svgAImageViewHashMap.get(UserManager.getUserInfo().userId));
                            micSpeakSeconds++;
                        } else if (VoiceChatRoomUserData.svgAImageViewHashMap.get(speaker.uid) != null) {
                            // 远端用户在讲话
                            setAcousticWave(VoiceChatRoomUserData.svgAImageViewHashMap.get(speaker.uid));
                        }
                    }
                }
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Connection-state reason 3 shows a dialog whose two buttons both leave the room;
            // other reasons are ignored. The dialog is built through runOnUiThread so it is
            // created on the main thread.
            if (reason == 3) {
                runOnUiThread(this::showCannotEnterDialog);
            }
        }

        private void showCannotEnterDialog() {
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
     * Shows the remaining cooldown in whole seconds on the mic button while applyAllowed is false;
     * with 25 400 ms left, 25 400 / 1000 gives the label "25s". On finish the gate reopens and the
     * label returns to onMicLabel.
     */
    private CountDownTimer upperWheatTimer = new CountDownTimer(timeoutMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!applyAllowed) {
                bottomBar.mTvUpperWheat.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            applyAllowed = true;
            bottomBar.mTvUpperWheat.setText(onMicLabel);
        }
    };
    /**
     * Label the cooldown timer restores when it finishes; refreshRoomUi keeps it in step with
     * whether the user currently holds a seat.
     */
    private String onMicLabel = "上麦";
    /**
     * Epoch seconds when the mic was last opened in toggleWheat; each mic_open_time event reports
     * the seconds elapsed since then.
     */
    private long openMicStartTime;
    /**
     * Epoch seconds when the RTC role changed to 1 in onClientRoleEvent; each mic_time event
     * reports the seconds elapsed since then.
     */
    private long endTime;
    /**
     * Disposables for the two 3 s burying-point reporters and the 2 s match-expiry sweep;
     * onDestroy disposes them.
     */
    private io.reactivex.disposables.Disposable micOpenTimeDisposable;
    private io.reactivex.disposables.Disposable micTimeDisposable;
    private io.reactivex.disposables.Disposable listDisposable;


    /**
     * Grid item taps from ItemClickSetter go through the same seat handling as onHeadClick.
     */
    @Override
    public void setOnItemClickListener(VoiceHeadData data) {
        onHeadClick(data);
    }

    /**
     * Also rerun by onNewIntent. initHelpers has to come before initGiftBox, which hands its
     * GiftExhibitionManager to the chatRoomHelper created there; initGiftBox guards itself with a
     * null check, while initHelpers builds new helpers on each call.
     */
    @Override
    protected void initViews() {
        parseIntent(getIntent());
        svgaParser = com.opensource.svgaplayer.SVGAParser.a.b();
        initHelpers();
        initChatList();
        initGiftBox();
        eventBus.post(new StopServiceEvent());
        ImageView ivPickItem = mIvGift;
        Animation shakeAnimation = AppUtils.createShakeAnimation(ivPickItem);
        ivPickItem.setAnimation(shakeAnimation);
    }

    /**
     * Reads rtmFlag, roomId and source_page, with 0 as the default for the two ints, marks the
     * room service as running in the shared state, then starts entry by requesting a token for
     * that room id.
     */
    private void parseIntent(Intent intent) {
        roomMode = intent.getIntExtra("rtmFlag", 0);
        roomId = intent.getIntExtra("roomId", 0);
        chatInputKey = intent.getStringExtra("source_page");
        VoiceChatRoomUserData.isService = true;
        requestRoomToken(roomId);
    }

    /**
     * Builds the seat grid: a new VoiceRoomAdapter over the shared voiceHeadData and a 4-column
     * GridLayoutManager, then attaches it and registers this activity for seat clicks.
     * onRoomDetailLoaded calls it after the head list has been reinitialised.
     */
    private void releaseResources() {
        roomAdapter = new VoiceRoomAdapter(this, VoiceChatRoomUserData.voiceHeadData, this);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        if (!isOrderRoom) {
            // In normal rooms view type 1 takes all 4 spans (a full-width row) and type 2 takes 1
            // span, so four type-2 seats share a row; other types return 0. Order rooms keep the
            // default lookup, which gives every item one span, and push the grid 60 dp down
            // instead.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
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
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRvVoiceHead.getLayoutParams();
            layoutParams.topMargin = DensityUtil2.dp2px(this, 60.0F);
            mRvVoiceHead.setLayoutParams(layoutParams);
        }
        mRvVoiceHead.setLayoutManager(mGridLayoutManager);
        // The shared seat-view map is cleared before each rebind, as elsewhere before
        // notifyDataSetChanged, so views from an earlier binding are not reused by the speaking
        // wave.
        VoiceChatRoomUserData.clearHeadImageViewHashMap();
        mRvVoiceHead.setAdapter(roomAdapter);
        //聊天头像事件监听
        roomAdapter.setOnMemberClickListener(this);
    }

    /**
     * Keeps chatDataList across re-entry unless no room is active (roomId 0 or less) or the user
     * is returning from a fleet, in which cases old rows are dropped before the adapter is built.
     */
    private void initChatList() {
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
                if (fleetLoaded) {
                    ToastUtils.showShort("主持人不能加入车队！");
                    return;
                }
                if (VoiceChatRoomUserData.inTheFleet) {
                    ToastUtils.showShort("您已经在车队了！");
                } else {
                    AppServices.httpApi.addManager(UserManager.getUserId(),
                            String.valueOf(data.getChildRoom().getChildRoomId()), VoiceChatRoomActivity.this, response -> {
                        if (response.check()) {
                            if (data.getChildRoom().getGameType().intValue() == 1) {
                                enterRoomByTypeOne(data.getChildRoom().getChildRoomId().intValue(), response.data);
                            } else if (data.getChildRoom().getGameType().intValue() == 2) {
                                enterRoomByTypeTwo(data.getChildRoom().getChildRoomId().intValue(), response.data);
                            }
                        } else {
                            // An exit-room or close-join error offers to close the current room
                            // and join, with the VIP-closed flag choosing the one-button confirm;
                            // a VIP-closed error on its own shows an info dialog, and anything
                            // else shows the server message.
                            if (response.userEnterExitRoomError() || response.userCloseJoinRoomError()) {
                                showJoinRoomPrompt(data.getChildRoom().getGameType().intValue(), String.valueOf(data.getChildRoom().getChildRoomId()), response.msg, response.userCloseVipRoomError());
                            } else if (response.userCloseVipRoomError()) {
                                showInfoDialog(response.msg);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        }
                    });
                }
            }
        });
        mRvChat.setAdapter(chatAdapter);
        // No item animator, so frequent inserts and the recall update redraw rows without change
        // animations.
        mRvChat.setItemAnimator(null);
        mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean glidePaused;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MGridLayoutManager layoutManager = (MGridLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    isAtBottom = true;
                    isCanceled = false;
                    clearNewMessages(false);
                    updateNewPointVisibility();
                } else {
                    isAtBottom = false;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    glidePaused = true;
                    if (!com.drarerix.voice.util.chatroom.ChatRoomUtils.isActivityDestroyed(VoiceChatRoomActivity.this)) {
                        Glide.with(VoiceChatRoomActivity.this).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (glidePaused && !com.drarerix.voice.util.chatroom.ChatRoomUtils.isActivityDestroyed(VoiceChatRoomActivity.this)) {
                        Glide.with(VoiceChatRoomActivity.this).resumeRequests();
                    }
                    glidePaused = false;
                }

            }
        });
        chatAdapter.setItemClickListener((position, data) -> onChatMsgClick(position, data));
        // Scrolls to the last row once the adapter exists.
        refreshMessageList();
    }

    /**
     * Forwards the clicked row's message id to sendMsgReceipt, which posts it to withdrawBarrage;
     * the position goes into sendMsgReceipt's first argument.
     */
    private void onChatMsgClick(int position, VoiceChatRoomData data) {
        sendMsgReceipt(position, data.getMsgId());
    }

    /**
     * The seat and chat adapters and the chat layout manager are created lazily in
     * releaseResources and initChatList, so methods that run earlier check them for null.
     */
    private VoiceRoomAdapter roomAdapter;
    private VoiceChatRoomAdapter chatAdapter;
    private MGridLayoutManager chatLayoutManager;

    /**
     * Popups are kept so they can be reused or dismissed; dismissPopups in onDestroy goes through
     * five of them.
     */
    private VoiceCommentPopupWindow voicePopup;
    private SingleChatPopup singleChatPopup;
    private VoiceGiftListPopup giftListPopup;
    private GiftSendPresenter chatRoomHelper;
    private GiftExhibitionManager chatRoomHelper2;

    private VoiceApplyMatchPopup applyMatchPopup;
    private VoiceFleetListBottomPopup fleetListPopup;
    private VoiceApplyWheatPopup applyWheatPopup;
    private CreateFleetPopup createFleetPopup;
    /**
     * Latest room detail from queryRoomDetail; several handlers return early while it is null, and
     * sendMsgReceipt, updateAnchorTaskFlag and onStarTaskResult read it without a check.
     */
    private VoiceRoomDetailData roomDetail;
    /**
     * Holds the room mute toggle from the more menu rather than a kick state: true means playback
     * and mixing volume were set to 0.
     */
    private boolean isKickedOut;
    private WebviewDialogFragment webviewDialog;
    /**
     * Whether the dispatch button is in its finished state; showDispatchOrder uses it to choose
     * between the finish confirmation and the order detail popup.
     */
    private boolean dispatchFinished;
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    private ShareDialogFragment shareDialog;
    /**
     * Streamer slot count from the expanded detail, passed with each box-gift entry to
     * boxGiftLayout.
     */
    private int boxPosition;

    /**
     * Created once; it draws gift banners into mLLGiftParent and SVGA effects into mFrameLayout
     * and flAllRoomLayout, and is shared with chatRoomHelper. chatRoomHelper must already exist,
     * so initHelpers has to run first.
     */
    private void initGiftBox() {
        if (chatRoomHelper2 == null) {
            chatRoomHelper2 = new GiftExhibitionManager(this);
            chatRoomHelper2.initView(mLLGiftParent).initSvgaManager(mFrameLayout, flAllRoomLayout, false);
            chatRoomHelper.setChatRoomManager(chatRoomHelper2);
        }
    }

    /**
     * roomManager and chatRoomHelper get this activity as their callback target, and fleetHelper
     * gets it both as context and as the user action listener.
     */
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

    /**
     * Runs after the token arrives. Logged-out users finish at once. The channel listener list is
     * cleared so that roomManager is the sole listener, the RTC handler is registered, account
     * events are routed to onAccountEvent, and the join path starts.
     */
    private void registerCallbacks() {
        if (UserManager.isLoggedIn()) {
            RtmManager.channelListeners.clear();
            RtmManager.addChannelListener(roomManager);
            RtcManager.registerChannelListener(rtcEventHandler);
            RtmManager.roomItemClickHolder = integer -> onAccountEvent(integer);
            joinOrSwitchRoom();
        } else {
            finish();
        }
    }

    /**
     * Account event 8 is handled on the main thread; other values are ignored.
     */
    private void onAccountEvent(Integer integer) {
        //账号在其他设备登录
        if (integer.intValue() == 8) {
            runOnUiThread(this::showLoginElsewhereTips);
        }
    }

    /**
     * Both buttons leave the room through exitRoom; isActive is cleared first so the finishing
     * branch in onPause posts StopServiceEvent rather than BindRoomEvent.
     */
    private void showLoginElsewhereTips() {
        DialogHelper.showTipsPopup("提示", "您的账号在其他设备登录，当前设备已退出聊天室",
                "确定", "退出", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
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

    /**
     * Queries by the shared VoiceChatRoomUserData.roomId, not this.roomId, together with the
     * current roomMode; the response goes to onRoomDetailLoaded.
     */
    private void requestRoomDetail2() {
        httpApi.queryRoomDetail(String.valueOf(VoiceChatRoomUserData.roomId),
                UserManager.getUserInfo().userId, this.roomMode,
                this, (DataResponseListener<VoiceRoomDetailData>) data -> onRoomDetailLoaded(data));
    }

    /**
     * Applies a fresh room detail. Template id 3 makes an order room: the order bar shows, the
     * queue button hides and the shared head list gets the order layout. Shared state is filled,
     * the grid rebuilt, seats applied from getMicBit, and rankings, fleet list, expanded detail,
     * wheat state, bottom bar, invite check, banners, task flag and popup data refresh in that
     * order. A failed response shows the busy dialog.
     */
    private void onRoomDetailLoaded(ResponseData response) {
        if (response.check()) {
            clLoadingView.setVisibility(View.GONE);
            roomDetail = (VoiceRoomDetailData) response.data;
            isActive = true;
            if (roomDetail.getRoom().getTempletId().intValue() == 3) {
                isOrderRoom = true;
                llOrder.setVisibility(View.VISIBLE);
                mTvQueue.setVisibility(View.GONE);
                VoiceChatRoomUserData.initVoiceOrderHeadData();
            } else {
                isOrderRoom = false;
                llOrder.setVisibility(View.GONE);
                mTvQueue.setVisibility(View.VISIBLE);
                VoiceChatRoomUserData.initVoiceHeadData();
            }
            // The shared room id is replaced by the server's chat room id, and the channel code
            // comes from the current token.
            VoiceChatRoomUserData.roomId = roomDetail.getRoom().getChatRoomId();
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            VoiceChatRoomUserData.orderRoom = roomDetail.getRoom().getTempletId().intValue() == 3;
            VoiceChatRoomUserData.fleetDataList.clear();
            if (roomDetail != null && roomDetail.getFleetList() != null) {
                VoiceChatRoomUserData.fleetDataList.addAll(roomDetail.getFleetList());
            }
            // The grid is rebuilt after the head list is reinitialised so the new adapter sees the
            // new list; applying seats afterwards lets them end with notifyDataSetChanged on that
            // adapter.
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
            refreshRoomUi();
            scheduleInviteCheck();
            loadBannerActivities();
            updateAnchorTaskFlag();
            requestPopupData();
        } else {
            scheduleBusyTips();
        }
        // The loading view hides on success and on failure.
        clLoadingView.setVisibility(View.GONE);
    }
    private boolean isFlagI = false;
    /**
     * Set by onUserLeaveHint and cleared in onResume; while true, gift effects are skipped and
     * onStop posts the room service event.
     */
    boolean isFlagU = false;

    /**
     * Chooses how to enter from the shared state left by an earlier room. Same room, same channel
     * code and service running: rejoin the channel. A different stored room: quit it on the
     * server, reset and join the new channel. No stored room and not returning from a fleet: first
     * entry, reset and log in to RTM. Otherwise: join directly. Example: stored room 12, intent
     * room 34, so room 12 is quit and 34's channel joined.
     */
    private void joinOrSwitchRoom() {
        // Without a token, a room id already stored in the shared state is reloaded from the
        // server; with none stored, the busy dialog shows.
        if(this.tokenData==null){
            if(VoiceChatRoomUserData.roomId>0){
                isFlagI = true;
                requestRoomDetail2();
            }else{
                scheduleBusyTips();
            }
            clLoadingView.setVisibility(View.GONE);
            return;
        }
        LogUtil.d("VoiceChatRoomActivity", "roomId: "+ VoiceChatRoomUserData.roomId+" mRoomId: "+roomId+" VoiceChatRoomUserData.roomChannelCode: "+VoiceChatRoomUserData.roomChannelCode +
                " voiceTokenData.getChannelCode(): "+tokenData.getChannelCode());
        //首先判断是否进入同样的房间已经存在
        if(VoiceChatRoomUserData.roomId >0&& this.roomId ==VoiceChatRoomUserData.roomId&& TextUtils.equals(VoiceChatRoomUserData.roomChannelCode,tokenData.getChannelCode())&&VoiceChatRoomUserData.isService){
            LogUtil.i("VoiceChatRoomActivity"," 进了同样的房间");
            isFlagI = true;
            startChannelJoin();
        }else if(VoiceChatRoomUserData.roomId>0 && roomId != VoiceChatRoomUserData.roomId){//退出之前房间，切换新房间
            LogUtil.i("VoiceChatRoomActivity","退出之前房间 切换新房间");
            if(VoiceChatRoomUserData.roomId>0) {
                AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, response -> {
                    ignoreResponseThird(response);
                });
            }
            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            startChannelJoin();
        }else if(VoiceChatRoomUserData.roomId<=0 && !VoiceChatRoomUserData.isFromFleet){
            LogUtil.i("VoiceChatRoomActivity","第一次进入房间");

            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            initRtm();
        }else{
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            startChannelJoin();
        }

        clLoadingView.setVisibility(View.GONE);
    }

    /**
     * Copies server seat data into the shared head list for a normal room. Server seat 0 goes to
     * head 0 and sets memberRole 1 when it belongs to the current user; other seats go to the head
     * with the same index. Hosts and managers see the mic-status display on seats, and on guest
     * seats so does the seat's own user. It ends by clearing the seat-view map and notifying the
     * adapter.
     */
    private void applyMicSeats() {
        if (roomDetail == null) return;
        List<VoiceMicBitData> micBits = roomDetail.getMicBit();
        // Returns without touching the heads when the detail has no seat list.
        if (micBits == null || micBits.size() < 1) return;
        VoiceMicBitData vMicBitData = null;
        for (VoiceMicBitData micBit : micBits) {
            // The first entry with mic index 0 is taken; later duplicates are ignored.
            if (micBit.getMicIndex().intValue() == 0) {
                vMicBitData = micBit;
                break;
            }
        }
        if (vMicBitData != null) {
            VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(0);
            headData.setPositionIndex(vMicBitData.getMicIndex());
            headData.positionIndex = vMicBitData.getMicIndex();
            VoiceMemberData voiceMemberData = new VoiceMemberData();
            voiceMemberData.setNickName(vMicBitData.getNickName());
            voiceMemberData.setMemberId(vMicBitData.getMemberId());
            voiceMemberData.setMicIndex(vMicBitData.getMicIndex());
            voiceMemberData.setMemberIcon(vMicBitData.getMemberIcon());
            voiceMemberData.setUserType(vMicBitData.getUserType());
            voiceMemberData.setLvId(vMicBitData.getLvId());
            voiceMemberData.setLvIcon(vMicBitData.getLvIcon());
            voiceMemberData.setJwIcon(vMicBitData.getJwIcon());
            voiceMemberData.setSex(vMicBitData.getSex());
            voiceMemberData.setAge(vMicBitData.getAge());
            voiceMemberData.setPrettyType(vMicBitData.getPrettyType());
            voiceMemberData.setPrettyId(vMicBitData.getPrettyId());
            voiceMemberData.setMicCharm(vMicBitData.getMicCharm());
            voiceMemberData.setMemberExtras(vMicBitData.getMemberExtras());
            LogUtil.d("VoiceChatRoomActivity", " isUserRoomAnchor: " + VoiceChatRoomUserData.isUserRoomAnchor() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //店主或者管理员 默认显示禁用状态
            if (VoiceChatRoomUserData.isUserRoomAnchor() || VoiceChatRoomUserData.isRoomManager()) {
                voiceMemberData.setShowMicStatus(true);
            } else {
                voiceMemberData.setShowMicStatus(false);
            }
            headData.setMemberData(voiceMemberData);
            if (vMicBitData.getMemberId().intValue() == UserManager.getUserInfo().userId) {
                VoiceChatRoomUserData.memberRole = 1;
                VoiceChatRoomUserData.onTheWheat = true;
                if (!VoiceChatRoomUserData.fromFloatView) {
                    VoiceChatRoomUserData.isOffWheat = false;
                }
                VoiceChatRoomUserData.publisherPositionIndex = headData.positionIndex;
            }
        }
        List<VoiceMicBitData> voiceBits = new ArrayList<>();
        for (VoiceMicBitData micBit : micBits) {
            if (micBit.getMicIndex().intValue() != 0) {
                voiceBits.add(micBit);
            }
        }
        VoiceChatRoomUserData.onTheWheat = false;
        VoiceChatRoomUserData.publisherPositionIndex = 0;
        int voiceSize = voiceBits.size();
        LogUtil.d("VoiceChatRoomActivity", "voiceSize: " + voiceSize);
        for (int i = 0; i < voiceSize; i++) {
            VoiceMicBitData listBean = voiceBits.get(i);
            if (listBean == null) {
                continue;
            }
            int positionIndex = listBean.getMicIndex();
            int size = VoiceChatRoomUserData.voiceHeadData.size();
            LogUtil.d("VoiceChatRoomActivity", "positionIndex: " + positionIndex + "size: " + size);
            // Skips indices the local head list cannot hold; with 9 heads, server seats 1 to 8 are
            // placed and seat 9 or a negative index is dropped.
            if (positionIndex <= 0 || positionIndex >= size) {
                continue;
            }
            if (listBean.getMemberId().intValue() == UserManager.getUserInfo().userId) {
                VoiceChatRoomUserData.onTheWheat = true;
                if (!VoiceChatRoomUserData.fromFloatView) {
                    VoiceChatRoomUserData.isOffWheat = false;
                }
                VoiceChatRoomUserData.publisherPositionIndex = positionIndex;
            }
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).positionIndex = positionIndex;
            VoiceMemberData voiceMemberData2 = new VoiceMemberData();
            voiceMemberData2.setNickName(listBean.getNickName());
            voiceMemberData2.setMemberId(listBean.getMemberId());
            voiceMemberData2.setMicIndex(listBean.getMicIndex());
            voiceMemberData2.setMemberIcon(listBean.getMemberIcon());
            voiceMemberData2.setUserType(listBean.getUserType());
            voiceMemberData2.setLvId(listBean.getLvId());
            voiceMemberData2.setLvIcon(listBean.getLvIcon());
            voiceMemberData2.setJwIcon(listBean.getJwIcon());
            voiceMemberData2.setAge(listBean.getAge());
            voiceMemberData2.setSex(listBean.getSex());
            voiceMemberData2.setPrettyId(listBean.getPrettyId());
            voiceMemberData2.setPrettyType(listBean.getPrettyType());
            voiceMemberData2.setMicCharm(listBean.getMicCharm());
            voiceMemberData2.setMemberExtras(listBean.getMemberExtras());
            LogUtil.d("VoiceChatRoomActivity", " getMemberId: " + listBean.getMemberId() + " getUserId: " + UserManager.getUserId() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //相同id  或 房主  或  管理员   显示禁用状态
            if (TextUtils.equals(String.valueOf(listBean.getMemberId()), UserManager.getUserId()) || VoiceChatRoomUserData.isRoomManager()
                    || VoiceChatRoomUserData.isUserRoomAnchor()) {
                voiceMemberData2.setShowMicStatus(true);
            } else {
                voiceMemberData2.setShowMicStatus(false);
            }
            // The head keeps its type and gets a freshly built member object, so nothing from the
            // server entry is shared with the head.
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(voiceMemberData2);
            LogUtil.i("VoiceChatRoomActivity", positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex).toString());
        }
        if (this.roomAdapter != null) {
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Order-room version of applyMicSeats: server seat 1 goes to head 0 and server seat 0 to head
     * 1, and seats from 2 up go to the head with the same index. memberRole 1 is set only when the
     * current user holds server seat 0. The same bounds check and adapter refresh follow.
     */
    private void applyMicSeatsWithSecond() {
        if (roomDetail == null) return;
        List<VoiceMicBitData> micBits = roomDetail.getMicBit();
        if (micBits == null || micBits.size() < 1) return;
        VoiceMicBitData vMicBitData = null;
        for (VoiceMicBitData micBit : micBits) {
            if (micBit.getMicIndex().intValue() == 0) {
                vMicBitData = micBit;
                break;
            }
        }

        VoiceMicBitData vSecondMicBitData = null;
        // Seat 1 is looked up separately from seat 0 because the two land in swapped heads.
        for (VoiceMicBitData micBit : micBits) {
            if (micBit.getMicIndex().intValue() == 1) {
                vSecondMicBitData = micBit;
                break;
            }
        }

        // 麦位1显示在第一个头像，麦位0显示在第二个头像
        if (vSecondMicBitData != null) {
            VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(0);
            headData.setPositionIndex(vSecondMicBitData.getMicIndex());
            headData.positionIndex = vSecondMicBitData.getMicIndex();
            VoiceMemberData voiceMemberData = new VoiceMemberData();
            voiceMemberData.setNickName(vSecondMicBitData.getNickName());
            voiceMemberData.setMemberId(vSecondMicBitData.getMemberId());
            voiceMemberData.setMicIndex(vSecondMicBitData.getMicIndex());
            voiceMemberData.setMemberIcon(vSecondMicBitData.getMemberIcon());
            voiceMemberData.setUserType(vSecondMicBitData.getUserType());
            voiceMemberData.setLvId(vSecondMicBitData.getLvId());
            voiceMemberData.setLvIcon(vSecondMicBitData.getLvIcon());
            voiceMemberData.setJwIcon(vSecondMicBitData.getJwIcon());
            voiceMemberData.setSex(vSecondMicBitData.getSex());
            voiceMemberData.setAge(vSecondMicBitData.getAge());
            voiceMemberData.setPrettyType(vSecondMicBitData.getPrettyType());
            voiceMemberData.setPrettyId(vSecondMicBitData.getPrettyId());
            voiceMemberData.setMicCharm(vSecondMicBitData.getMicCharm());
            voiceMemberData.setMemberExtras(vSecondMicBitData.getMemberExtras());
            //店主或者管理员 默认显示禁用状态
            if (VoiceChatRoomUserData.isUserRoomAnchor() || VoiceChatRoomUserData.isRoomManager()) {
                voiceMemberData.setShowMicStatus(true);
            } else {
                voiceMemberData.setShowMicStatus(false);
            }
            headData.setMemberData(voiceMemberData);
            if (vSecondMicBitData.getMemberId().intValue() == UserManager.getUserInfo().userId) {
                VoiceChatRoomUserData.onTheWheat = true;
                if (!VoiceChatRoomUserData.fromFloatView) {
                    VoiceChatRoomUserData.isOffWheat = false;
                }
                VoiceChatRoomUserData.publisherPositionIndex = headData.positionIndex;
            }
        }
        if (vMicBitData != null) {
            VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(1);
            headData.setPositionIndex(vMicBitData.getMicIndex());
            headData.positionIndex = vMicBitData.getMicIndex();
            VoiceMemberData voiceMemberData = new VoiceMemberData();
            voiceMemberData.setNickName(vMicBitData.getNickName());
            voiceMemberData.setMemberId(vMicBitData.getMemberId());
            voiceMemberData.setMicIndex(vMicBitData.getMicIndex());
            voiceMemberData.setMemberIcon(vMicBitData.getMemberIcon());
            voiceMemberData.setUserType(vMicBitData.getUserType());
            voiceMemberData.setLvId(vMicBitData.getLvId());
            voiceMemberData.setLvIcon(vMicBitData.getLvIcon());
            voiceMemberData.setJwIcon(vMicBitData.getJwIcon());
            voiceMemberData.setSex(vMicBitData.getSex());
            voiceMemberData.setAge(vMicBitData.getAge());
            voiceMemberData.setPrettyType(vMicBitData.getPrettyType());
            voiceMemberData.setPrettyId(vMicBitData.getPrettyId());
            voiceMemberData.setMicCharm(vMicBitData.getMicCharm());
            voiceMemberData.setMemberExtras(vMicBitData.getMemberExtras());
            LogUtil.d("VoiceChatRoomActivity", " isUserRoomAnchor: " + VoiceChatRoomUserData.isUserRoomAnchor() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //店主或者管理员 默认显示禁用状态
            if (VoiceChatRoomUserData.isUserRoomAnchor() || VoiceChatRoomUserData.isRoomManager()) {
                voiceMemberData.setShowMicStatus(true);
            } else {
                voiceMemberData.setShowMicStatus(false);
            }
            headData.setMemberData(voiceMemberData);
            if (vMicBitData.getMemberId().intValue() == UserManager.getUserInfo().userId) {
                VoiceChatRoomUserData.memberRole = 1;
                VoiceChatRoomUserData.onTheWheat = true;
                if (!VoiceChatRoomUserData.fromFloatView) {
                    VoiceChatRoomUserData.isOffWheat = false;
                }
                VoiceChatRoomUserData.publisherPositionIndex = headData.positionIndex;
            }
        }
        List<VoiceMicBitData> voiceBits = new ArrayList<>();
        for (VoiceMicBitData micBit : micBits) {
            // Seats 0 and 1 were placed above, so the loop covers the remaining ones.
            if (micBit.getMicIndex().intValue() != 0 && micBit.getMicIndex().intValue() != 1) {
                voiceBits.add(micBit);
            }
        }
        VoiceChatRoomUserData.onTheWheat = false;
        VoiceChatRoomUserData.publisherPositionIndex = 0;
        int voiceSize = voiceBits.size();
        LogUtil.d("VoiceChatRoomActivity", "voiceSize: " + voiceSize);
        for (int i = 0; i < voiceSize; i++) {
            VoiceMicBitData listBean = voiceBits.get(i);
            if (listBean == null) {
                continue;
            }
            int positionIndex = listBean.getMicIndex();
            int size = VoiceChatRoomUserData.voiceHeadData.size();
            LogUtil.d("VoiceChatRoomActivity", "positionIndex: " + positionIndex + "size: " + size);
            if (positionIndex <= 0 || positionIndex >= size) {
                continue;
            }
            if (listBean.getMemberId().intValue() == UserManager.getUserInfo().userId) {
                VoiceChatRoomUserData.onTheWheat = true;
                if (!VoiceChatRoomUserData.fromFloatView) {
                    VoiceChatRoomUserData.isOffWheat = false;
                }
                VoiceChatRoomUserData.publisherPositionIndex = positionIndex;
            }
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).positionIndex = positionIndex;
            VoiceMemberData voiceMemberData2 = new VoiceMemberData();
            voiceMemberData2.setNickName(listBean.getNickName());
            voiceMemberData2.setMemberId(listBean.getMemberId());
            voiceMemberData2.setMicIndex(listBean.getMicIndex());
            voiceMemberData2.setMemberIcon(listBean.getMemberIcon());
            voiceMemberData2.setUserType(listBean.getUserType());
            voiceMemberData2.setLvId(listBean.getLvId());
            voiceMemberData2.setLvIcon(listBean.getLvIcon());
            voiceMemberData2.setJwIcon(listBean.getJwIcon());
            voiceMemberData2.setAge(listBean.getAge());
            voiceMemberData2.setSex(listBean.getSex());
            voiceMemberData2.setPrettyId(listBean.getPrettyId());
            voiceMemberData2.setPrettyType(listBean.getPrettyType());
            voiceMemberData2.setMicCharm(listBean.getMicCharm());
            voiceMemberData2.setMemberExtras(listBean.getMemberExtras());
            LogUtil.d("VoiceChatRoomActivity", " getMemberId: " + listBean.getMemberId() + " getUserId: " + UserManager.getUserId() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //相同id  或 房主  或  管理员   显示禁用状态
            if (TextUtils.equals(String.valueOf(listBean.getMemberId()), UserManager.getUserId()) || VoiceChatRoomUserData.isRoomManager()
                    || VoiceChatRoomUserData.isUserRoomAnchor()) {
                voiceMemberData2.setShowMicStatus(true);
            } else {
                voiceMemberData2.setShowMicStatus(false);
            }
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(voiceMemberData2);
            LogUtil.i("VoiceChatRoomActivity", positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex).toString());
        }
        if (this.roomAdapter != null) {
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A followed room hides the follow button; otherwise it shows with the follow icon. It stores
     * the state but returns first when the button is not yet bound.
     */
    private void updateFollowState(boolean followed) {
        if (mBtnFollow == null) return;
        this.followed = followed;
        if (followed) {
            mBtnFollow.setVisibility(View.GONE);
        } else {
            mBtnFollow.setVisibility(View.VISIBLE);
            mBtnFollow.setImageResource(R.mipmap.icon_chat_room2_follow);
        }
    }

    /**
     * Copies fleet ids, name, cover, member and RTC room data into the shared state, then fills
     * background, notices, name, ID label and follow button. The music button shows only for
     * member user type 1. The room code is preferred for the ID label, with the numeric room id as
     * fallback. VoiceRoomVolume takes the current mute toggle.
     */
    private void bindRoomInfo() {
        if (roomDetail == null) return;
        if (roomDetail.getRoom() == null) {
            return;
        }
        VoiceRoomData vRoomData = roomDetail.getRoom();
        VoiceChatRoomUserData.fleetRoomId = roomDetail.getFleetId();
        VoiceChatRoomUserData.fleetRoomGameType = roomDetail.getGameType();
        VoiceChatRoomUserData.roomName = vRoomData.getChatRoomName();
        VoiceChatRoomUserData.roomImage = vRoomData.getAppCoverImg();
        VoiceChatRoomUserData.memberData = roomDetail.getMember();
        VoiceChatRoomUserData.mAgoraData = vRoomData;
        VoiceChatRoomUserData.VoiceRoomVolume = isKickedOut;
        if (roomDetail.getMember().getUserType().intValue()==1){
            ivMusic.setVisibility(View.VISIBLE);
        }else{
            ivMusic.setVisibility(View.GONE);
        }
        updateRoomBackground(vRoomData.getAppImg(), vRoomData.getAppSvga());
        platformNotice = TextUtils.isEmpty(vRoomData.getPlatFormNotice()) ? "" : vRoomData.getPlatFormNotice();
        chatNotice = vRoomData.getChatNotice();
        setNoticeMessages(platformNotice, chatNotice);
        mTvRoomName.setText(vRoomData.getChatRoomName());
        if (!TextUtils.isEmpty(vRoomData.getChatRoomCode())) {
            mTvRoomId.setText("ID:" + vRoomData.getChatRoomCode());
        } else {
            mTvRoomId.setText("ID:" + vRoomData.getChatRoomId());
        }
        updateFollowState(roomDetail.getFollow());

        VoiceFleetListData fleet = findFleetById(roomDetail.getFleetId());
        if (fleet != null) {
            VoiceChatRoomUserData.fleetName = fleet.getRoomDesc();
            VoiceChatRoomUserData.fleetImage = fleet.getRoomIcon();
        }
        //延迟显示车队浮窗
        if(VoiceChatRoomUserData.fleetRoomId>0){
            mBtnFollow.postDelayed(() -> {
                onDelayedRefresh();
            },  300);
        }

        //开关开着  要更新···
        if (ivMusic!=null && ivMusic.getVisibility()==View.VISIBLE && !UserManager.isShowMusicFloat()){
            showMusicFloat();
        }
    }
    private void onDelayedRefresh() {
        showFleetFloatWindow();
    }

    /**
     * Keeps notice rows (type -1) at the head of chatDataList. With more than one row, rows 0 and
     * 1 get their text replaced; otherwise new rows are inserted at 0 and 1. Example: an empty
     * list with only a platform notice "A" gains one row "A". The whole list is then passed to
     * addMessages and the last row refreshed.
     */
    private void setNoticeMessages(String platformNotice, String chatNotice) {
        if(chatDataList==null)return;
        if (chatDataList.size()>1) {
            if (!TextUtils.isEmpty(platformNotice) && !TextUtils.isEmpty(chatNotice)) {
                chatDataList.get(0).setText(platformNotice);
                chatDataList.get(1).setText(chatNotice);
            } else if (!TextUtils.isEmpty(platformNotice)) {
                chatDataList.get(0).setText(platformNotice);
            } else if (!TextUtils.isEmpty(chatNotice)) {
                chatDataList.get(0).setText(chatNotice);
            }
        } else {
            if (!TextUtils.isEmpty(platformNotice) && !TextUtils.isEmpty(chatNotice)) {
                chatDataList.add(0, new VoiceChatRoomData(-1, platformNotice));  //平台通知需要写死的皮肤样式
                chatDataList.add(1, new VoiceChatRoomData(-1, chatNotice));
            } else if (!TextUtils.isEmpty(platformNotice)) {
                chatDataList.add(0, new VoiceChatRoomData(-1, platformNotice));
            } else if (!TextUtils.isEmpty(chatNotice)) {
                chatDataList.add(0, new VoiceChatRoomData(-1, chatNotice));
            }
        }
        chatAdapter.addMessages(chatDataList);
        if (this.chatAdapter != null) {
            this.chatAdapter.notifyItemChanged(chatDataList.size() - 1);
        }
    }

    /**
     * Does nothing before the chat adapter exists.
     */
    private void clearChatMessages() {
        if (this.chatAdapter == null) {
            return;
        }
        this.chatAdapter.clearMessages();
    }
    /**
     * Set once the RTC channel join has been issued in joinRtcChannel; refreshRoomUi returns
     * without changes before that.
     */
    private boolean isInRoom = false;
    private boolean roomStateFlag;
    /**
     * Guard against building the create-fleet popup while a build is already under way.
     */
    private boolean isCreatingFleetPopup = false;


    /**
     * Requires tokenData to be set already, because its RTM token and channel code are read here
     * and after login. Every login or join failure ends in scheduleBusyTips.
     */
    private void initRtm() {
        LogUtil.d("VoiceChatRoomActivity", "initRtm  start ");
        // Rows from a previous room are dropped before the first login.
        if (!CollectionUtils.isEmpty(chatDataList)) {
            chatDataList.clear();
        }

        // The client is initialised before login; login success starts the channel join and
        // failure shows the busy dialog.
        RtmManager.initClient();

        RtmManager.login(tokenData.getRtmToken(), UserManager.getUserId(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        LogUtil.d("VoiceChatRoomActivity", "initRtm  login onSuccess ");
                        startChannelJoin();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        LogUtil.i("VoiceChatRoomActivity", "onJoinRoomError  errorCode: " + errorInfo.toString());
                        scheduleBusyTips();
                    }
                });

        // Runs right after login is issued, not after it succeeds, and reinstalls the channel
        // listener on the main thread.
        runOnUiThread(this::setupRtmCallbacks);
    }

    /**
     * Same listener setup as registerCallbacks: the list is cleared, roomManager becomes the sole
     * channel listener and account events go to onAccountEvent.
     */
    private void setupRtmCallbacks() {
        RtmManager.channelListeners.clear();
        RtmManager.addChannelListener(roomManager);
        RtmManager.roomItemClickHolder = this::onAccountEvent;
    }

    /**
     * A login-conflict dialog whose buttons stop music, clear the music float flag and finish,
     * without leaving the channels or calling quitRoom.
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

    /**
     * The RTC join is moved to the main thread because it is started from the channel join
     * callback.
     */
    private void postJoinRtc(VoiceTokenData voiceTokenData) {
        runOnUiThread(() -> joinRtcChannel(voiceTokenData));
    }

    /**
     * Rebinds seats, initialises the RTC engine and joins the token's channel as the current user
     * id, then re-registers the event handler and sets playback volume to 100. voiceRoomType 0 is
     * the room type that onClientRoleEvent reacts to, so mic timing works in this room.
     */
    private void joinRtcChannel(VoiceTokenData data) {
        if (roomAdapter != null) {
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            roomAdapter.notifyDataSetChanged();
        }

        RtcManager.initEngine();
        RtcManager.joinChannel(data, data.getChannelCode(), UserManager.getUserInfo().userId);

        VoiceChatRoomUserData.voiceRoomType = 0;
        LogUtil.i("VoiceChatRoomActivity", "监听来了!!!");
        RtcManager.registerChannelListener(rtcEventHandler);
        RtcManager.adjustPlaybackSignalVolume(100);

        LogUtil.i("VoiceChatRoomActivity", "rtc 初始化完毕了");
        isInRoom = true;
    }

    /**
     * The channel join is run on the main thread because callers include the RTM login callback.
     */
    private void startChannelJoin() {
        runOnUiThread(this::joinChannelAfterLogin);
    }

    /**
     * An empty channel code skips the join entirely. Neither requestRoomDetail2 nor
     * scheduleBusyTips runs, so nothing further happens.
     */
    private void joinChannelAfterLogin() {
        if (!TextUtils.isEmpty(tokenData.getChannelCode())) {
            // On success the room detail request and the RTC join both start, so neither happens
            // before the messaging channel is joined.
            RtmManager.joinChannel(tokenData.getChannelCode(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    LogUtil.d("VoiceChatRoomActivity", "joinChannel onSuccess joinRoom");
                    requestRoomDetail2();
                    postJoinRtc(tokenData);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.i("VoiceChatRoomActivity", "joinChannel onFailure errorInfo:" + errorInfo.toString());
                    scheduleBusyTips();
                }
            });
        }
    }


    /**
     * Shows the loading view and posts chatRoomId and the current user id as toUserId in JSON to
     * joinRoom; this is the first network step of entry and its answer drives the rest.
     */
    private void requestRoomToken(int roomId) {
        clLoadingView.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("chatRoomId", roomId);
        map.put("toUserId", UserManager.getUserId());
        httpApi.joinRoom(gson2.toJson(map), (DataResponseListener<VoiceTokenData>) data -> onRoomTokenResponse(data));
    }

    /**
     * On success it saves a goin_chat_room event, keeps the token, stores its tone quality for the
     * audio profile and registers callbacks to start joining. On failure it shows the server
     * message and finishes with isActive false, so StopServiceEvent rather than BindRoomEvent is
     * posted.
     */
    private void onRoomTokenResponse(ResponseData data) {
        if (data.check()) {
            reportBuryingPoint("goin_chat_room");
            tokenData = (VoiceTokenData) data.data;
            VoiceChatRoomUserData.audioProfileMusicQuality = ((VoiceTokenData) data.data).getToneQuality();
            registerCallbacks();
        } else {
            ToastUtils.showShort(data.msg);
            clLoadingView.setVisibility(View.GONE);
            isActive = false;
            finish();
        }
    }


    /**
     * Linear search of the detail's fleet list comparing ids as strings; fleetId 7 matches a fleet
     * whose childRoomId is 7. Returns null without a detail, without a list or with an empty one.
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
     * Adds charm to the first seat held by userId and refreshes only that row; a seat at 120 charm
     * receiving 30 shows 150. A receiver who holds no seat is ignored.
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
     * Recomputes seat-based UI from the shared head list once the RTC join has happened: whether
     * the user is seated, whether they hold the host seat, the mic icon, the mic button label,
     * queue and applicant badges, the task flag and the order-room buttons.
     */
    private void refreshRoomUi() {
        LogUtil.i("VoiceChatRoomActivity", "setRoomUI isInRoom： " + isInRoom);
        if (!isInRoom) {
            return;
        }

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

        // Taking a seat ends any running apply cooldown and reopens the gate.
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

        // In order rooms the anchor seat hides place-order and refreshes the dispatch button from
        // the expanded detail; other users lose the dispatch button, and place-order shows unless
        // they already hold an order seat.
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

    /**
     * Posts scrollToBottom to the main thread; the try/catch only logs.
     */
    private void refreshMessageList() {
        try {
            runOnUiThread(this::scrollToBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the adapter trim its list first, then jumps to the last row at offset 0 and clears the
     * unseen flag. Does nothing before the list, layout manager and adapter exist.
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
     * Create-fleet action from the fleet list: refused while the user holds a seat; otherwise the
     * room's game labels are fetched and, on success, the create popup opens with them.
     */
    @Override
    public void onActionDone() {
        if (VoiceChatRoomUserData.onTheWheat) {
            ToastUtils.showShort("在麦位上不可创建房间");
            return;
        }
        httpApi.findGame(String.valueOf(VoiceChatRoomUserData.roomId), this, list -> onGameLabelsLoaded(list));
    }

    private void onGameLabelsLoaded(ResponseList list) {
        if (list.check()) {
            showCreateFleetPopup(list.data);
        }
    }

    /**
     * Join action on a fleet row: addManager returns a token for the child room, then
     * onFleetJoinResult routes by game type.
     */
    @Override
    public void onStatusClick(final VoiceFleetListData fleetData) {
        httpApi.addManager(UserManager.getUserId(), String.valueOf(fleetData.getChildRoomId()), this, data -> onFleetJoinResult(fleetData, data));
    }

    /**
     * Game type 1 opens the fleet room and 2 the game room. Join errors show the two-button
     * prompt, passed a literal false, a VIP-closed error shows an info dialog, and anything else a
     * toast.
     */
    private void onFleetJoinResult(VoiceFleetListData fleetData, ResponseData data) {
        if (data.check()) {
            if (fleetData.getGameType() == 1) {
                enterRoomByTypeOne(fleetData.getChildRoomId(), (VoiceTokenData) data.data);
            } else if (fleetData.getGameType() == 2) {
                enterRoomByTypeTwo(fleetData.getChildRoomId(), (VoiceTokenData) data.data);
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
     * Room managers close the child room with closeChildRoomMic, passing their own id as both user
     * arguments; other users call closeChildMic. Results only show a toast.
     */
    @Override
    public void onCloseFleet(VoiceFleetListData fleetData) {
        if (VoiceChatRoomUserData.isRoomManager()) {
            httpApi.closeChildRoomMic(UserManager.getUserId(), UserManager.getUserId(),
                    String.valueOf(fleetData.getChildRoomId()), 1, data -> onDisbandRoomResult(data));
            return;
        }

        httpApi.closeChildMic(UserManager.getUserId(), String.valueOf(fleetData.getChildRoomId()), 1, data -> onCloseRoomResult(data));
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
     * isRoomClosed true gives a one-button confirm that joins when pressed; otherwise a two-button
     * prompt joins on OK and does nothing on cancel. Both call closeAndAddManager and route the
     * token by game type 1 or 2; other types do nothing.
     */
    private void showJoinRoomPrompt(final int gameType, final String roomId, String message, boolean isRoomClosed) {
        if (isRoomClosed) {
            DialogHelper.showConfirmPopup("提醒", message, "确定", () -> joinRoomById(roomId, gameType));
        } else {
            DialogHelper.showTipsPopup("提醒", message, "确定", "取消", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> handleJoinResult(gameType, roomId, data));
                }

                @Override
                public void onCancel() {
                }

                private void handleJoinResult(int gameType, String roomId, ResponseData data) {
                    if (data.check()) {
                        if (gameType == 1) {
                            enterRoomByTypeOne(Integer.parseInt(roomId), (VoiceTokenData) data.data);
                            return;
                        }
                        if (gameType == 2) {
                            enterRoomByTypeTwo(Integer.parseInt(roomId), (VoiceTokenData) data.data);
                        }
                        return;
                    }
                    ToastUtils.showShort(data.msg);
                }
            });
        }
    }

    /**
     * Closes the user's current room and joins roomId in one request, then routes the token by
     * game type.
     */
    private void joinRoomById(String roomId, int gameType) {
        httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> onJoinRoomResult(gameType, roomId, data));
    }

    private void onJoinRoomResult(int gameType, String roomId, ResponseData data) {
        if (data.check()) {
            if (gameType == 1) {
                enterRoomByTypeOne(Integer.parseInt(roomId), (VoiceTokenData) data.data);
            } else if (gameType == 2) {
                enterRoomByTypeTwo(Integer.parseInt(roomId), (VoiceTokenData) data.data);
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * One-button notice with an empty title whose action does nothing.
     */
    private void showInfoDialog(String message) {
        DialogHelper.showConfirmPopup("", message, "我知道了", () -> noopAction());
    }

    /**
     * Returns on an empty or null label list. An earlier popup is passed to I() before a new
     * CreateFleetPopup is built, whose callback creates the fleet.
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

    /**
     * Creates the fleet in the current shared room with the chosen game id and the typed name;
     * gameType is not sent and only decides which room opens afterwards.
     */
    private void createFleet(String fleetName, int gameType, GameTypeData gameTypeData) {
        String gameName = gameTypeData.getGameName();
        LogUtil.i("VoiceChatRoomActivity", "  创建队伍 :" + VoiceChatRoomUserData.roomId + "   fleetName:" + fleetName + "  fleetDesc:" + gameName);
        httpApi.createFleet(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), fleetName, gameTypeData.getGameId(), this, data -> onCreateFleetResult(gameType, data));
    }

    /**
     * On success it asks addManager for a token to the new child room, then calls I() on the fleet
     * list and create popups if they exist; a failure shows the server message.
     */
    private void onCreateFleetResult(int gameType, ResponseData data) {
        if (data.check()) {
            Integer fleetRoomId = ((CreateFleetData) data.data).getChildRoomId();
            httpApi.addManager(UserManager.getUserId(), String.valueOf(fleetRoomId), this,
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

    /**
     * Routes the new fleet's token by game type; close-create or exit-create errors get the info
     * dialog, other errors a toast.
     */
    private void onFleetRoomTokenResult(int gameType, Integer fleetRoomId, ResponseData fleetData) {
        if (fleetData.check()) {
            if (gameType == 1) {
                enterRoomByTypeOne(fleetRoomId, (VoiceTokenData) fleetData.data);
            } else if (gameType == 2) {
                enterRoomByTypeTwo(fleetRoomId, (VoiceTokenData) fleetData.data);
            }
        } else if (fleetData.userCloseCreateRoomError() || fleetData.userExitCreateRoomError()) {
            showInfoDialog(fleetData.msg);
        } else {
            ToastUtils.showShort(fleetData.msg);
        }
    }

    /**
     * While the adapter holds no rows, messages go into chatDataList and reach the adapter the
     * next time setNoticeMessages calls addMessages; after that they go through postChatMessage.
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

    /**
     * Public so other screen helpers can add rows; the work runs on the main thread.
     */
    public void postChatMessage(final VoiceChatRoomData data) {
        runOnUiThread(() -> renderChatMessage(data));
    }

    /**
     * Drops the message while the activity is finishing or destroyed. It is appended and scrolled
     * to only when the user is at the bottom and the list is idle; otherwise it queues and marks
     * unseen, which shows the badge.
     */
    private void renderChatMessage(VoiceChatRoomData data) {
        LogUtil.d("VoiceChatRoomActivity", " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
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
     * The parameter shadows the field of the same name; the batch passed in is what gets appended
     * or queued.
     */
    public void postChatMessages(final SweetArrayList<VoiceChatRoomData> chatDataList) {
        runOnUiThread(() -> renderChatMessages(chatDataList));
    }

    private void renderChatMessages(SweetArrayList<VoiceChatRoomData> chatDataList) {
        LogUtil.d("VoiceChatRoomActivity", " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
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
     * Appends wait for SCROLL_STATE_IDLE and no layout pass, because RecyclerView rejects adapter
     * changes while it is computing layout. Returns false before the list is bound.
     */
    private boolean isListIdle() {
        if (mRvChat == null) {
            return false;
        }
        LogUtil.d("VoiceChatRoomActivity", " scroll: " + mRvChat.getScrollState() + " computing: " + mRvChat.isComputingLayout());
        return mRvChat.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRvChat.isComputingLayout();
    }



    /**
     * Opens the gift list for the given member, or with null from the gift button; an earlier list
     * popup is passed to I() first.
     */
    @Override
    public void sendGift(final VoiceMemberData memberData) {
        if (giftListPopup != null) {
            giftListPopup.I();
        }
        giftListPopup = chatRoomHelper.showGiftListPopup(memberData, false);
    }

    /**
     * After confirmation, removes the user from the current shared room; only the toast reports
     * the result.
     */
    @Override
    public void kickUser(int userId, String userName) {
        DialogHelper.showTipsPopup("提醒", "确认将" + userName + "踢出房间吗？", "确认踢出", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                AppServices.httpApi.deleteMember(UserManager.getUserId(), String.valueOf(userId), 0,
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
     * A negative mic index means the guest already left the seat, so confirmation shows a toast
     * instead of calling manageMicDown.
     */
    @Override
    public void takeOffMic(int userId, int micIndex, String userName) {
        DialogHelper.showTipsPopup("提醒", "确认将" + userName + "踢下麦吗？", "确认踢麦", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                if (micIndex < 0) {
                    ToastUtils.showShort("嘉宾已经不在麦位上了哦~");
                } else {
                    AppServices.httpApi.manageMicDown(UserManager.getUserId(), String.valueOf(userId), 0,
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


    /**
     * When true, entrance animations (10001) and top floats (10029) are skipped.
     */
    boolean inBackground = false;

    /**
     * After confirmation, invites uid to a mic seat in the current shared room and toasts the
     * result.
     */
    public void showInviteConfirm(int uid, String nick) {
        DialogHelper.showTipsPopup("", "" + nick + "",
                "", "", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        AppServices.httpApi.inviteMicUp(UserManager.getUserId(), String.valueOf(uid), 0, String.valueOf(VoiceChatRoomUserData.roomId), data -> showConfirmResult(data));
                    }

                    private void showConfirmResult(ResponseData data) {
                        if (data.check()) {
                            ToastUtils.showShort("");
                        } else {
                            ToastUtils.showShort(data.msg);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * After confirmation, bans the user from chat in the current shared room.
     */
    @Override
    public void muteUser(int userId, String userName) {
        DialogHelper.showTipsPopup("提醒", "确认将" + userName + "禁言吗？", "确认禁言", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                AppServices.httpApi.banUser(UserManager.getUserId(), String.valueOf(userId), 0,
                        String.valueOf(VoiceChatRoomUserData.roomId), VoiceChatRoomActivity.this, data -> onMuteResult(data));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private static void onMuteResult(ResponseData data) {
        if (data.check()) {
            ToastUtils.showShort("禁言成功！");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Invites without a confirmation dialog, unlike showInviteConfirm.
     */
    @Override
    public void inviteToMic(int uid) {
        AppServices.httpApi.inviteMicUp(UserManager.getUserId(), String.valueOf(uid), 0, String.valueOf(VoiceChatRoomUserData.roomId), data -> showInviteResult(data));
    }

    private static void showInviteResult(final ResponseData t) {
        if (t.success()) {
            ToastUtils.showShort("邀请用户成功");
        } else {
            ToastUtils.showShort(t.msg);
        }
    }

    /**
     * Source type 3 is used for user reports here, while the more menu reports the room with type
     * 1.
     */
    @Override
    public void reportUser(int uid) {
        showReportPopup(3, uid);
    }

    /**
     * Dispatches a seat tap by head type. An occupied seat opens the member card. Empty types 1
     * and 6 take the host seat through anchorMicUp, type 2 applies for a guest seat, type 7 lets
     * only operator-role users apply, and type 5 places an order. Users already seated get a toast
     * to leave first; other types do nothing.
     */
    public void onHeadClick(VoiceHeadData voiceHeadData) {
        if (voiceHeadData != null) {
            switch (voiceHeadData.type) {
                case 1:
                case 6:
                    if (voiceHeadData.getMemberData() != null) {
                        showMemberById(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        if (!VoiceChatRoomUserData.onTheWheat) {
                            AppServices.httpApi.anchorMicUp(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), this,
                                    data -> applyUpHostResult(voiceHeadData, data));
                        } else {
                            ToastUtils.showShort("需要先下麦才能上主持麦位哦~");
                        }
                    }
                    break;
                case 2:
                    if (voiceHeadData.getMemberData() != null) {
                        showMemberById(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        if (!VoiceChatRoomUserData.onTheWheat) {
                            requestWheatApply();
                        } else {
                            ToastUtils.showShort("需要先下麦才能上嘉宾麦位哦~");
                        }
                    }
                    break;
                case 7:
                    if (voiceHeadData.getMemberData() != null) {
                        showMemberById(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        if (!VoiceChatRoomUserData.onTheWheat) {
                            if (UserManager.isOperatorRole()) {
                                requestWheatApply();
                            } else {
                                ToastUtils.showShort("您不能上该麦位");
                            }
                        } else {
                            ToastUtils.showShort("需要先下麦才能上嘉宾麦位哦~");
                        }
                    }
                    break;
                case 5:
                    if (voiceHeadData.getMemberData() != null) {
                        showMemberById(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        placeOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On success marks the tapped head locally with voice state 1 at position 0; failure shows the
     * server message.
     */
    private static void applyUpHostResult(VoiceHeadData voiceHeadData, ResponseData data) {
        if (data.check()) {
            voiceHeadData.voiceState = 1;
            voiceHeadData.positionIndex = 0;
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * When the opened box carries a gift, shows its image with the drawable frames passed in.
     */
    @Override
    public void onPackageOpened(PackageBoxData packageBoxData, VoiceGiftDetailData voiceGiftDetailData, int[] giftDrawable) {
        if (packageBoxData != null && packageBoxData.getGift() != null) {
            XPopup.Builder builder = new XPopup.Builder(VoiceChatRoomActivity.this)
                    .d(false)
                    .c(false)
                    .e(true)
                    .a(PopupAnimation.ScaleAlphaFromCenter);
            builder.a(new OpenBoxPopup(VoiceChatRoomActivity.this, packageBoxData.getGift().getGiftImg(), giftDrawable)).i();

        }
    }

    /**
     * Stores the naming value of the gift this user just sent; when the echoed gift message
     * carries the user's own uid, currentState is not reset and playback uses it.
     */
    @Override
    public void onGiftSent(VoiceGiftDetailData voiceGiftDetailData) {
        currentState = voiceGiftDetailData.getNaming();
    }

    /**
     * Handles single-body channel messages by code (getMn). Several seat codes ignore messages
     * whose roomFlag is not 0, redraw the grid and call refreshRoomUi. Chat-worthy events fill a
     * VoiceChatRoomData row, starting from the body's visitor flag and user, with a message type
     * and pass it to appendChatMessage.
     */
    @Override
    public void onBodyMessage(VoiceChatRoomMessage message, VoiceChatRoomMessage.BodyBean body) {
        LogUtil.d("VoiceChatRoomActivity", "handlerRTMAction Mn:" + message.getMn());

        if (message == null || body == null) {
            return;
        }
        VoiceMemberData memberData = body.getUser();
        // Code 10026 aimed at the current user sets the shared mute flag that the chat input
        // checks.
        if (message.getMn() == 10026 && TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
            VoiceChatRoomUserData.forbiddenWords = true;
        }
        VoiceChatRoomData data = new VoiceChatRoomData();
        data.setVisitor(body.getVisitor2());
        if (memberData != null) {
            data.setUser(memberData);
        }
        switch (message.getMn()) {
            // 10032 changes only the background image and passes an empty SVGA URL, which stops
            // the background animation.
            case 10032:
                if (body.getRoomFlag() != 0) {
                    return;
                }
                updateRoomBackground(body.getAppImg(), "");
                break;
            case 10034:
                showUpMicPopup(body.getFromUserId(), body.getToUserId(), body.getFromUserIcon());
                break;
            // 10003 and 10005 redraw the seats, refresh the applicant list and add a type 5 row.
            case 10003:
            case 10005:
                if (body.getRoomFlag() != 0) {
                    return;
                }
                if (roomAdapter != null) {
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }

                if (applyWheatPopup != null) {
                    applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                }

                refreshRoomUi();
                data.setMessageType(5);
                data.setRoomFlag(body.getRoomFlag());
                appendChatMessage(data);
                break;
            case 10004:
                // The applicant badge is updated here only for memberRole 1; the count is capped
                // at 9, so 12 applicants show "9".
                if (VoiceChatRoomUserData.memberRole == 1) {
                    if (VoiceChatRoomUserData.requestWheatUser.size() > 0) {
                        mTvMaiXuCount.setVisibility(View.VISIBLE);
                        mTvMaiXuCount.setText(String.valueOf(Math.min(VoiceChatRoomUserData.requestWheatUser.size(), 9)));
                    }
                    if (applyWheatPopup != null) {
                        applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                    }

                }
                refreshRoomUi();
                break;

            case 10006:
            case 10007:
                if (message.getBody().getRoomFlag() != 0) {
                    return;
                }
                // If the current user's own message refers to index 0, the pending applicant list
                // is cleared.
                if (0 == body.getIndex() && TextUtils.equals(
                        String.valueOf(body.getUid()), UserManager.getUserId())) {
                    VoiceChatRoomUserData.requestWheatUser.clear();
                }
                if (roomAdapter != null) {
                    LogUtil.d("VoiceChatRoomActivity", "10007 roomMicAdapter.notifyDataSetChanged");
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }

                refreshRoomUi();
                data.setMessageType(6);
                data.setRoomFlag(body.getRoomFlag());
                appendChatMessage(data);
                break;
            // 10008 for the current user leaves RTC and RTM, logs out, zeroes room and fleet ids,
            // clears chat and shared state, stops the service and finishes, without calling
            // quitRoom; for other users the seats redraw.
            case 10008:
                LogUtil.d("VoiceChatRoomActivity", " body.getUid():" + body.getUid());
                if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                    isActive = false;
                    VoiceChatRoomUserData.reSet();
                    RtcManager.leaveChannel();
                    RtmManager.leaveChannel();
                    RtmManager.logout();
                    VoiceChatRoomUserData.roomId = 0;
                    VoiceChatRoomUserData.fleetId = 0;
                    VoiceChatRoomUserData.fleetRoomId = 0;
                    clearChatMessages();
                    VoiceChatRoomUserData.breakTeamRoom();
                    VoiceChatRoomUserData.reSet();
                    VoiceChatRoomUserData.isService = false;
                    AppServices.eventBus.post(new StopServiceEvent());
                    finish();
                } else {
                    if (roomAdapter != null) {
                        VoiceChatRoomUserData.clearHeadImageViewHashMap();
                        roomAdapter.notifyDataSetChanged();
                    }

                }
                refreshRoomUi();
                break;
            // Server text notice shown as a type 13 row.
            case 10041:
                data.setMessageType(13);
                data.setText(body.getTextMsg());
                appendChatMessage(data);
                break;
            case 10042:
                if (roomAdapter != null) {
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }
                refreshRoomUi();
                break;
            case 10044:
                if (body.getPopup() != null) {
                    showPopupDialog(body.getPopup());
                }
                break;
            case 10043:

                if (applyWheatPopup != null) {
                    applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                }

                break;
            // 10001 reloads the fleet list; for roomFlag 0 it plays the entrance animation when
            // not in background and this activity is open, then adds a type 1 row.
            case 10001:
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                if (message.getBody().getRoomFlag() == 0) {
                    if (!inBackground) {
                        if (GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class)) {
                            approachAnim.startApproach(body, svgaParser);
                        }
                    }
                    data.setMessageType(1);
                    data.setRoomFlag(body.getRoomFlag());
                    appendChatMessage(data);
                }
                break;
            // 10002 reloads the fleet list and, for roomFlag 0, redraws the seats.
            case 10002: {
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                if (message.getBody().getRoomFlag() == 0 && roomAdapter != null) {
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }
                refreshRoomUi();
                break;
            }
            // 10013 adds a type 7 row carrying the child room, which the chat row join action
            // later reads.
            case 10013: {
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                data.setMessageType(7);
                data.setRoomFlag(body.getRoomFlag());
                data.setChildRoom(body.getChildRoom());
                appendChatMessage(data);
                break;
            }
            case 10018: {
                // 10018 calls EasyFloat.d for the fleet float while it is marked as showing, then
                // reloads the fleet list.
                if (fleetFloatShowing) {
                    EasyFloat.d("fleet_float");
                }
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                break;
            }
            case 10024:
            case 10037: {
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                break;
            }

            case 10026: {
                if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                    ToastUtils.showShort("您已经被禁言！");
                }
                break;
            }

            case 20004: {
                if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                    ToastUtils.showShort("您已经被解除禁言！");
                }
                break;
            }
            // Text chat keeps its message id so a later recall (20005) can find the row and a row
            // click can send it.
            case 20001: {
                data.setMessageType(3);
                data.setRoomFlag(body.getRoomFlag());
                data.setMsgId(body.getMsgId());
                data.setText(body.getMsg());
                appendChatMessage(data);
                break;
            }
            // Image chat stores the image URL from the message text field.
            case 20002: {
                data.setMessageType(4);
                data.setRoomFlag(body.getRoomFlag());
                data.setImgUrl(body.getMsg());
                data.setMsgId(body.getMsgId());
                appendChatMessage(data);
                break;
            }
            // Marks the first adapter row whose message id equals the withdrawn id as recalled;
            // errors are logged.
            case 20005: {
                try {
                    body.getMsgId();
                    String withdrawMsgId = body.getWithdrawMsgId();
                    if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() > 0) {
                        int size = chatAdapter.getMessages().size();
                        for (int i = 0; i < size; i++) {
                            if (chatAdapter.getMessages().get(i) != null &&
                                    chatAdapter.getMessages().get(i).getMsgId() != null &&
                                    chatAdapter.getMessages().get(i).getMsgId().equals(withdrawMsgId)) {
                                chatAdapter.markRecalled(i);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // 10027 resets naming to -1 for gifts from other senders, plays the gift effect, adds
            // charm to the receiver's seat and adds a type 8 row with the gift fields.
            case 10027: {
                if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
                    currentState = -1;
                }
                playGiftSvga(body.getUser(), body.getUid(), body.getGuid(), body.getReceiverName(),
                        body.getGiftId(), body.getGiftName(), body.getGiftNum(), body.getGiftIcon(),
                        body.getGiftGif(), body.getGiftType(), currentState, true, body.getGiftExtraData(), body.getCharm());

                addMicCharm(body.getGuid(), body.getCharm());

                data.setMessageType(8);
                data.setRoomFlag(body.getRoomFlag());
                data.setGiftId(body.getGiftId());
                data.setGiftName(body.getGiftName());
                data.setGiftIcon(body.getGiftIcon());
                data.setGiftNum(body.getGiftNum());
                data.setReceiverName(body.getReceiverName());
                data.setReceiverEaseUid(body.getReceiverEaseUid());

                data.setGuid(body.getGuid());
                data.setUid(body.getUid());
                data.setCharm(body.getCharm());
                data.setBoxIcon(body.getBoxIcon());
                data.setBoxNum(body.getBoxNum());
                data.setGiftType(body.getGiftType());

                appendChatMessage(data);
                break;
            }
            case 10030: {
                // A receiver id of -1 is ignored; otherwise the all-room effect plays with the
                // same naming rule as 10027.
                if (body.getGuid() == -1) {
                    return;
                }
                if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
                    currentState = -1;
                }
                playAllRoomGift(body.getUser(), body.getUid(), body.getGuid(), body.getReceiverName(), body.getGiftId(), body.getGiftNum(), body.getGiftGif(), currentState, body.getGiftExtraData());
                break;
            }
            case 10047: {
                try {
                    BoxStreamerData boxStreamerData = new BoxStreamerData();
                    boxStreamerData.setBoxName(body.getBoxName());
                    boxStreamerData.setGname(body.getGiftName());
                    boxStreamerData.setUserName(body.getUserName());
                    boxGiftLayout.change(boxStreamerData, boxPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 10029: {
                // The top float shows when not in background and this activity is open.
                if (inBackground) break;
                if (GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class)) {
                    topFloating.show(body);
                }
                break;
            }
            // Tracks seat animation images per user. A first message stores the expiry and updates
            // the seat. For a known user with expiry still ahead (now at or before expireTime),
            // the entry is updated, or removed if the image is empty, and the seat updated; once
            // past, only an empty image clears it. Example: now 1000, expiry 1200 applies; expiry
            // 900 with an image is ignored.
            case 10046: {
                try {
                    if (expireTimes == null && body.getUserId() == null) {
                        return;
                    }
                    if (VoiceChatRoomUserData.roomId != body.getRoomId() && VoiceChatRoomUserData.roomId == 0) {
                        return;
                    }
                    String userId = String.valueOf(body.getUserId());
                    // String.valueOf turns a null icon or image into the text "null", which
                    // TextUtils.isEmpty does not treat as empty.
                    String userIcon = String.valueOf(body.getUserIcon());
                    String userMicBitAnimationImg = String.valueOf(body.getUserMicBitAnimationImg());
                    long expireTime = body.getExpireTime();
                    if (expireTimes.containsKey(userId)) {
                        if (System.currentTimeMillis() / 1000L <= expireTime) {
                            if (TextUtils.isEmpty(userMicBitAnimationImg)) {
                                expireTimes.remove(userId);
                            } else {
                                expireTimes.put(userId, String.valueOf(expireTime));
                            }
                            updateMemberIcon(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                            return;
                        }
                        if (TextUtils.isEmpty(userMicBitAnimationImg)) {
                            expireTimes.remove(userId);
                            updateMemberIcon(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                        }
                        return;
                    }
                    expireTimes.put(userId, String.valueOf(expireTime));
                    updateMemberIcon(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }


    }
    private String extraTagA, extraTagB;

    /**
     * Handles multi-body messages; only code 10045 is acted on. Body guid -1 gives a type 10 row
     * with no effect; otherwise a type 9 row, with naming from the body for the user's own gifts
     * and -1 for others, and the gift effect plays. Charm is added for each body and the batch
     * goes to postChatMessages.
     */
    @Override
    public void onMessage(VoiceChatRoomMessage message) {
        try {
            LogUtil.d("VoiceChatRoomActivity", "handlerRTMAction Mn:" + message.getMn());
            if (message != null) {
                if (CollectionUtils.isEmpty(message.getBodys())) {
                    return;
                }
                List<VoiceChatRoomMessage.BodyBean> body = message.getBodys();
                switch (message.getMn()) {
                    case 10045:
                        SweetArrayList<VoiceChatRoomData> models = new SweetArrayList<>();
                        Iterator iterator = body.iterator();
                        while (iterator.hasNext()) {
                            VoiceChatRoomMessage.BodyBean bodyBean = (VoiceChatRoomMessage.BodyBean) iterator.next();
                            VoiceChatRoomData model = new VoiceChatRoomData();
                            model.setVisitor(bodyBean.getVisitor2());
                            model.setUser(bodyBean.getUser());
                            if (bodyBean.getGuid() == -1) {
                                model.setMessageType(10);
                            } else {
                                if (String.valueOf(bodyBean.getUid()).equals(UserManager.getUserId())) {
                                    currentState = bodyBean.getNaming();
                                } else {
                                    currentState = -1;
                                }
                                model.setMessageType(9);
                                playGiftSvga(bodyBean.getUser(), bodyBean.getUid(), bodyBean.getGuid(), bodyBean.getReceiverName(), bodyBean.getGiftId(), bodyBean.getGiftName(), bodyBean.getGiftNum(), bodyBean.getGiftIcon(), bodyBean.getGiftGif(), bodyBean.getGiftType(), currentState, true, bodyBean.getGiftExtraData(), bodyBean.getCharm());
                            }
                            addMicCharm(bodyBean.getGuid(), bodyBean.getCharm());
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
                        postChatMessages(models);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming accepts the mic invitation for the current shared room; cancelling saves a
     * refuse_mic event.
     */
    private void showUpMicPopup(String userId, String targetId, String targetPhoto) {
        XPopup.Builder builder = new XPopup.Builder(this).d(Boolean.valueOf(true)).e(true);
        VoiceUserUpMicPopup upMicPopup = new VoiceUserUpMicPopup(this, targetPhoto, new VoiceUserUpMicPopup.UpMicListener() {
            @Override
            public void onConfirm() {
                AppServices.httpApi.acceptInviteMicUp(userId, targetId, 0, String.valueOf(VoiceChatRoomUserData.roomId), data -> onInviteResult(data));
            }

            private static void onInviteResult(ResponseData data) {
                if (data.success()) {
                    ToastUtils.showShort("您已同意上麦邀请");
                } else {
                    ToastUtils.showShort(data.msg);
                }
            }

            @Override
            public void onCancel() {
                reportBuryingPoint("refuse_mic");
            }
        });
        builder.a(upMicPopup).i();
    }

    /**
     * The invite check runs 3 s after the room detail is applied, through a post on the chat list.
     */
    private void scheduleInviteCheck() {
        mRvChat.postDelayed(this::checkInviteMic, 3000L);
    }

    /**
     * When the user came from an invite popup and checkVoiceWheatPositionStatus passes, shows the
     * host (head 1 in order rooms, head 0 otherwise) in an invite popup and clears the flag, so it
     * appears once per invite. Confirming applies for a seat.
     */
    private void checkInviteMic() {
        if (VoiceChatRoomUserData.fromInvitePop && VoiceChatRoomUserData.checkVoiceWheatPositionStatus()) {
            VoiceMemberData vData = isOrderRoom ? VoiceChatRoomUserData.voiceHeadData.get(1).getMemberData() : VoiceChatRoomUserData.voiceHeadData.get(0).getMemberData();
            VoiceChatRoomUserData.fromInvitePop = false;
            XPopup.Builder builder = new XPopup.Builder(this).d(Boolean.valueOf(true)).e(true);
            VoiceInviteMicPopup invitePopup = new VoiceInviteMicPopup(this, vData, new VoiceInviteMicPopup.OnInviteMicListener() {
                @Override
                public void onConfirm() {
                    AppServices.httpApi.applyMicUp(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), VoiceChatRoomActivity.this, data -> onInviteResponse(data));
                }

                private void onInviteResponse(ResponseData data) {
                    if (data.success()) {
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

    /**
     * Image and SVGA are handled separately: a non-empty image loads with the default background
     * as placeholder; a non-empty SVGA URL is decoded, cached by URL and looped with loops 0; an
     * empty URL stops the animation. A malformed URL is logged and ignored.
     */
    private void updateRoomBackground(String roomBg, String svga) {
        if (!TextUtils.isEmpty(roomBg)) {
            ImageLoadUtils.loadImageWithDrawable(this, mIvRoomBg, roomBg, R.mipmap.bg_chat_room);
            if (rankingView != null) {
                rankingView.setRoomId(roomBg);
            }
        }
        if (!TextUtils.isEmpty(svga)) {
            if (svgaParser != null) {
                try {
                    svgaParser.decodeFromURL(new URL(svga), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                        @Override
                        public void a(SVGAVideoEntity videoItem) {
                            if (!floatViews.containsKey(svga)) {
                                floatViews.put(svga, videoItem);
                            }
                            mSvgAImageViewBg.setLoops(0);
                            mSvgAImageViewBg.setVideoItem(VoiceChatRoomActivity.this.floatViews.get(svga));
                            mSvgAImageViewBg.startAnimation();
                        }

                        @Override
                        public void a() {
                            LogUtil.i("VoiceChatRoomActivity", "SVGAParser onComplete: ");
                        }
                    }, null);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mSvgAImageViewBg.stopAnimation();
        }
    }

    /**
     * Skipped while isFlagU is set. When the effect reports back, the GiftManagerData opens the
     * naming popup for the receiver guid.
     */
    private void playGiftSvga(VoiceMemberData vData, int uid, int guid, String targetName, int giftId, String giftName, int giftNum, String giftIcon, String giftSvgaUrl, int giftType, int naming, boolean showFloat, List<VoiceGiftExtraData> extraDatas, int charm) {
        if (isFlagU) {
            return;
        }
        chatRoomHelper2.showGiftSvga(vData, charm, showFloat, extraDatas, uid, guid, targetName, giftId, giftName, giftNum, giftIcon, giftSvgaUrl, giftType, naming, data -> showNamingFromGift(guid, data));
    }

    private void showNamingFromGift(int targetId, GiftManagerData data) {
        showNamingPopup(targetId, data.giftId, data.finalGetNickName);
    }

    /**
     * All-room counterpart of playGiftSvga, with the same skip rule and naming popup.
     */
    private void playAllRoomGift(VoiceMemberData vData, int uid, int guid, String targetName, int giftId, int giftNum, String svgaUrl, int giftCount, List<VoiceGiftExtraData> extraDatas) {
        if (isFlagU) {
            return;
        }
        chatRoomHelper2.showAllRoomGift(vData, extraDatas, uid, guid, targetName, giftId, giftNum, svgaUrl, giftCount, data -> showNamingFromGiftEvent(guid, data));
    }

    private void showNamingFromGiftEvent(int targetId, GiftManagerData data) {
        showNamingPopup(targetId, data.giftId, data.finalGetNickName);
    }

    /**
     * Closes the gift list through I() first, then shows a naming popup for the receiver with the
     * gift id and nickname.
     */
    private void showNamingPopup(int targetId, int giftId, String targetName) {
        if (giftListPopup != null) {
            giftListPopup.I();
        }
        XPopup.Builder builder = new XPopup.Builder(this).d(Boolean.valueOf(false)).b(Boolean.valueOf(false)).a(Boolean.valueOf(false)).e(true).a(PopupAnimation.ScaleAlphaFromCenter);
        NamingPopup popup = new NamingPopup(this, Long.valueOf(targetId), giftId, targetName);
        builder.a(popup).i();
    }

    /**
     * Null views and views already animating are skipped, so repeated volume callbacks do not
     * restart a running wave.
     */
    private void setAcousticWave(SVGAImageView iconView) {
        if (iconView == null || iconView.isAnimating()) {
            return;
        }
        LogUtil.d("VoiceChatRoomActivity", "setAcousticWave");
        runOnUiThread(() -> loadAcousticWave(iconView));
    }

    /**
     * Plays the white wave asset once (loops 1) from frame 0; the first decode stores it in
     * floatViews under the asset name and later calls reuse it.
     */
    private void loadAcousticWave(SVGAImageView iconView) {
        String assetName = "shengbo_white.svga";
        if (floatViews.containsKey(assetName)) {
            iconView.setLoops(1);
            iconView.setVideoItem(floatViews.get(assetName));
            iconView.stepToFrame(0, true);
        } else {
            svgaParser.decodeFromAssets(assetName, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                @Override
                public void a(SVGAVideoEntity videoItem) {
                    LogUtil.d("VoiceChatRoomActivity", "setAcousticWave decodeFromAssets onComplete " + videoItem.b());
                    if (!floatViews.containsKey(videoItem)) {
                        floatViews.put(assetName, videoItem);
                    }
                    iconView.setLoops(1);
                    iconView.setVideoItem(videoItem);
                    iconView.stepToFrame(0, true);
                }

                @Override
                public void a() {
                    LogUtil.d("VoiceChatRoomActivity", "setAcousticWave decodeFromAssets onError ");
                }
            }, null);
        }
    }

    /**
     * Shown when back is pressed without overlay permission. OK requests the permission. Cancel
     * leaves RTC and RTM, calls quitRoom, clears chat, zeroes room and fleet ids and finishes;
     * unlike exitRoom it skips breakTeamRoom, reSet and StopServiceEvent.
     */
    private void showFloatPermissionTips() {
        DialogHelper.showTipsPopup("提醒", "暂未开启悬浮窗权限，打开后才可使用小窗口哦", "去开启", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                PermissionUtils.requestPermission(VoiceChatRoomActivity.this, bool -> onFloatPermission(bool));
            }

            @Override
            public void onCancel() {
                isActive = false;
                AudioController.getInstance().stop();
                RtcManager.unregisterChannelListener(rtcEventHandler);
                RtcManager.leaveChannel();
                AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, data -> onResult(data));
                RtmManager.removeChannelListener(roomManager);
                RtmManager.leaveChannel();
                RtmManager.logout();
                clearChatMessages();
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

    /**
     * Shared landing point for join and engine failures; both dialog buttons call exitRoom.
     */
    private void scheduleBusyTips() {
        runOnUiThread(this::showRoomBusyDialog);
    }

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

    /**
     * Full exit: stops music, leaves RTC, tells the server through quitRoom, resets shared state,
     * leaves RTM and logs out, clears chat and finishes. quitRoom reads the shared room id before
     * reSet and the final zeroing clear it, and isActive is cleared first so the finishing branch
     * in onPause posts StopServiceEvent.
     */
    private void exitRoom() {
        isActive = false;
        AudioController.getInstance().stop();
        RtcManager.unregisterChannelListener(rtcEventHandler);
        RtcManager.leaveChannel();
        AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, data -> ignoreResponseSecond(data));
        VoiceChatRoomUserData.breakTeamRoom();
        VoiceChatRoomUserData.reSet();
        RtmManager.removeChannelListener(roomManager);
        RtmManager.leaveChannel();
        RtmManager.logout();
        clearChatMessages();
        VoiceChatRoomUserData.isService = false;
        VoiceChatRoomUserData.showMusicFloat = false;
        AppConstants.eventBus.post(new StopServiceEvent());
        VoiceChatRoomUserData.roomId = 0;
        finish();
    }

    /**
     * Clears isFlagU so gift effects play again, and refreshes the unread count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFlagU = false;
        if (bottomBar != null) {
            bottomBar.refreshUnreadCount();
        }
        if (EasyFloat.b("voice_float")) {
            EasyFloat.a("voice_float");
        }
    }

    /**
     * handleFinishing runs first; when finishing, the scheduler shuts down and pending match
     * requests are dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handleFinishing();
        try {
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

    /**
     * After the user left through home (isFlagU) with overlay permission, posts BindRoomEvent
     * while the room is active and StopServiceEvent otherwise. The entrance animation stops and
     * the top float hides.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFlagU && PermissionUtils.checkPermission(this)) {
            if (isActive) {
                AppConstants.eventBus.post(new BindRoomEvent());
            } else {
                AppConstants.eventBus.post(new StopServiceEvent());
            }
        }
        ApproachAnim anim = approachAnim;
        if (anim != null) {
            anim.stopApproach(true);
        }
        TopFloating floating = topFloating;
        if (floating != null) {
            floating.hide();
        }
    }

    /**
     * Cancels the cooldown, releases gift effects and clears their containers, disposes the match
     * sweep, closes popups, stops both mic reporters (each saves a final value first), shuts the
     * scheduler and reports the speak count.
     */
    @Override
    protected void onDestroy() {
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
            reportMicSpeakTime();
            micSpeakSeconds = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls I() on each tracked popup whose K() returns true; errors are logged.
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

    /**
     * Marks that the user left through home and releases the gift effects; new effects are skipped
     * until onResume clears the flag.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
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

    /**
     * Acts only when finishing. With overlay permission, isActive chooses between keeping the room
     * running (BindRoomEvent) and stopping it. The entrance animation and top float are stopped
     * and set to null, so onStop's later calls skip them.
     */
    private void handleFinishing() {
        if (isFinishing()) {
            if (PermissionUtils.checkPermission(this)) {
                if (isActive) {
                    AppConstants.eventBus.post(new BindRoomEvent());
                } else {
                    AppConstants.eventBus.post(new StopServiceEvent());
                }
            }
            if (approachAnim != null) {
                approachAnim.stop();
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
    private VoiceGiftListPopup giftPopup;
    private boolean hasJoined = false;
    private boolean hasLeft = false;
    private int pageNum = 1;
    private boolean isFirstLoad = true;

    /**
     * More menu anchored to the more button: return exits the room, share fetches share data,
     * follow toggles, volume toggles the room mute and report opens the report popup for the room.
     */
    private void showRoomMorePopup() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .a(ivRoomMore)
                .e(true)
                .asCustom(new VoiceRoomMorePopup(this, followed, true, isKickedOut, new VoiceRoomMorePopup.MorePopupListener() {
                    @Override
                    public void onReturnRoom() {
                        exitRoom();
                    }

                    @Override
                    public void onShare() {
                        // Share type 3 with this room id; the dialog opens on the latest activity.
                        Map<String, Object> map = new HashMap<>();
                        map.put("objId", roomId);
                        map.put("shareType", 3);
                        map.put("userId", UserManager.getUserInfo().userId);
                        AppServices.httpApi.shareContent(AppServices.gson2.toJson(map), data -> {
                            if (data.check()) {
                                ShareData shareData = data.data;
                                shareDialog = ShareDialogFragment.newInstance(new ShareBean(shareData.getShareUrl(), shareData.getShareTitle(), shareData.getShareText(), shareData.getShareImage(), 0), "share_voice_room");
                                shareDialog.showIn((FragmentActivity) GlobalApplication.getLatestActivity(), "VoiceChatRoomActivity");
                            }
                        });
                    }

                    @Override
                    public void onFollow() {
                        if (followed) {
                            AppServices.httpApi.followUser(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, VoiceChatRoomActivity.this, data -> {
                                if(!data.success()) {
                                    return;
                                }
                                if(mBtnFollow!=null) {
                                    AppConstants.eventBus.post(new RefreshOpenBlackEvent());
                                    updateFollowState(false);
                                    ToastUtils.showShort("取消关注成功！");
                                    followStatus=0;
                                    AppServices.eventBus.post(new AttentionStatusEvent(followStatus));
                                }
                            });
                        } else {
                            AppServices.httpApi.followUser(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 1, VoiceChatRoomActivity.this, data -> {
                                if(data.success() && mBtnFollow!=null) {
                                    updateFollowState(true);
                                    AppConstants.eventBus.post(new RefreshOpenBlackEvent());
                                    ToastUtils.showShort("");
                                    followStatus=1;
                                    AppServices.eventBus.post(new AttentionStatusEvent(followStatus));
                                } else {
                                    ToastUtils.showShort(data.msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onVolume() {
                        if (!isKickedOut) {
                            RtcManager.adjustPlaybackSignalVolume(0);
                            RtcManager.adjustAudioMixingPlayoutVolume(0);
                            VoiceChatRoomUserData.VoiceRoomVolume=true;
                            isKickedOut = true;
                        } else {
                            VoiceChatRoomUserData.VoiceRoomVolume=false;
                            isKickedOut = false;
                            int defVolume=VoiceChatRoomUserData.musicVolume;
                            RtcManager.adjustPlaybackSignalVolume(defVolume);
                            RtcManager.adjustAudioMixingPlayoutVolume(defVolume);
                        }

                    }

                    @Override
                    public void onReport() {
                        showReportPopup(1, roomId);
                    }
                }))
                .i();
    }


    /**
     * The chosen reason is submitted through submitReport with the object id and source type.
     */
    private void showReportPopup(int sourceType, int objId) {
        new XPopup.Builder(this)
                .e(true)
                .asCustom(new ReportPopup(this, data -> submitReport(objId, sourceType, data)))
                .i();
    }

    /**
     * Posts the current user, object id, reason text and source type as JSON to complainCm.
     */
    private static void submitReport(int objId, int sourceType, MomentReportData data) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("objId", objId);
        map.put("opinion", data.getReportName());
        map.put("sourceType", sourceType);
        AppServices.httpApi.complainCm(AppServices.gson2.toJson(map), d -> onReportSubmitted(d));
    }

    private static void onReportSubmitted(ResponseData response) {
        if (response.success()) {
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort("");
        }
    }
    /**
     * Built once and reused. Agree in order rooms calls checkMicUp with the order anchor seat id
     * and the applicant's mic bit; otherwise checkMicUpResult with result 1. Refuse in order rooms
     * refuses the dispatch apply; otherwise checkMicUpResult with 0. The badge shows the count
     * capped at 9, or hides.
     */
    private void showApplyWheatPopup() {
        if (applyWheatPopup == null) {
            applyWheatPopup = (VoiceApplyWheatPopup) new XPopup.Builder(this)
                    .a(false)
                    .asCustom(new VoiceApplyWheatPopup(this,
                            isOrderRoom,
                            roomId,
                            VoiceChatRoomUserData.requestWheatUser, new VoiceApplyWheatPopup.WheatApplyListener() {
                        @Override
                        public void onAgree(VoiceMemberData data) {
                            String currentWheat = VoiceChatRoomUserData.getAnchorWheatId();
                            if (isOrderRoom) {
                                String wheatGearId = VoiceChatRoomUserData.getOrderAnchorWheatId();
                                AppServices.httpApi.checkMicUp(String.valueOf(VoiceChatRoomUserData.roomId), wheatGearId, String.valueOf(data.getMemberId()), data.getMicBit(), 1, VoiceChatRoomActivity.this, data1 -> {
                                    if (data1.success()) {
                                        reportBuryingPoint("apply_mic");
                                        ToastUtils.showShort("您已同意嘉宾上麦");
                                        if (applyWheatPopup != null) {
                                            applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                                        }
                                    } else {
                                        ToastUtils.showShort(data1.msg);
                                    }
                                });
                            } else {
                                AppServices.httpApi.checkMicUpResult(String.valueOf(VoiceChatRoomUserData.roomId), currentWheat, String.valueOf(data.getMemberId()), 1, VoiceChatRoomActivity.this, data1 -> {
                                    if (data1.success()) {
                                        reportBuryingPoint("apply_mic");
                                        ToastUtils.showShort("您已同意嘉宾上麦");
                                        if (applyWheatPopup != null) {
                                            applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                                        }
                                    } else {
                                        ToastUtils.showShort(data1.msg);
                                    }
                                });
                            }
                            if (VoiceChatRoomUserData.getShowRequestWheat()) {
                                mTvMaiXuCount.setVisibility(View.VISIBLE);
                                mTvMaiXuCount.setText(String.valueOf(Math.min(VoiceChatRoomUserData.requestWheatUser.size(), 9)));
                            } else {
                                mTvMaiXuCount.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onRefuse(VoiceMemberData data) {
                            if (isOrderRoom) {
                                AppServices.httpApi.refuseDispatchApply(data.getMemberId(), 1, roomId, data2 -> {
                                    if (data2.success()) {
                                        ToastUtils.showShort("取消点单成功");
                                        if (applyWheatPopup != null) {
                                            applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                                        }
                                    } else {
                                        ToastUtils.showShort(data2.msg);
                                    }
                                });
                            } else {
                                String wheatGearId = VoiceChatRoomUserData.getAnchorWheatId();
                                if (isOrderRoom) {
                                    wheatGearId = VoiceChatRoomUserData.getOrderAnchorWheatId();
                                }
                                AppServices.httpApi.checkMicUpResult(String.valueOf(VoiceChatRoomUserData.roomId), wheatGearId, String.valueOf(data.getMemberId()), 0, VoiceChatRoomActivity.this, data1 -> {
                                    ToastUtils.showShort(data1.msg);
                                    if (applyWheatPopup != null) {
                                        applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                                    }
                                });
                            }
                            if (VoiceChatRoomUserData.getShowRequestWheat()) {
                                mTvMaiXuCount.setVisibility(View.VISIBLE);
                                mTvMaiXuCount.setText(String.valueOf(Math.min(VoiceChatRoomUserData.requestWheatUser.size(), 9)));
                            } else {
                                mTvMaiXuCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    }));

        }
        if (VoiceChatRoomUserData.getShowRequestWheat()) {
            mTvMaiXuCount.setVisibility(View.VISIBLE);
            mTvMaiXuCount.setText(String.valueOf(Math.min(VoiceChatRoomUserData.requestWheatUser.size(), 9)));
        } else {
            mTvMaiXuCount.setVisibility(View.INVISIBLE);
        }

        // The reused popup gets the current applicant list before it is shown.
        applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
        applyWheatPopup.i();
    }


    /**
     * The first call builds the fleet list and registers this activity as its listener; later
     * calls reload the data and show it again.
     */
    private void showFleetListPopup() {
        if (fleetListPopup == null) {
            fleetListPopup = (VoiceFleetListBottomPopup) new XPopup.Builder(this)
                    .f(true)
                    .a(false)
                    .c(false)
                    .asCustom(new VoiceFleetListBottomPopup(this, VoiceChatRoomUserData.fleetDataList))
                    .i();
            fleetListPopup.setListener(this);
        } else {
            fleetListPopup.loadFleetData();
            fleetListPopup.i();
        }
    }

    /**
     * Leaves a seat through downMic; callers pass a seat position, which goes in the isOwner
     * argument, and the response is ignored.
     */
    private void requestRoomData(int isOwner) {
        AppServices.httpApi.downMic(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), isOwner, this, VoiceChatRoomActivity::ignoreResponseFirst);
    }

    /**
     * Needs a loaded room detail; while the cooldown is active it shows a toast instead of calling
     * the server.
     */
    private void requestWheatApply() {
      if(roomDetail==null){
          return;
      }
        if (applyAllowed) {
            AppServices.httpApi.applyMicUp(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), this, this::onApplyResult);
        } else {
            ToastUtils.showShort("请不要频繁申请！");
        }

    }

    /**
     * Success closes the gate and starts the 30 s countdown; users with role 1 get no toast.
     */
    private void onApplyResult(ResponseData data) {
        if (data.success()) {
            applyAllowed = false;
            upperWheatTimer.start();
            if (UserManager.getUserInfo() != null && UserManager.getUserInfo().userRole != 1) {
                ToastUtils.showShort("");
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }
    /**
     * Central click handler. Place-order, dispatch and stars ignore rapid repeat taps. Back
     * finishes, closing the fleet float, only with overlay permission; without it the permission
     * dialog opens.
     */
    @OnClick({R.id.iv_mike_state, R.id.iv_message, R.id.iv_music, R.id.iv_gift, R.id.btn_follow, R.id.iv_queue, R.id.rl_menu, R.id.btn_new_message_point, R.id.stars_layout, R.id.iv_room_more, R.id.iv_back, R.id.tv_upper_wheat, R.id.ll_input_chat, R.id.tv_mai_xu, R.id.cl_right_top, R.id.tv_place_order, R.id.tv_dispatch_order, R.id.iv_banner_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_right_top:
                rankingView.openUserCard(VoiceChatRoomUserData.roomId);
                break;
            case R.id.tv_mai_xu:
                showApplyWheatPopup();
                break;
            case R.id.tv_place_order:
                if (ClickUtils.isViewFastClick(view)) {
                    return;
                }
                placeOrder();
                break;
            case R.id.tv_dispatch_order:
                if (ClickUtils.isViewFastClick(view)) {
                    return;
                }
                showDispatchOrder();
                break;
            case R.id.ll_input_chat:
                // Muted users, from the detail or from code 10026, cannot open the input. The
                // popup is created once, refreshed when new emoji were added, and its panel is
                // reset 200 ms after showing.
                if (roomDetail != null) {
                    if (roomDetail.getForbiddenWords()||VoiceChatRoomUserData.forbiddenWords) {
                        ToastUtils.showShort("您已被禁言！");
                        return;
                    }
                    if (voicePopup == null) {
                        voicePopup = bottomBar.createInputPopup("VoiceChatRoomActivity",chatInputKey, String.valueOf(roomId), 0);
                    }
                    if (RtmManager.emojiAdded) {
                        RtmManager.emojiAdded = false;
                        voicePopup.refreshEmotionImg();
                    }
                    voicePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    view.postDelayed(this::dismissChatInput, 200);
                }
                break;
            case R.id.tv_upper_wheat:
                onWheatClick();
                break;
            case R.id.iv_back:
                if(PermissionUtils.checkPermission(this)){
                    if (EasyFloat.b("fleet_float")) {
                        EasyFloat.d("fleet_float");
                    }
                    finish();
                }else{
                    showFloatPermissionTips();
                }
                break;
            case R.id.iv_music:
                AppServices.activityRouter.openVoiceMusic().open(this);
                EasyFloat.d("music_float");
                break;
            case R.id.iv_queue:
                showFleetListPopup();
                break;
            case R.id.iv_mike_state:
                requestRecordAudioThenToggleMic();
                break;
            case R.id.rl_menu:
                UserManager.setShowMatchUnreadCount(true);
                showMenuPopup();
                break;
            case R.id.iv_room_more:
                showRoomMorePopup();
                break;
            case R.id.iv_gift:
                sendGift(null);
                break;
            case R.id.stars_layout:
                if (ClickUtils.isViewFastClick(view)) {
                    return;
                }
                // Fetches the star data for this room; onStarPopupResult shows it or falls back to
                // the star task page.
                Map<String, Object> param = new HashMap<>();
                param.put("chatRoomId",roomId);
                AppServices.httpApi.getNationalDayChatRoomStar(AppServices.gson2.toJson(param), this::onStarPopupResult);

                break;
            case R.id.iv_message:
                // The messaging login is redone when the app is marked disconnected, before the
                // private chat popup opens.
                if(GlobalApplication.isDisconnected){
                    EmUtils.login();
                }
                if (singleChatPopup == null) {
                    singleChatPopup = (SingleChatPopup) new XPopup.Builder(this)
                            .a(false)
                            .f(true)
                            .asCustom(new SingleChatPopup(this));
                }

                singleChatPopup.i();
                break;
            case R.id.btn_follow:
                // Only follows; unfollowing goes through the more menu.
                if (!followed) {
                    AppServices.httpApi.followUser(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 1, this, this::onFollowResult);
                }
                break;
            case R.id.btn_new_message_point:
                // Moves queued messages into the adapter, then scrolls to the bottom.
                clearNewMessages(true);
                scrollToBottom();
                break;
            case R.id.iv_banner_close:
                if (clBannerActivities != null) clBannerActivities.setVisibility(View.GONE);
                break;
        }

    }

    private void dismissChatInput() {
        if (voicePopup != null) {
            voicePopup.resetPanel();
        }
    }
    /**
     * Success marks the room followed and posts RefreshOpenBlackEvent; failure shows the server
     * message.
     */
    private void onFollowResult(ResponseData data) {
        if (data.success() && mBtnFollow != null) {
            updateFollowState(true);
            AppConstants.eventBus.post(new RefreshOpenBlackEvent());
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }
    /**
     * A successful response shows its popup; otherwise the expanded detail is fetched and the star
     * task page opened.
     */
    private void onStarPopupResult(ResponseData data) {
        if (data.check()) {
            ChatRoomStarData starData = (ChatRoomStarData) data.data;
            showPopupDialog(starData.getPopup());
        } else {
            Map<String, Object> task = new HashMap<>();
            task.put("chatRoomId", roomId);
            AppServices.httpApi.getChatDetailExpand(AppServices.gson2.toJson(task), this::onStarTaskResult);
        }
    }


    /**
     * Opens the star task page with room name, cover and SVGA from roomDetail and the finished
     * task count from the response.
     */
    private void onStarTaskResult(ResponseData data) {
        if (data.check()) {
            VoiceRoomData detail = roomDetail.getRoom();
            DetailExpand star = (DetailExpand) data.data;
            AppServices.activityRouter.openMidAutumn(roomId, detail.getChatRoomName(), detail.getAppCoverImg(), detail.getAppSvga(),star.getStarTaskFinishNum()).start(activityContext);
        }
    }
    /**
     * Two states: when dispatchFinished, confirming notifies the server and returns the button to
     * the not-finished state; otherwise the order detail popup opens and its callback marks the
     * dispatch finished.
     */
    private void showDispatchOrder() {
        if (dispatchFinished) {
            DialogHelper.showTipsPopup("", "", "", "", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    AppServices.httpApi.notifyDispatchFinish(1, roomId, data -> {
                        if (data.success()) {
                            dispatchFinished = false;
                            mTvDispatchOrder.setText("");

                        } else {
                            ToastUtils.showShort(data.msg);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            new XPopup.Builder(this)
                    .e(true)
                    .asCustom(new VoiceOrderDetailPopup(this, roomId, () -> resetDispatchOrder()))
                    .i();

        }

    }

    private void resetDispatchOrder() {
        mTvDispatchOrder.setText("");
        dispatchFinished = true;
    }

    /**
     * Applies for an order in this room with the value 1 and toasts the result.
     */
    private void placeOrder() {
        AppServices.httpApi.applyDispatch(1, roomId, VoiceChatRoomActivity::onPlaceOrderResult);
    }

    private static void onPlaceOrderResult(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }
    /**
     * Moves queued messages into the adapter in arrival order and empties the queue; update true
     * also scrolls to the bottom.
     */
    private void clearNewMessages(boolean update) {
        if (!CollectionUtils.isEmpty(pendingChatList)) {
            chatAdapter.addMessages(pendingChatList);
            pendingChatList.clear();
        }
        if (update) {
            refreshMessageList();
        }
    }
    private String extraTag;

    /**
     * Needs the room detail; passes whether the anchor task flag is 1 and whether the match badge
     * is visible (1 or 0).
     */
    private void showMenuPopup() {
        if(roomDetail==null){
            return;
        }
        new XPopup.Builder(this)
                .e(true)
                .asCustom(new VoiceMenuPopup(this, (roomDetail.getShowAnchorTaskFlg() == 1), mTvMenuCount.getVisibility() == View.VISIBLE ? 1 : 0, this::handleMenuClick))
                .i();
    }//房间id
    private boolean isInitialized = false;
    private boolean isJoining;

    /**
     * Matches the menu entry by its description text: one opens the daily task popup, one opens
     * the match list and hides the badge, and one sets showAnimationSvga to the inverse of the
     * entry's isShowSvga.
     */
    private void handleMenuClick(VoiceMenuData menuData) {
        if (TextUtils.equals("每日任务", menuData.getDesc())) {
            showDailyTaskPopup();
        } else if (TextUtils.equals("连麦", menuData.getDesc())) {
            showApplyMatchPopup();
            mTvMenuCount.setVisibility(View.GONE);
        } else if (TextUtils.equals("礼物特效", menuData.getDesc())) {
            VoiceChatRoomUserData.showAnimationSvga = !menuData.isShowSvga();
        }
    }

    /**
     * Built once; each call passes the current pending match map before showing.
     */
    private void showApplyMatchPopup() {
        if (applyMatchPopup == null) {
            applyMatchPopup = (VoiceApplyMatchPopup) new XPopup.Builder(this)
                    .a(false)
                    .a(new VoiceApplyMatchPopup(this, VoiceChatRoomUserData.requestMatchUser, cmd -> handleMatchCmd(cmd)));
        }
        applyMatchPopup.setApplyData(VoiceChatRoomUserData.requestMatchUser);
        applyMatchPopup.i();
    }

    private void handleMatchCmd(VoiceMatchCmdMessageData cmd) {
        sendMatchRequest(cmd);
    }

    /**
     * Confirms the match by posting its message id as matchingMsgId.
     */
    private void sendMatchRequest(VoiceMatchCmdMessageData cmd) {
        Map<String, Object> map = new HashMap<>();
        map.put("matchingMsgId", cmd.getMsgId());
        AppServices.fileApi.confirmVoiceMatchAnchors(
                AppServices.gson2.toJson(map),
                data -> onMatchRequestResult(cmd, data)
        );
    }

    /**
     * On success it closes the match popup, fills the command's accept user from the current
     * profile and asks fastJoin for a token to the match child room. A connected error removes the
     * sender, keyed by user id as text, and refreshes the open popup.
     */
    private void onMatchRequestResult(VoiceMatchCmdMessageData cmd, ResponseData data) {
        if (data.success()) {
            if (applyMatchPopup != null && applyMatchPopup.K()) {
                applyMatchPopup.I();
            }
            VoiceMatchUserData acceptUser = new VoiceMatchUserData();
            acceptUser.setUserId(UserManager.getUserInfo().userId);
            acceptUser.setNickName(UserManager.getUserInfo().nickName);
            acceptUser.setUserIcon(UserManager.getUserInfo().userIcon);
            acceptUser.setUserSex(UserManager.getUserInfo().userSex);
            cmd.setAcceptUser(acceptUser);
            AppServices.httpApi.fastJoin(
                    UserManager.getUserId(),
                    String.valueOf(cmd.getChildRoomId()),
                    res -> onMatchTokenResult(cmd, data, res)
            );
        } else if (data.connectedError()) {
            VoiceChatRoomUserData.requestMatchUser.remove(String.valueOf(cmd.getSendUser().getUserId()));
            if (applyMatchPopup != null && applyMatchPopup.K()) {
                applyMatchPopup.setApplyData(VoiceChatRoomUserData.requestMatchUser);
            }
            ToastUtils.showShort(data.msg);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * On a valid token the match room opens and the tracked popups are dismissed; otherwise the
     * server message is shown.
     */
    private void onMatchTokenResult(VoiceMatchCmdMessageData cmd, ResponseData data, ResponseData tokenData) {
        if (tokenData.check()) {
            VoiceTokenData token = (VoiceTokenData) tokenData.data;
            AppServices.activityRouter.openVoiceMatchRoom(cmd, token).start(this);
            dismissPopups();
        } else {
            ToastUtils.showShort(tokenData.msg);
        }
    }

    /**
     * The popup's callback opens the task list page.
     */
    private void showDailyTaskPopup() {
        new XPopup.Builder(this)
                .e(true)
                .a(false)
                .a(new VoiceTaskPopup(this, roomId, () -> openTaskList()))
                .i();
    }

    private void openTaskList() {
        String url = AgreementUrls.getTaskUrl();
        AppServices.activityRouter.openWebView("", url).start(this);
    }

    /**
     * When com.b.a.r.a returns true for RECORD_AUDIO the mic toggles at once; otherwise a request
     * chain is built, the toggle runs from callback a(list, b) when b is true, and callback b
     * shows a toast.
     */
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
     * Flips the shared off flag, then reads openWheat(): opening starts a mic-open session (new
     * UUID, start time, 3 s reporter); closing saves a final open time and the speak count.
     * Without the broadcaster flag the RTC role becomes 1 when seated and 2 otherwise.
     * muteLocalAudio gets openWheat() and the icon follows.
     */
    private void toggleWheat() {
        VoiceChatRoomUserData.isOffWheat = !VoiceChatRoomUserData.isOffWheat;
        if (VoiceChatRoomUserData.openWheat()) {
            chatInputKey = UUID.randomUUID().toString();
            openMicStartTime = System.currentTimeMillis() / 1000;
            startMicOpenTimer();
        } else {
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

    /**
     * Seated users leave their seat. In order rooms the head index is mapped back to the server
     * seat: an anchor at 1 leaves seat 0, a boss at 0 leaves seat 1. Unseated users need
     * RECORD_AUDIO before requestWheat.
     */
    private void onWheatClick() {
        if (VoiceChatRoomUserData.onTheWheat) {
            int position = VoiceChatRoomUserData.publisherPositionIndex;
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

    /**
     * Order rooms place an order instead; other rooms apply when at least one head has no member,
     * otherwise a toast says there is no free seat.
     */
    private void requestWheat() {
        if (isOrderRoom) {
            placeOrder();
            return;
        }
        for (VoiceHeadData seat : VoiceChatRoomUserData.voiceHeadData) {
            if (seat != null && seat.getMemberData() == null) {
                requestWheatApply();
                return;
            }
        }
        ToastUtils.showShort("没有麦位了！");
    }

    /**
     * Request and result code 1002 carry a ranking entry as JSON; a parsed entry opens that
     * member's card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == 1002 && data != null) {
            String json = data.getStringExtra("json");
            ContributeRankData rank = AppServices.gson2.fromJson(json, ContributeRankData.class);
            if (rank != null) {
                showRankMember(rank);
            }
        }
    }

    /**
     * Bus events on the main thread; this one refreshes the bottom bar's unread count.
     */
    @Event( runOn = ThreadType.MAIN)
    void onUpdateMessageEvent(UpdateMessageEvent event) {
        if (bottomBar != null) {
            bottomBar.refreshUnreadCount();
        }
    }

    /**
     * Shows the music float under the same conditions as bindRoomInfo unless it is already
     * present; otherwise calls EasyFloat.d for it.
     */
    @Event( runOn = ThreadType.MAIN)
    void onShowMusicEvent(ShowMusicEvent event) {
        if (ivMusic != null && ivMusic.getVisibility() == View.VISIBLE && !UserManager.isShowMusicFloat()) {
            if (!EasyFloat.b("music_float")) {
                showMusicFloat();
            }
        } else {
            EasyFloat.d("music_float");
        }
    }

    /**
     * Replaces the intent and reruns initViews, which requests a token for the new room id;
     * joinOrSwitchRoom later compares that id with the stored room.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        fromNewIntent = true;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press is handled here. All other keys go straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The key is consumed while fleetListPopup.K() returns true.
            if (fleetListPopup != null && fleetListPopup.K()) {
                return true;
            }
            // Without overlay permission the key is consumed and the permission dialog shown
            // instead of going back.
            if (!PermissionUtils.checkPermission(this)) {
                showFloatPermissionTips();
                return true;
            }
            if (EasyFloat.b("fleet_float")) {
                EasyFloat.d("fleet_float");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the "fleet_float" window from float_voice_window with the fleet name and an icon
     * turning once per 5 s. Close quits the fleet room (type 1) and, on success, leaves both
     * channels, resets fleet state and rejoins this room through joinOrSwitchRoom with isFromFleet
     * set and roomMode 0. Tapping gets a token for the fleet room and enters it.
     */
    private void showFleetFloatWindow() {
        try {
            View floatView = LayoutInflater.from(activityContext).inflate(R.layout.float_voice_window, null);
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
                            // A false creation result resets the shared room state.
                            if (!isCreate) {
                                VoiceChatRoomUserData.reSet();
                            }
                            if (view != null) {
                                tvName[0] = view.findViewById(R.id.tv_name);
                                ivHead[0] = view.findViewById(R.id.circle_iv);
                                fleetFloatShowing = true;
                                // Repeat count -1 keeps the rotation going until the hide or
                                // dismiss callback cancels it.
                                iconAnimator = ObjectAnimator.ofFloat(ivHead[0], "rotation", 0f, 360f);
                                iconAnimator.setDuration(5000);
                                iconAnimator.setRepeatCount(-1);
                                iconAnimator.setInterpolator(new LinearInterpolator());
                                iconAnimator.start();
                                tvName[0].setText(VoiceChatRoomUserData.fleetName);
                                ImageLoadUtils.loadImageWithSize(getApplicationContext(), ivHead[0], VoiceChatRoomUserData.fleetImage, R.mipmap.icon_float_defalut);
                                view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
                                view.setOnClickListener(v -> onFloatClicked(v));
                            }
                        }

                        private void onCloseClicked(View view) {
                            AppServices.httpApi.quitRoom(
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
                            // From here the fleet float is torn down and this activity rejoins its
                            // own room from a clean chat list.
                            fleetFloatShowing = false;
                            RtmManager.leaveChannel();
                            RtcManager.leaveChannel();
                            VoiceChatRoomUserData.breakTeamRoom();
                            VoiceChatRoomUserData.reSet();
                            VoiceChatRoomUserData.fleetRoomId = 0;
                            EasyFloat.a("fleet_float");
                            EasyFloat.d("fleet_float");
                            ChatRoomUtils.release();
                            VoiceChatRoomActivity.this.clearChatMessages();
                            VoiceChatRoomUserData.isFromFleet = true;
                            VoiceChatRoomActivity.this.roomMode = 0;
                            VoiceChatRoomActivity.this.joinOrSwitchRoom();
                        }

                        private void onFloatClicked(View view) {
                            try {
                                AppServices.httpApi.addManager(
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
                                // The fleet's game type, stored in bindRoomInfo, picks the fleet
                                // or game room; other types enter nothing.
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
                            if (icon != null && !TextUtils.isEmpty(VoiceChatRoomUserData.fleetName) && icon.getContext() != null) {
                                ImageLoadUtils.loadImageWithSize(getApplicationContext(), icon, VoiceChatRoomUserData.fleetImage, R.mipmap.icon_float_defalut);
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

    /**
     * Stops music, removes both listeners and leaves RTC and RTM before resetting shared state and
     * clearing chat, then logs goin_room and opens the fleet room with the new token and its tone
     * quality.
     */
    private void enterRoomByTypeOne(int roomId, VoiceTokenData token) {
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
        AppServices.activityRouter.openVoiceFleetRoom("VoiceChatRoomActivity", roomId, token).start(this);
    }

    /**
     * Same teardown as enterRoomByTypeOne, but opens the game room.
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
        AppServices.activityRouter.openVoiceGameRoom("VoiceChatRoomActivity", roomId, token).start(this);
    }

    /**
     * Requires a loaded room detail, since it reads the anchor task flag without a null check.
     */
    private void updateAnchorTaskFlag() {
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
        AppServices.fileApi.getHomeBanners(
                AppServices.gson2.toJson(map),
                result -> onBannerListResult(result)
        );
    }

    /**
     * A failed or empty response hides the banner area.
     */
    private void onBannerListResult(ResponseList result) {
        if (result.check()) {
            clBannerActivities.setVisibility(View.VISIBLE);
            List<com.drarerix.voice.data.AdListData> list = result.data;
            showBanner(list);
        } else {
            clBannerActivities.setVisibility(View.GONE);
        }
    }

    /**
     * Target type 5 opens the gift boom popup with the target value; other types go through
     * JumpUtils. Errors in building the banner are logged.
     */
    private void showBanner(List<AdListData> adListDataList) {
        try {
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(new BannerImageAdapter<AdListData>(adListDataList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, AdListData data, int position, int size) {
                            ImageLoadUtils.loadImage(holder.imageView, data.getAdImageApp());
                        }
                    })
                    .setIndicator(new CircleIndicator(this), false)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            AdListData bannerData = (AdListData) data;
                            if (bannerData != null) {
                                if (bannerData.getTargetType().intValue() == 5) {
                                    showGiftBoomPopup(bannerData);
                                    return;
                                }
                                JumpUtils.jumpToTarget(activityContext, bannerData.getTargetType().intValue(), bannerData.getTargetValue(), this.getClass().getSimpleName());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns on null data; otherwise opens the gift boom popup for this room.
     */
    private void showGiftBoomPopup(AdListData adListData) {
        if (adListData == null) {
            return;
        }
        new XPopup.Builder(this)
                .e(true)
                .a(new GiftBoomPopup(this, roomId, adListData.getTargetValue()))
                .i();
    }

    /**
     * Returns when the play queue is empty. Builds the "music_float" window from
     * voice_music_float_view, offset by -60 dp, and fills it in the creation callback through
     * wrapWithStatusBar.
     */
    private void showMusicFloat() {
        try {
            if (AudioController.getInstance().getQueue().size() < 1) {
                return;
            }
            EasyFloat.a(activityContext).a(ShowPattern.CURRENT_ACTIVITY).a(SidePattern.RESULT_HORIZONTAL)
                    .a(81, 0, -DensityUtil2.dp2px(this, 60.0f)).a(5).a("music_float")
                    .a(R.layout.voice_music_float_view, view -> setMusicFloatLayout(view))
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

	private boolean isFlagAe = false;

	/**
	 * Fills the music float from AudioController: name and author of the current track, and
	 * ic_music_play while started or resumed, else ic_music_pause. Wires previous, next and play
	 * buttons and sets showMusicFloat. A null view returns.
	 */
	private void wrapWithStatusBar(View view) {
		if (view == null) {
			return;
		}
		try {
			LogUtil.d("Music", "createdResult show");
			ImageView musicIcon = view.findViewById(R.id.iv_music);
			TextView musicName = view.findViewById(R.id.tv_music_name);
			TextView musicTitle = view.findViewById(R.id.tv_music_anchor);
			ImageView prevIcon = view.findViewById(R.id.iv_music_pre);
			ImageView playIcon = view.findViewById(R.id.iv_music_play_pause);
			ImageView nextIcon = view.findViewById(R.id.iv_music_next);
			MusicEntity playing = AudioController.getInstance().getNowPlaying();
			if (playing != null) {
				LogUtil.d("Music", " createdResult MusicEntity name: " + playing.getName());
				musicName.setText(playing.getName());
				musicTitle.setText(playing.getAuthor());
			}
			LogUtil.d("Music", " createdResult status: " + AudioController.getInstance().getStatus());
			if (AudioController.getInstance().isStarted()
					|| AudioController.getInstance().isResumed()) {
				playIcon.setImageResource(R.mipmap.ic_music_play);
			} else {
				playIcon.setImageResource(R.mipmap.ic_music_pause);
			}
			prevIcon.setOnClickListener(v -> playPreviousMusic(musicName, musicTitle, playIcon, v));
			nextIcon.setOnClickListener(v -> playNextMusic(musicName, musicTitle, playIcon, v));
			playIcon.setOnClickListener(v -> toggleMusicPlayback(playIcon, v));
			VoiceChatRoomUserData.showMusicFloat = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the existing music float when playback starts.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onAudioStartEvent(AudioStartEvent event) {
		LogUtil.d("Music", "VoiceChatRoom onAudioStartEvent");
		wrapWithStatusBar(EasyFloat.getAppFloatView("music_float"));
	}

	/**
	 * Builds an event with this page, the parent page from chatInputKey and the room id. The plain
	 * codes are saved as new entries; mic_time and mic_open_time are saved or updated under their
	 * session id with elapsed seconds, e.g. start 1000 and now 1045 give 45.
	 */
	private void reportBuryingPoint(String eventCode) {
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
		entity.setFromCurrentPage("VoiceChatRoomActivity");
		entity.setFromParentPage(chatInputKey);
		entity.setTargetId(String.valueOf(roomId));
		if (TextUtils.equals(eventCode, "goin_chat_room")) {
			entity.setEventCode("goin_chat_room");
			BuryingPointUtils.save(entity);
		} else if (TextUtils.equals(eventCode, "apply_mic")) {
			entity.setEventCode("apply_mic");
			BuryingPointUtils.save(entity);
		} else if (TextUtils.equals(eventCode, "refuse_mic")) {
			entity.setEventCode("refuse_mic");
			BuryingPointUtils.save(entity);
		} else if (TextUtils.equals(eventCode, "mic_time")) {
			entity.setEventCode("mic_time");
			entity.setRandomId(extraTagA);
			entity.setEventNum((int) (System.currentTimeMillis() / 1000 - endTime));
			BuryingPointUtils.saveOrUpdate(extraTagA, entity);
		} else if (TextUtils.equals(eventCode, "mic_open_time")) {
			entity.setEventCode("mic_open_time");
			entity.setRandomId(extraTagB);
			entity.setEventNum((int) (System.currentTimeMillis() / 1000 - openMicStartTime));
			BuryingPointUtils.saveOrUpdate(extraTagB, entity);
		}
	}

	/**
	 * Saves a goin_room event and schedules upload; an empty room id saves nothing.
	 */
	private void reportGoinRoom(String currentPage, String parentPage, String roomId) {
		if (TextUtils.isEmpty(roomId)) {
			return;
		}
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
		entity.setEventCode("goin_room");
		entity.setFromCurrentPage(currentPage);
		entity.setFromParentPage(parentPage);
		entity.setTargetId(roomId);
		BuryingPointUtils.saveAndScheduleReport(entity);
	}

	@Event(runOn = ThreadType.MAIN)
	void onClientRoleEvent(ClientRoleEvent event) {
		if (event != null) {
			if (event.getRoomType() == 0) {
				// Only this room type (0) counts. Role 1 starts the mic timing; any
				// other role reports the final duration and stops it.
				if (event.getRole() == 1) {
					reportBuryingPoint("succ_mic");
					// A new session id lets the 3 s reporter update one record rather than add
					// rows.
					extraTagA = UUID.randomUUID().toString();
					endTime = System.currentTimeMillis() / 1000;
					startMicTimer();
				} else {
					stopMicTimer();
				}
			}
		}
	}

	/**
	 * Drops the speak count.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onDeleteBuryingPointEvent(DeleteBuryingPointEvent event) {
		micSpeakSeconds = 0;
	}

	/**
	 * Calls I() on the private chat popup when K() returns true.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onKickedOutEvent(KickedOutEvent event) {
		if (event != null && singleChatPopup != null) {
			if (singleChatPopup.K()) {
				singleChatPopup.I();
			}
		}
	}

	/**
	 * Saves a final mic_time before disposing, so time since the last 3 s tick is recorded.
	 */
	private void stopMicTimer() {
		reportBuryingPoint("mic_time");
		if (micTimeDisposable != null) {
			micTimeDisposable.dispose();
			micTimeDisposable = null;
		}
	}

	/**
	 * Saves a final mic_open_time before disposing.
	 */
	private void stopMicOpenTimer() {
		reportBuryingPoint("mic_open_time");
		if (micOpenTimeDisposable != null) {
			micOpenTimeDisposable.dispose();
			micOpenTimeDisposable = null;
		}
	}

	/**
	 * Replaces a running reporter; every 3 s on the main thread it updates mic_open_time with the
	 * elapsed seconds, so the saved record reads 3, 6, 9 and so on.
	 */
	private void startMicOpenTimer() {
		try {
			if (micOpenTimeDisposable != null && !micOpenTimeDisposable.isDisposed()) {
				micOpenTimeDisposable.dispose();
			}
			micOpenTimeDisposable = Observable.interval(3000, TimeUnit.MILLISECONDS)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(aLong -> reportBuryingPoint("mic_open_time"), Throwable::printStackTrace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for mic_time, measured from endTime.
	 */
	private void startMicTimer() {
		try {
			if (micTimeDisposable != null && !micTimeDisposable.isDisposed()) {
				micTimeDisposable.dispose();
			}
			micTimeDisposable = Observable.interval(3000, TimeUnit.MILLISECONDS)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(aLong -> reportBuryingPoint("mic_time"), Throwable::printStackTrace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void shutdownScheduler() {
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected void releaseData() {

	}
	/**
	 * Needs roomDetail with a room, since the channel code comes from it; roomFlag is sent as 0.
	 */
	private void sendMsgReceipt(int isSend, String msgId) {
		Map<String, Object> params=new HashMap<>();
		params.put("msgId",msgId);
		params.put("roomFlag",0);
		params.put("chatRoomChannelCode", roomDetail.getRoom().getChatRoomChannelCode());
		AppServices.fileApi.withdrawBarrage(AppServices.gson2.toJson(params), responseData -> ackResponse(responseData));
	}

	/**
	 * A zero count saves nothing; otherwise the count is saved with this page, the parent page and
	 * the room id.
	 */
	private void reportMicSpeakTime() {
		if (micSpeakSeconds == 0) {
			return;
		}
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
		entity.setEventCode("mic_speak_time ");
		entity.setEventNum(micSpeakSeconds);
		entity.setFromCurrentPage("VoiceChatRoomActivity");
		entity.setFromParentPage(chatInputKey);
		entity.setTargetId(String.valueOf(roomId));
		BuryingPointUtils.save(entity);
	}
	/**
	 * Fetches the expanded detail for this room; the result goes to applyRoomDetail.
	 */
	private void requestRoomDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("chatRoomId", roomId);
		AppServices.fileApi.getChatDetailExpand(AppServices.gson2.toJson(params), resp -> applyRoomDetail(resp));
	}

	/**
	 * A star task flag of 1 shows the stars layout. For the order-room anchor, a null dispatch
	 * state hides the dispatch button, state 2 shows its finished label and other states the
	 * dispatch label. It also stores the box streamer slot count and the alchemy config; errors
	 * are logged.
	 */
	private void applyRoomDetail(ResponseData responseData) {
		if (responseData.check()) {
			try {
				if (((DetailExpand) responseData.data).getIsShowStarTask() == 1) {
					mStarsLayout.setVisibility(View.VISIBLE);
				}
				if (isOrderRoom && VoiceChatRoomUserData.isOrderRoomAnchorWheat()) {
					if (((DetailExpand) responseData.data).getDispatchState() == null) {
						mTvDispatchOrder.setVisibility(View.GONE);
						dispatchFinished=false;
					} else {
						if (((DetailExpand) responseData.data).getDispatchState() == 2) {
							mTvDispatchOrder.setVisibility(View.VISIBLE);
							mTvDispatchOrder.setText("完成");
							dispatchFinished=true;

						} else {
							mTvDispatchOrder.setVisibility(View.VISIBLE);
							mTvDispatchOrder.setText("派单");
							dispatchFinished=false;
						}
					}
				}
				boxPosition = ((DetailExpand) responseData.data).getStreamerNum();
				alchemyRemindConf = ((DetailExpand) responseData.data).getAlchemyRemindConf();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Acts on occupied seats only. In order rooms grid index 0 and 1 map back to server seats 1
	 * and 0. Tapping one's own seat leaves it; another user's seat is taken down with
	 * manageMicDown, so grid 0 in an order room takes down server seat 1.
	 */
	@Override
	public void onMemberClick(VoiceHeadData memberItem, int index) {
		if (memberItem == null) {
			return;
		}
		VoiceMemberData voiceMemberData = memberItem.memberData;
		if (voiceMemberData == null) {
			return;
		}

		// Order rooms show the first two seats swapped
		int micSeat = index;
		if (isOrderRoom) {
			if (index == 0) {
				micSeat = 1;
			} else if (index == 1) {
				micSeat = 0;
			}
		}

		if (TextUtils.equals(voiceMemberData.getMemberId() + "", UserManager.getUserId())) {
			requestRoomData(micSeat);
		} else {
			if(micSeat<0){
				ToastUtils.showShort("嘉宾已经不在麦位上了哦~");
				return;
			}
			AppServices.httpApi.manageMicDown(UserManager.getUserId(), voiceMemberData.getMemberId() + "",
					0, VoiceChatRoomUserData.roomId + "", micSeat,
					VoiceChatRoomActivity.this, responseData -> showDismissResult(responseData));
		}
	}

	/**
	 * Dispatch actions from the user card open the same flow as the dispatch button.
	 */
	@Override
	public void onShowDispatchOrderAction(VoiceDispatchOrderData data) {
		showDispatchOrder();
	}

	/**
	 * Fetches this room's star data at entry; a valid response shows its popup.
	 */
	private void requestPopupData() {
		Map<String, Object> params = new HashMap<>();
		params.put("chatRoomId", roomId);
		AppServices.fileApi.getNationalDayChatRoomStar(AppServices.gson2.toJson(params), resp -> onPopupResponse(resp));
	}

	private void onPopupResponse(ResponseData responseData) {
		if (responseData.check()) {
			ChatRoomStarData starData = (ChatRoomStarData) responseData.data;
			PopupData popupData = starData.getPopup();
			showPopupDialog(popupData);
		}
	}

	/**
	 * Shows a non-cancelable dialog 270 dp wide with the popup image; the button hides when its
	 * text is empty. Close dismisses, and the button opens the app URL, or the H5 URL if that is
	 * empty, in a web dialog.
	 */
	private void showPopupDialog(PopupData popupData) {
		try {
			View v = LayoutInflater.from(this).inflate(R.layout.office_tasks_dialog, null);
			ImageView iv_close = v.findViewById(R.id.iv_close);
			TextView tv_name = v.findViewById(R.id.tv_name);
			ImageView iv_icon = v.findViewById(R.id.iv_icon);
			if (TextUtils.isEmpty(popupData.getButtonText())) {
				tv_name.setVisibility(View.GONE);
			} else {
				tv_name.setVisibility(View.VISIBLE);
				tv_name.setText(popupData.getButtonText());
			}
			AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).setCancelable(false).show();
			ImageLoadUtils.loadImage(iv_icon, popupData.getImgUrl());
			dialog.getWindow().setLayout(DensityUtil2.dp2px(this, 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setContentView(v);
			iv_close.setOnClickListener(v1 -> dismissDialog(dialog, v1));
			tv_name.setOnClickListener(v1 -> onPopupButtonClick(dialog, popupData, v1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onPopupButtonClick(AlertDialog dialog, PopupData popupData, View v) {
		dialog.dismiss();
		String toAppUrl = popupData.getToAppUrl();
		if (TextUtils.isEmpty(popupData.getToAppUrl())) {
			toAppUrl = popupData.getToH5Url();
		}
		if (!TextUtils.isEmpty(toAppUrl)) {
			String url = AgreementUrls.buildUrl(toAppUrl);
			webviewDialog = WebviewDialogFragment.newInstance(url, roomId + "");
			// The fragment is shown only when not added or detached and while the fragment manager
			// is not destroyed.
			if (webviewDialog != null && !webviewDialog.isAdded() && !webviewDialog.isDetached()) {
				if (!getSupportFragmentManager().isDestroyed()) {
					webviewDialog.show(getSupportFragmentManager(), "VoiceChatRoomActivity");
				}
			}
		}
	}

	/**
	 * Updates the first seat held by memberId with the icon and animation image and flags it; the
	 * row is redrawn here only when the image is empty. The user card gets the new icon too.
	 */
	private void updateMemberIcon(int memberId, String icon, String giftRLAnimUrl) {
		for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
			VoiceHeadData voiceHeadData = VoiceChatRoomUserData.voiceHeadData.get(i);
			if (voiceHeadData.memberData != null
					&& voiceHeadData.memberData.getMemberId().intValue() == memberId) {
				voiceHeadData.memberData.setMemberIcon(icon);
				voiceHeadData.memberData.setUserMicBitAnimationImg(giftRLAnimUrl);
				voiceHeadData.memberData.setUserAnimationImg(true);
				if(TextUtils.isEmpty(giftRLAnimUrl)) {
					roomAdapter.notifyItemChanged(i);
				}
				fleetHelper.updateUserInfo(icon);
				break;
			}
		}
	}

	/**
	 * Starts a single 2 s sweep when the first match request arrives; a non-null listDisposable
	 * means one is already running.
	 */
	private void startMatchTimer() {
		try {
			if (listDisposable != null) {
				return;
			}
			final HashMap<String, VoiceMatchCmdMessageData> temp = new HashMap<>();
			listDisposable = Observable.interval(2, TimeUnit.SECONDS)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(aLong -> checkMatchTimeout(temp, aLong), throwable -> printError(throwable));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Drops match requests whose timeout has passed; stops the timer once none are left
	private void checkMatchTimeout(HashMap<String, VoiceMatchCmdMessageData> temp, Long aLong) throws Exception {
		// Rebuilds the map through temp so entries are not removed while keySet is iterated.
		// Example: start 1000 s with timeout 60 gives a deadline of 1060; at 1061 the request is
		// dropped, at 1060 it stays. An empty map disposes the sweep.
		if (VoiceChatRoomUserData.requestMatchUser.size() > 0) {
			temp.clear();
			temp.putAll(VoiceChatRoomUserData.requestMatchUser);
			for (Object obj : VoiceChatRoomUserData.requestMatchUser.keySet()) {
				VoiceMatchCmdMessageData matchData = VoiceChatRoomUserData.requestMatchUser.get(obj);
				long current = System.currentTimeMillis() / 1000;
				long endTime = matchData.getStartMatchingTime() + matchData.getMatchingTimeOut();
				if ((current > endTime)) {
					temp.remove(obj);
				}
			}
			VoiceChatRoomUserData.requestMatchUser.clear();
			VoiceChatRoomUserData.requestMatchUser.putAll(temp);
			if (applyMatchPopup != null && applyMatchPopup.K()) {
				applyMatchPopup.setApplyData(VoiceChatRoomUserData.requestMatchUser);
			}
		} else {
			if (listDisposable != null && !listDisposable.isDisposed()) {
				listDisposable.dispose();
				listDisposable = null;
			}
		}
	}

	/**
	 * Error sink for the match sweep; only prints the trace.
	 */
	private static void printError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}

	/**
	 * Opens the alchemy page in a web view.
	 */
	private void requestAlchemyRemind() {
		AppServices.activityRouter.openWebView("", AgreementUrls.alchemyUrl()).start(activityContext);
	}

	/**
	 * Compares the event's gift counts with the configured thresholds for matching gift ids.
	 * Example: config gift 5 needs 10; an event with gift 5 ×12 sets the flag and shows the
	 * reminder dialog, ×8 clears it. The dialog's action opens the alchemy page.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onAlchemyRemindEvent(AlchemyRemindEvent event) {
		if (event != null) {
			try {
				if (alchemyRemindConf != null && alchemyRemindConf.size() > 0 && event.getGiftDetails() != null && event.getGiftDetails().size() > 0) {
					alchemyReached = false;
					for (int i = 0; i < event.getGiftDetails().size(); i++) {
						for (int g = 0; g < alchemyRemindConf.size(); g++) {
							if (event.getGiftDetails().get(i).getGiftId() == alchemyRemindConf.get(g).getGiftId()) {
								if (event.getGiftDetails().get(i).getGiftNum() < alchemyRemindConf.get(g).getGiftNum()) {
									alchemyReached = false;
									break;
								} else {
									alchemyReached = true;
								}
							}
						}
					}
					if (alchemyReached) {
						DialogHelper.showAlchemyRemindDialog(() -> {
							requestAlchemyRemind();
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses a match command; action 1 for operator-role users not on an anchor seat stores the
	 * request keyed by sender id, marks the match badge, refreshes the task flag, starts the
	 * expiry sweep and refreshes an open match popup. Parse errors are logged.
	 */
	@Override
	public void onMatchMessageAction(String content) {
		try {
			VoiceMatchMsgData data = AppServices.gson2.fromJson(content, VoiceMatchMsgData.class);
			if (data == null) {
				return;
			}
			VoiceMatchCmdMessageData result = data.getData();
			if (data.getData().getAction() == 1) {
				if (UserManager.isOperatorRole() && !VoiceChatRoomUserData.isRoomOnWheatAnchor()) {
					if (result != null && result.getSendUser() != null) {
						VoiceChatRoomUserData.requestMatchUser.put(String.valueOf(result.getSendUser().getUserId()), result);
						UserManager.setShowMatchUnreadCount(true);
						updateAnchorTaskFlag();
						startMatchTimer();
					}
					mTvMenuCount.setVisibility(View.VISIBLE);
					if (applyMatchPopup != null && applyMatchPopup.K()) {
						applyMatchPopup.setApplyData(VoiceChatRoomUserData.requestMatchUser);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result sinks for requests whose responses are not acted on.
	 */
	private static void ignoreResponseFirst(ResponseData responseData) {
	}

	/**
	 * Toasts the result of taking another user off a seat.
	 */
	private static void showDismissResult(ResponseData responseData) {
		if (responseData.success()) {
			ToastUtils.showShort("踢下麦成功");
		} else {
			ToastUtils.showShort(responseData.msg);
		}
	}

	private static void ignoreResponseSecond(ResponseData responseData) {
	}

	private static void ignoreResponseThird(ResponseData responseData) {
	}

	private static void onRetryClicked(View it) {
	}

	/**
	 * Reads the recall result without acting on it.
	 */
	private static void ackResponse(ResponseData responseData) {
		responseData.success();
	}

	private static void noopAction() {
	}

	private static void dismissDialog(AlertDialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * After switching track, refreshes name, author and the play icon; with nothing playing it
	 * returns and leaves the views as they were.
	 */
	private static void playPreviousMusic(TextView musicName, TextView musicTitle, ImageView playIcon, View v) {
		AudioController.getInstance().playPrevious();
		MusicEntity playing = AudioController.getInstance().getNowPlaying();
		if (playing == null) {
			return;
		}
		musicName.setText(playing.getName());
		musicTitle.setText(playing.getAuthor());
		if (AudioController.getInstance().isStarted()
				|| AudioController.getInstance().isResumed()) {
			playIcon.setImageResource(R.mipmap.ic_music_play);
		} else {
			playIcon.setImageResource(R.mipmap.ic_music_pause);
		}
	}

	/**
	 * Same refresh as playPreviousMusic after moving to the next track.
	 */
	private static void playNextMusic(TextView musicName, TextView musicTitle, ImageView playIcon, View v) {
		AudioController.getInstance().getQueueIndex();
		AudioController.getInstance().playNext();
		MusicEntity playing = AudioController.getInstance().getNowPlaying();
		if (playing == null) {
			return;
		}
		musicName.setText(playing.getName());
		musicTitle.setText(playing.getAuthor());
		if (AudioController.getInstance().isStarted()
				|| AudioController.getInstance().isResumed()) {
			playIcon.setImageResource(R.mipmap.ic_music_play);
		} else {
			playIcon.setImageResource(R.mipmap.ic_music_pause);
		}
	}

	/**
	 * Icon and RTC mixing are set for the state being entered, then AudioController toggles: not
	 * started and not resumed gives the play icon and resumed mixing; otherwise the pause icon and
	 * paused mixing. Nothing happens when no track is loaded.
	 */
	private static void toggleMusicPlayback(ImageView playIcon, View v) {
		LogUtil.d("Music", " setOnClickListener status: " + AudioController.getInstance().getStatus());
		if (AudioController.getInstance().getNowPlaying() == null) {
			return;
		}
		if (!AudioController.getInstance().isStarted()
				&& !AudioController.getInstance().isResumed()) {
			playIcon.setImageResource(R.mipmap.ic_music_play);
			RtcManager.resumeAudioMixing();
		} else {
			playIcon.setImageResource(R.mipmap.ic_music_pause);
			RtcManager.pauseAudioMixing();
		}
		AudioController.getInstance().playOrPause();
	}
}

/*
 * Runs the screen for one fleet voice room. It joins the Agora RTM message channel and the RTC
 * audio channel, loads the room detail over HTTP, and keeps the mic-slot grid, chat list, gift
 * animations and the lock and music floats in step with incoming messages. Startup runs initViews,
 * then initData, which picks an entry path in enterRoomByState. A successful RTM channel join both
 * joins RTC and requests the room detail, whose response fills shared state and redraws the room.
 * Room events arrive through onBodyMessage (one body) and onMessage (batched gift history) and are
 * switched on their numeric code into chat rows, slot refreshes or popups. Much state is shared
 * through static fields of VoiceChatRoomUserData, RtmManager and RtcManager, so leaveRoom and
 * exitRoom reset them before opening the parent chat room and finishing, while three RxJava
 * interval timers keep analytics records of room, mic and open-mic time current.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.BoxStreamerData;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.chatroom.GiftManagerData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.chatroom.alchemyRemindData;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.data.voiceroom.LockRoomGiftData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceMenuData;
import com.drarerix.voice.data.voiceroom.VoiceMicBitData;
import com.drarerix.voice.data.voiceroom.VoiceRoomData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.AlchemyRemindEvent;
import com.drarerix.voice.event.ClientRoleEvent;
import com.drarerix.voice.event.DeleteBuryingPointEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.listener.ResultListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.music.events.AudioStartEvent;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.NamingPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.popuwindow.chatroom.LockRoomPopup;
import com.drarerix.voice.popuwindow.chatroom.OpenBoxPopup;
import com.drarerix.voice.popuwindow.chatroom.SingleChatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.popuwindow.voice.VoiceMenuPopup;
import com.drarerix.voice.popuwindow.voice.VoiceRoomMorePopup;
import com.drarerix.voice.popuwindow.voice.VoiceTaskPopup;
import com.drarerix.voice.popuwindow.voice.VoiceUserUpMicPopup;
import com.drarerix.voice.ui.activity.chatroom.ApproachAnim;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.share.ShareBean;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.dialog.ShareDialogFragment;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.drarerix.voice.view.chatroom.ChatRoomBoxGiftLayout;
import com.drarerix.voice.view.countdown.CountdownView;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * The layout comes from the Layout2 annotation. The four implemented interfaces let the slot
 * adapter, the RTM listener, the user-card controller and the gift presenter call straight back
 * into this activity.
 */
@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceFleetRoomActivity
        extends BaseActivity
        implements ItemClickSetter,
                   RtmChannelMessageListener.MessageCallback,
                   VoiceUserInfoController.UserActionListener,
                   GiftSendPresenter.GiftPackageListener {

	private static final String TAG = "VoiceFleetRoomActivity";
	/**
	 * Asset name of the speaking-wave animation; it is also the key under which the decoded entity
	 * is cached in svgaCache.
	 */
	private static final String IMG_SVG_SHENGBO_WHITE = "shengbo_white.svga";

	/**
	 * 房间信息
	 */
	private int roomId;
	/**
	 * Parent chat room id taken from the room detail. exitRoom reopens that chat room with it, so
	 * it stays 0 until the detail arrives.
	 */
	private int chatRoomId;
	/**
	 * 聊天室类型
	 */
	private int micType;

	/**
	 * Set once a channel join is under way or done; refreshRoomUi does nothing while it is false.
	 */
	private boolean inRoom = false;
	/**
	 * True while the chat list shows its last row. New messages are added directly only then;
	 * otherwise they wait in pendingChatList.
	 */
	private boolean atBottom = true;
	/**
	 * Drives the visibility of the new-message hint through updateNewMessageHint.
	 */
	private boolean hasNewMessage = false;
	/**
	 * Recomputed by refreshRoomUi: true only when the current user sits in slot 0.
	 */
	private boolean isHost = false;//是否为主持人
	private int rtmFlag = 1;
	/**
	 * Cleared on every exit path and set again when a room detail loads.
	 */
	private boolean isActive = true;
	@BindView(R.id.cl_loading)
	ConstraintLayout clLoadingView;
	/**
	 * 顶部工具栏
	 */
	@BindView(R.id.iv_menu)
	ImageView mIvMenu;
	@BindView(R.id.rl_menu)
	RelativeLayout mRlMenu;
	/**
	 * 聊天内容相关
	 */
	@BindView(R.id.rv_chat)
	RecyclerView mRvChat;
	@BindView(R.id.btn_new_message_point)
	TextView mBtnNewPoint;
	@BindView(R.id.btn_follow)
	ImageView mBtnFollow;
	@BindView(R.id.cl_right_top)
	ConstraintLayout clRank;

	/**
	 * 房间基础信息相关
	 */
	@BindView(R.id.tv_room_name)
	TextView mTvRoomName;
	@BindView(R.id.tv_room_id)
	TextView mTvRoomId;
	@BindView(R.id.iv_queue)
	ImageView mTvQueue;
	@BindView(R.id.iv_music)
	ImageView ivMusic;
	@BindView(R.id.iv_room_more)
	ImageView ivRoomMore;

	/**
	 * 麦位列表相关
	 */
	@BindView(R.id.rv_voice_head)
	RecyclerView mRvVoiceHead;
	@BindView(R.id.tv_menu_count)
	TextView mTvMenuCount;
	@BindView(R.id.svg_a_iv)
	SVGAImageView mSvgAImageViewBg;
	@BindView(R.id.iv_gift)
	ImageView mIvGift;
	@BindView(R.id.iv_chat_room_bg)
	ImageView mIvRoomBg;


	/**
	 * 底部输入等相关功能
	 */
	private VoiceBottomBar bottomBar;
	private TopFloating topFloating;
	private ShareDialogFragment shareDialog;
	private SVGAParser svgaParser;

	/**
	 * 用户交互
	 */
	VoiceUserInfoController roomHelper;
	/**
	 * RTM 消息监听
	 */
	private RtmChannelMessageListener eventHelper;
	/**
	 * Join data passed in the intent. Its channel code and RTM token are read during entry, so
	 * most entry paths assume it is not null.
	 */
	private VoiceTokenData tokenData;

	ApproachAnim approachAnim;
	/**
	 * 是否关闭房间声音
	 */
	private boolean volumeOn;
	private String sourcePage;
	/**
	 * The slot adapter reports clicks with the slot's VoiceHeadData; any other object would fail
	 * the cast.
	 */
	@Override
	public void setOnItemClickListener(Object object) {
		onMicSlotClicked((VoiceHeadData) object);
	}

	/**
	 * 聊天适配器
	 */
	private VoiceChatRoomAdapter chatAdapter;
	/**
	 * Kept so scrollChatToBottomNow can scroll to a position with an offset.
	 */
	private MGridLayoutManager layoutManager;
	/**
	 * 房间适配器
	 */
	private VoiceRoomAdapter roomAdapter;

	/**
	 * 送礼信息
	 */
	@BindView(R.id.mFrameLayout)
	FrameLayout mFrameLayout;
	@BindView(R.id.fl_all_room)
	FrameLayout flAllRoomLayout;

	@BindView(R.id.ll_gift_parent)
	LinearLayout mLLGiftParent;
	@BindView(R.id.boxgift_layout)
	ChatRoomBoxGiftLayout boxGiftLayout;
	/**
	 * Latest gift list popup; sendGift and showNamingPopup call into it first when it exists.
	 */
	private VoiceGiftListPopup giftListPopup;
	private SingleChatPopup chatPopup;
	private GiftSendPresenter giftPopupHelper;
	private GiftExhibitionManager giftHelper;
	private VoiceCommentPopupWindow inputPopup;


	/**
	 * True from onUserLeaveHint until onResume. While it is true, gift animations, entry
	 * animations and the top float are skipped.
	 */
	boolean inBackground = false;
	/**
	 * Period of all three analytics interval timers: each one updates its record every 3000 ms.
	 */
	private long delayMillis = 3000L;
	/**
	 * Session id for the time-on-mic record. saveOrUpdate keys on it, so each tick rewrites one
	 * record instead of adding a new one.
	 */
	private String micRandomId;
	private String micOpenRandomId;
	private String enterRandomId;
	/**
	 * Start of the current mic session in epoch seconds. The record's value is now minus this; for
	 * example 1000 to 1009 gives 9.
	 */
	private long micTime;
	private long micOpenTime;
	private long enterTime;
	/**
	 * Counts volume callbacks in which the local user was above the speaking threshold. It is
	 * reported and reset when the mic closes or the activity is destroyed.
	 */
	private int micSpeakCount = 0;
	/**
	 * Value passed to gift animations. It is set from onGiftSent or a history body for the user's
	 * own gifts and forced to -1 for gifts from others.
	 */
	private int namingValue = -1;
	/**
	 * Filled by the streamer config response and passed to the box gift banner; it stays 0 until
	 * that response arrives.
	 */
	private int streamerNum;
	/**
	 * 当前房间详细信息
	 */
	private VoiceRoomDetailData roomDetail;
	private String platformNotice;
	/**
	 * 当前聊天列表
	 */
	private SweetArrayList<VoiceChatRoomData> chatList = new SweetArrayList<>();
	/**
	 * Messages that arrived while the list was scrolled up or busy. They are flushed into the
	 * adapter when the user reaches the bottom or taps the hint.
	 */
	private SweetArrayList<VoiceChatRoomData> pendingChatList = new SweetArrayList<>();
	/**
	 * Maps a user id to the expiry of that user's slot animation, both stored as strings of epoch
	 * seconds.
	 */
	private Map<String, String> animationExpireMap = new HashMap<>();
	/**
	 * Handles of the running timers, disposed when a timer restarts and when it stops.
	 */
	private Disposable micSpeakDisposable;
	private Disposable micOpenDisposable;

	private Disposable enterDisposable;
	/**
	 * Gift thresholds from the streamer config, checked against each alchemy remind event.
	 */
	private List<alchemyRemindData> alchemyRemindList;
	private boolean alchemyTriggered = false;
	/**
	 * Decoded SVGA entities keyed by asset name or URL, so repeated wave animations skip decoding.
	 */
	private ArrayMap<String, SVGAVideoEntity> svgaCache = new ArrayMap<>();

	/**
	 * Engine callbacks registered on RtcManager; releaseOnFinish unregisters this handler and sets
	 * it to null when the activity finishes.
	 */
	private RtcManager.RtcEventHandler rtcEventHandler = new RtcManager.RtcEventHandler() {

		@Override
		public void onError(int err) {
			LogUtil.i(TAG, "RtcEngineEvent onJoinRoomError" + err);
			showJoinFailed();
		}

		@Override
		public void onAudioVolumeIndication(
				IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
				int speakerNumber) {

			// The speaker count and each speaker's volume are compared with the same threshold
			// from VoiceChatRoomUserData; only speakers above it get a wave.
			if (speakerNumber > VoiceChatRoomUserData.totalVolume) { // 有人说话
				for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
					if (speaker.volume > VoiceChatRoomUserData.totalVolume) {
						// Uid 0 reports the local user, whose wave view is looked up by the
						// logged-in user id instead. Other uids must already have a registered
						// view.
						if (speaker.uid == 0) {  // 代表自己
							playAcousticWave(VoiceChatRoomUserData.fleetSvgAImageViewHashMap.get(UserManager.getUserInfo().userId));
							// Incremented once for each callback that shows the local user above
							// the threshold.
							micSpeakCount++;
						} else if (VoiceChatRoomUserData.fleetSvgAImageViewHashMap.get(speaker.uid) != null) {
							playAcousticWave(VoiceChatRoomUserData.fleetSvgAImageViewHashMap.get(speaker.uid));
						}
					}
				}
			}

		}

		@Override
		public void onConnectionStateChanged(int state,
		                                     int reason) {
			// Only reason code 3 is acted on; the dialog is posted with runOnUiThread.
			if (reason == 3) {
				runOnUiThread(this::showCannotEnterDialog);
			}
		}


		// Both buttons leave the room, so the dialog serves only as a notice.
		private void showCannotEnterDialog() {
			DialogHelper.showTipsPopup(
					"提示",
					"您暂时无法进入该聊天室",
					"确定",
					"退出",
					new CommonTipsPopup.ActionListener() {
						@Override
						public void onOk() {
							leaveRoom();
						}

						@Override
						public void onCancel() {
							leaveRoom();
						}
					});
		}
	};

	/**
	 * Reads the intent, builds helpers and lists, then starts the room-time timer; room entry
	 * itself waits for initData. initHelpers must run before initGiftHelper, which calls the gift
	 * presenter it creates.
	 */
	@Override
	protected void initViews() {
		// When the intent has no rtmFlag, this defaults to 0 if a fleet room id is already stored
		// and to 1 otherwise.
		rtmFlag = getIntent().getIntExtra("rtmFlag", VoiceChatRoomUserData.fleetRoomId > 0 ? 0 : 1);

		// 接收参数
		roomId = getIntent().getIntExtra("roomId", 0);
		sourcePage = getIntent().getStringExtra("source_page");
		tokenData = (VoiceTokenData) getIntent().getSerializableExtra("data");
		// Stored before entry so that enterRoomByState compares against the requested room.
		VoiceChatRoomUserData.fleetId = roomId;
		svgaParser = SVGAParser.a.b();
		// 初始化辅助
		initHelpers();
		// 麦位列表
		initVoiceHeadList();
		// 聊天列表
		initChatList();
		// 礼物展示
		initGiftHelper();
		mIvGift.setAnimation(AppUtils.createShakeAnimation(mIvGift));
		// A fresh id for each visit keeps each visit's time-in-room record separate.
		enterRandomId = UUID.randomUUID().toString();
		enterTime = System.currentTimeMillis() / 1000L;
		// Starts the 3-second ticker that keeps the goin_room_time record current.
		scheduleEnterTimer();

	}

	/**
	 * Builds the mic-slot grid over the shared voiceHeadData list, so slot changes made elsewhere
	 * show after a notify.
	 */
	private void initVoiceHeadList() {
		VoiceChatRoomUserData.initTeamFleetVoiceData();
		roomAdapter = new VoiceRoomAdapter(this, VoiceChatRoomUserData.voiceHeadData, this);
		GridLayoutManager manager = new GridLayoutManager(this, 4);
		// In the 4-column grid, type 4 slots take one column and type 3 slots take a full row. For
		// example, one type 3 slot followed by eight type 4 slots gives one full row and two rows
		// of four.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int type = roomAdapter.getItemViewType(position);
				// Any other view type keeps span 0.
				int spanSize = 0;
				switch (type) {
					case 4:
						spanSize = 1;
						break;
					case 3:
						spanSize = 4;
						break;

				}
				return spanSize;
			}
		});

		mRvVoiceHead.setLayoutManager(manager);
		// The shared map of wave views per user is emptied before the adapter binds rows.
		VoiceChatRoomUserData.clearFleetImageViewHashMap();
		mRvVoiceHead.setAdapter(roomAdapter);
	}

	/**
	 * Prepares the chat list with a one-column layout, click handling, bottom tracking and Glide
	 * pausing while the list scrolls.
	 */
	private void initChatList() {
		// Parsed as (fleetId set and not positive) or returnStartFleet; in either case earlier
		// chat rows are dropped.
		if (VoiceChatRoomUserData.fleetId != null && VoiceChatRoomUserData.fleetId <= 0
				|| VoiceChatRoomUserData.returnStartFleet) {
			chatList.clear();
		}

		layoutManager = new MGridLayoutManager(this, 1);
		mRvChat.setLayoutManager(layoutManager);
		chatAdapter = new VoiceChatRoomAdapter(this, new ResultListener<VoiceChatRoomData>() {
			@Override
			public void onSuccess(VoiceChatRoomData t) {
				// Clicking a message row opens the sender's card; rows without a user are ignored.
				if (t == null || t.getUser() == null) {
					return;
				}
				showMemberCard(t.getUser().getMemberId());
			}

			@Override
			public void onFailure(VoiceChatRoomData data) {
				// Explains a failed join: hosts get one toast, users already in a fleet get
				// another, and anyone else gets nothing.
				if (data == null) {
					return;
				}
				if (isHost) {
					ToastUtils.showShort("主持人不能加入车队！");
				} else if (VoiceChatRoomUserData.inTheFleet) {
					ToastUtils.showShort("您已经在车队了！");
				}
			}
		});

		mRvChat.setAdapter(chatAdapter);
		mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				MGridLayoutManager mgr = (MGridLayoutManager) recyclerView
						.getLayoutManager();
				// Bottom means the last visible row is the last row. With an empty list both sides
				// are -1, so an empty list counts as bottom.
				if (mgr.findLastVisibleItemPosition() == mgr.getItemCount() - 1) {
					// bottom
					atBottom = true;
					hasNewMessage = false;
					// Pending rows are appended without scrolling, since the user is already at
					// the bottom.
					flushPendingChat(false);
					updateNewMessageHint();
				} else {
					atBottom = false;
				}
			}

			// Set only by this listener, so the idle state resumes Glide only if this listener
			// paused it.
			boolean pausedByScroll;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					// Dragging falls through to settling, so both states pause image loading while
					// the list moves.
					case RecyclerView.SCROLL_STATE_DRAGGING:
						//用户正在拖动滚动
					case RecyclerView.SCROLL_STATE_SETTLING: {
						//用户在动作后手指离开屏幕，滑动惯性
						pausedByScroll = true;
						// Glide rejects a destroyed activity, hence the check before each call.
						if (!ChatRoomUtils.isActivityDestroyed(VoiceFleetRoomActivity.this)) {
							Glide.with(VoiceFleetRoomActivity.this).pauseRequests();
						}
						break;
					}
					case RecyclerView.SCROLL_STATE_IDLE: {
						if (pausedByScroll) {
							if (!ChatRoomUtils.isActivityDestroyed(VoiceFleetRoomActivity.this)) {
								Glide.with(VoiceFleetRoomActivity.this).resumeRequests();
							}
						}
						pausedByScroll = false;
						break;
					}
				}
			}
		});

		// A row action sends a recall request for that row's message id.
		chatAdapter.setItemClickListener((pos, bean) -> {
			VoiceFleetRoomActivity.this.onRecallRequested(pos, bean);
		});
		scrollChatToBottom();
	}

	// 撤回消息
	private void onRecallRequested(int pos, VoiceChatRoomData bean) {
		// Needs roomDetail loaded, because reportMsgRead reads the room's channel code.
		reportMsgRead(pos, bean.getMsgId());
	}
	/**
	 * 初始化礼物播放
	 */
	private void initGiftHelper() {
		// Created once. The gift presenter built in initHelpers is handed the same manager.
		if (giftHelper == null) {
			giftHelper = new GiftExhibitionManager(this);
			giftHelper.initView(mLLGiftParent).initSvgaManager(mFrameLayout, flAllRoomLayout, false);
			giftPopupHelper.setChatRoomManager(giftHelper);
		}
	}

	private void initHelpers() {
		// 聊天事件
		eventHelper = new RtmChannelMessageListener(this);
		// This activity receives every parsed RTM message through the MessageCallback methods.
		eventHelper.setCallback(this);
		approachAnim = new ApproachAnim(this);
		// 顶部浮层
		topFloating = new TopFloating(this);
		//底部工具类
		bottomBar = new VoiceBottomBar(this);
		// 送礼帮手
		giftPopupHelper = new GiftSendPresenter(this);
		giftPopupHelper.setListener(this);
		// 房间帮手
		roomHelper = new VoiceUserInfoController(this, this);
		//退出房间入口
		mTvQueue.setImageResource(R.mipmap.ic_close_room);
		// The follow button and rank area are hidden on this screen, and the queue button is given
		// the close-room image.
		mBtnFollow.setVisibility(View.GONE);
		clRank.setVisibility(View.GONE);
	}

	/**
	 * Shows the loading view. For logged-in users only, it swaps in this screen's RTM and RTC
	 * listeners before picking an entry path; logged-out users stay on the loading view.
	 */
	@Override
	protected void initData() {
		super.initData();
		clLoadingView.setVisibility(View.VISIBLE);
		if (UserManager.isLoggedIn()) {
			// 注册消息接收
			RtmManager.channelListeners.clear();
			// Clearing first leaves this screen's listener as the only channel listener.
			RtmManager.addChannelListener(eventHelper);
			RtcManager.registerChannelListener(rtcEventHandler);
			// Status code 8 from RTM opens the signed-in-elsewhere dialog.
			RtmManager.roomItemClickHolder = this::onRtmKickStatus;
			enterRoomByState();
		}
	}

	/**
	 * 被顶号的监听
	 */
	private void onRtmKickStatus(Integer mn) {
		// Only code 8 matters; the dialog is posted to the UI thread.
		if (mn == 8) {
			// 被踢
			runOnUiThread(this::showLoginElsewhereDialog);
		}
	}

	/**
	 * 被踢弹窗
	 */
	private void showLoginElsewhereDialog(){
		// Either button marks the room inactive and finishes the activity, without the mic close
		// request that leaveRoom sends.
		DialogHelper.showTipsPopup(
				"提示",
				"您的账号在其他设备登录，当前设备已退出聊天室",
				"确定",
				"退出",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						isActive = false;
						finish();
					}
					@Override
					public void onCancel() {
						isActive = false;
						finish();
					}
				});
	}
	/**
	 * 请求房间详情
	 */
	private void requestJoinRoom() {

		// Sets fleetId again before the detail request; the response replaces it with the child
		// room id.
		VoiceChatRoomUserData.fleetId = roomId;
		// Without join data the request sends newAdd 1.
		int newAdd = tokenData == null ? 1 : tokenData.getNewAdd();
		httpApi.getRoomDetail(roomId, UserManager.getUserInfo().userId, newAdd, this, this::onJoinRoomResponse);
	}

	/**
	 * 房间详情回调
	 *
	 * @param data
	 */
	private void onJoinRoomResponse(ResponseData data) {
		// On success, copies room ids, name, leader and mic type into VoiceChatRoomUserData and
		// this activity, then redraws the room info, slots, mic buttons and lock float. On failure
		// it shows the retry dialog. Both paths hide the loading view.
		if (data.check()) {
			clLoadingView.setVisibility(View.GONE);
			//获取房间信息  加入房间
			roomDetail = (VoiceRoomDetailData) data.data;
			VoiceChatRoomUserData.fleetId = roomDetail.getRoom().getChildRoomId();
			// Requires tokenData, which joinRtmChannel has already read before this response can
			// arrive.
			VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
			VoiceChatRoomUserData.fleetRoomId = roomDetail.getRoom().getChildRoomId();
			VoiceChatRoomUserData.fleetName = roomDetail.getRoom().getRoomDesc();
			VoiceChatRoomUserData.roomId = roomDetail.getRoom().getChatRoomId();
			// From here on, roomId holds the child room id, which later requests and reports use.
			roomId = roomDetail.getRoom().getChildRoomId();
			chatRoomId = roomDetail.getRoom().getChatRoomId();
			VoiceChatRoomUserData.fleetLeaderId = roomDetail.getRoom().getCreateMemberId();
			micType = roomDetail.getMicType();
			isActive = true;
            // Room info goes first so member data is set, then the slots, then the mic buttons
            // that depend on slot occupancy.
            applyRoomInfo();
            applyMicList();
			RtmManager.refreshWheatState();
			refreshRoomUi();
			// The lock state is fetched separately and applied to the lock float.
			requestFleetStatus();
		} else {
			showJoinFailed();
			clLoadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks for the fleet's remaining lock time; the answer goes to onFleetStatusResponse.
	 */
	private void requestFleetStatus() {
		VoiceFleetRoomActivity that = this;
		httpApi.lockRoomTime(String.valueOf(VoiceChatRoomUserData.fleetId), (DataResponseListener<Object>) t -> that.onFleetStatusResponse(t));
	}

	private void onFleetStatusResponse(ResponseData t) {
		if (t.check()) {
			Object o = t.data;
			// The untyped body carries numbers as Double, so 90.0 becomes 90 seconds. Any other
			// type leaves the float unchanged.
			if (o instanceof Double) {
				applyLockState(((Double) o).longValue());
			}
		} else {
			ToastUtils.showShort(t.msg);
		}
	}

	/**
	 * 锁车队
	 */
	private void applyLockState(Long lockTime) {
		// A positive value means locked with that many seconds left; zero or less means unlocked.
		if (lockTime > 0L) {
			updateLockFloat(lockTime, true);
		} else {
			updateLockFloat(lockTime, false);
		}
	}
	//判断从哪里进入房间
	private void enterRoomByState() {
			// Picks the entry path from shared state. An existing fleet room rejoins the channel
			// directly, and the same room with the same channel code rejoins. A different room
			// first closes the old mic, and a known room with another channel code resets and
			// rejoins. Otherwise RTM login runs first; only this last path logs in.
			if (VoiceChatRoomUserData.fleetRoomId > 0) { // 车队
				inRoom = true;
				joinRtmChannelAsync();

			} else if (VoiceChatRoomUserData.roomId > 0
					&& VoiceChatRoomUserData.fleetId != null
					&& VoiceChatRoomUserData.fleetId > 0
					&& roomId == VoiceChatRoomUserData.fleetId
					&& TextUtils.equals(VoiceChatRoomUserData.roomChannelCode, tokenData.getChannelCode())) {
				// Same room id and channel code as the stored session: state is kept and only the
				// channel join runs.
				LogUtil.i(TAG, " 进了同样的房间");
				inRoom = true;
				joinRtmChannelAsync();

			} else if (VoiceChatRoomUserData.roomId > 0
					&& VoiceChatRoomUserData.fleetId != null
					&& VoiceChatRoomUserData.fleetId > 0
					&& roomId != VoiceChatRoomUserData.fleetId) {
				LogUtil.i(TAG, "退出之前房间 切换新房间");
				// Asks the server to close the user's mic in the previous fleet before shared
				// state is reset.
				if (VoiceChatRoomUserData.fleetId > 0) {
					httpApi.closeChildMic(UserManager.getUserId(),
							String.valueOf(VoiceChatRoomUserData.fleetId), 1, VoiceFleetRoomActivity::onSwitchRoomResponse);
				}
				// The reset comes after the request is built, because the request reads the old
				// fleetId.
				VoiceChatRoomUserData.reSet();
				joinRtmChannelAsync();

			} else if (VoiceChatRoomUserData.roomId > 0
					&& VoiceChatRoomUserData.fleetId != null
					&& VoiceChatRoomUserData.fleetId > 0) {
				// Reached when the room ids match but the channel code differs, since the earlier
				// branches took the other cases.
				LogUtil.i(TAG, "从聊天室过来 或者车队");
				VoiceChatRoomUserData.reSet();
				joinRtmChannelAsync();
			} else {
				LogUtil.i(TAG, "第一次进入房间");
				VoiceChatRoomUserData.reSet();
				// A first entry has no RTM session, so login comes before the channel join.
				initRtm();
			}
	}

	/**
	 * 应用麦位信息
	 */
	private void applyMicList() {
		// Copies the server's mic list into the shared slot list. Index 0 fills slot 0, other
		// entries fill the slot with their own index, and the current user's own entry updates the
		// on-mic flags.
		if (roomDetail == null) {
			return;
		}
		List<VoiceMicBitData> micInfo = roomDetail.getMicBit();
		if (micInfo == null || micInfo.size() < 1) {
			return;
		}
		VoiceMicBitData masterMic = null;
		// Stops at the first entry with index 0.
		for (VoiceMicBitData voiceMicBitData : micInfo) {
			if (voiceMicBitData.getMicIndex() == 0) {
				masterMic = voiceMicBitData;
				break;
			}
		}
		if (masterMic != null) {
			VoiceHeadData hostVoice = VoiceChatRoomUserData.voiceHeadData.get(0);
			hostVoice.setPositionIndex(masterMic.getMicIndex());
			hostVoice.positionIndex = masterMic.getMicIndex();
			VoiceMemberData memberData = new VoiceMemberData();
			memberData.setNickName(masterMic.getNickName());
			memberData.setMemberId(masterMic.getMemberId());
			memberData.setMicIndex(masterMic.getMicIndex());
			memberData.setMemberIcon(masterMic.getMemberIcon());
			memberData.setUserType(masterMic.getUserType());
			memberData.setLvId(masterMic.getLvId());
			memberData.setLvIcon(masterMic.getLvIcon());
			memberData.setJwIcon(masterMic.getJwIcon());
			memberData.setSex(masterMic.getSex());
			memberData.setAge(masterMic.getAge());
			memberData.setPrettyType(masterMic.getPrettyType());
			memberData.setPrettyId(masterMic.getPrettyId());
			memberData.setMicCharm(masterMic.getMicCharm());
			memberData.setMemberExtras(masterMic.getMemberExtras());
			hostVoice.setMemberData(memberData);
			// The current user in slot 0 is marked as role 1 and on the mic at that position.
			if (masterMic.getMemberId() == (UserManager.getUserInfo().userId)) {
				VoiceChatRoomUserData.memberRole = 1;
				VoiceChatRoomUserData.onTheWheat = true;
				VoiceChatRoomUserData.isOffWheat = false;
				VoiceChatRoomUserData.publisherPositionIndex = hostVoice.positionIndex;
			}
		}
		List<VoiceMicBitData> voiceMic = new ArrayList<>();
		for (VoiceMicBitData voiceMicBitData : micInfo) {
			if (voiceMicBitData.getMicIndex() != 0) {
				voiceMic.add(voiceMicBitData);
			}
		}
        // On-mic state is reset here and set again below only if the user holds a non-zero slot.
        VoiceChatRoomUserData.onTheWheat = false;
        VoiceChatRoomUserData.publisherPositionIndex = 0;
		int voiceSize = voiceMic.size();
		LogUtil.d(TAG, "voiceSize: " + voiceSize);
		for (int j = 0; j < voiceSize; j++) {
			VoiceMicBitData voiceHeadMic = voiceMic.get(j);
			if (voiceHeadMic == null) {
				continue;
			}
			int positionIndex = voiceHeadMic.getMicIndex();
			int size = VoiceChatRoomUserData.voiceHeadData.size();
			LogUtil.d(TAG, "positionIndex: " + positionIndex + "size: " + size);

			// Indexes outside 1 to size-1 are skipped. With 9 slots, index 9 or -1 is ignored
			// while index 3 fills slot 3.
			if (positionIndex > 0 && positionIndex < size) {
				if (voiceHeadMic.getMemberId() == (UserManager.getUserInfo().userId)) {
					VoiceChatRoomUserData.onTheWheat = true;
                    VoiceChatRoomUserData.isOffWheat = false;
					VoiceChatRoomUserData.publisherPositionIndex = positionIndex;
				}
				// Slots not named in the list keep whatever member data they already had.
				VoiceChatRoomUserData.voiceHeadData.get(positionIndex).positionIndex = positionIndex;
				VoiceMemberData memberData = new VoiceMemberData();
				memberData.setNickName(voiceHeadMic.getNickName());
				memberData.setMemberId(voiceHeadMic.getMemberId());
				memberData.setMicIndex(voiceHeadMic.getMicIndex());
				memberData.setMemberIcon(voiceHeadMic.getMemberIcon());
				memberData.setUserType(voiceHeadMic.getUserType());
				memberData.setLvId(voiceHeadMic.getLvId());
				memberData.setLvIcon(voiceHeadMic.getLvIcon());
				memberData.setJwIcon(voiceHeadMic.getJwIcon());
				memberData.setAge(voiceHeadMic.getAge());
				memberData.setSex(voiceHeadMic.getSex());
				memberData.setPrettyId(voiceHeadMic.getPrettyId());
				memberData.setPrettyType(voiceHeadMic.getPrettyType());
				memberData.setMicCharm(voiceHeadMic.getMicCharm());
				memberData.setMemberExtras(voiceHeadMic.getMemberExtras());
				VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(memberData);
				LogUtil.i(TAG, positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex)
						.toString());
			}

		}
		// Clears the wave-view map before the rebind, as every full slot refresh in this class
		// does.
		if (roomAdapter != null) {
			VoiceChatRoomUserData.clearFleetImageViewHashMap();
			roomAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 应用房间信息
	 */
	private void applyRoomInfo() {
		// Needs roomDetail and its room; if either is missing the screen stays unchanged.
		if (roomDetail == null) {
			return;
		}
		if (roomDetail.getRoom() == null) {
			return;
		}
		final VoiceRoomData roomData = roomDetail.getRoom();

		//聊天室子房间名称
		VoiceChatRoomUserData.fleetName = roomData.getRoomDesc();
		VoiceChatRoomUserData.fleetImage = roomData.getRoomIcon();
		VoiceChatRoomUserData.memberData = roomDetail.getMember();
		VoiceChatRoomUserData.mAgoraData = roomData;
		// The mute setting chosen on this screen is copied into shared state.
		VoiceChatRoomUserData.VoiceFleetRoomVolume = volumeOn;
        // 是否显示音乐播放
		if (roomDetail.getMember().getUserType() == 1) {
			// The music button shows only for member user type 1.
			ivMusic.setVisibility(View.VISIBLE);
		} else {
			ivMusic.setVisibility(View.GONE);
		}
		// 房间背景
		updateRoomBackground(roomData.getAppImg(), "");

		// The platform notice becomes the first chat row.
		platformNotice = roomData.getPlatFormNotice();
		showNotice(platformNotice);
		// 房间名称
		mTvRoomName.setText(roomData.getRoomDesc());
		// 展示房间号
		mTvRoomId.setText("ID:" + roomData.getChildRoomId());

		// 锁车队悬浮框
		showLockRoomFloat();
		//是否显示音乐浮层
        if (ivMusic != null
                && ivMusic.getVisibility() == View.VISIBLE
                && !UserManager.isShowMusicFloat()) {
			// The music float is offered only when the button is visible and the stored user flag
			// is false.
			showMusicFloat();
        }
	}

	/**
	 * Keeps the notice as row 0 of chatList. With more than one row the first row's text is
	 * replaced; otherwise a type -1 row is inserted at the front. The whole list is then handed to
	 * the adapter.
	 */
	private void showNotice(String notice) {
		if (chatList == null) return;
		if (chatList.size() > 1) {
			chatList.get(0).setText(notice);
		} else {
			chatList.add(0, new VoiceChatRoomData(-1, notice));
		}
		chatAdapter.addMessages(chatList);
		if (chatAdapter != null) {
			chatAdapter.notifyItemChanged(chatList.size() - 1);
		}
	}

	/**
	 * 添加一条消息到聊天列表
	 *
	 * @param data 消息数据
	 */
	private void addChatItem(VoiceChatRoomData data) {
		// While the adapter is empty the row only goes into chatList, which showNotice hands over
		// later; otherwise it takes the normal add path.
		if (chatAdapter == null) return;
		if (chatAdapter.getItemCount() < 1) {
			chatList.add(data);
		} else {
			addChatMessageAsync(data);
		}
	}

	/**
	 * 清理聊天列表
	 */
	private void clearChat() {
		// Only the adapter rows are cleared; chatList is left alone.
		if (chatAdapter == null) return;
		chatAdapter.clearMessages();
	}

	// 初始化RtmClient
	private void initRtm() {
		// Logs in to RTM with the intent's token, then joins the channel. Without join data the
		// failure dialog shows instead.
		LogUtil.d(TAG, "initRtm  start ");
		if (tokenData == null) {
			showJoinFailed();
			return;
		}
		// A new session starts with an empty chatList.
		if (!CollectionUtils.isEmpty(chatList)) {
			chatList.clear();
		}
		RtmManager.initClient();
		RtmManager.login(tokenData.getRtmToken(), UserManager.getUserId(), new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				LogUtil.d(TAG, "initRtm  login onSuccess ");
				joinRtmChannelAsync();
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				LogUtil.i(TAG, "onJoinRoomError  errorCode: " + errorInfo.toString());
				showJoinFailed();
			}
		});
		// Listener setup is posted to the UI thread and does not wait for the login result.
		runOnUiThread(this::setupRtmCallbacks);
	}

	/**
	 * Same setup as in initData, with onRtmStatusChanged as the kick handler.
	 */
	private void setupRtmCallbacks() {
		RtmManager.channelListeners.clear();
		RtmManager.addChannelListener(eventHelper);
		RtmManager.roomItemClickHolder = this::onRtmStatusChanged;
	}

	/**
	 * 连接消息回调
	 * @param event
	 */
	private void onRtmStatusChanged(Integer event) {
		// Same rule as onRtmKickStatus: only code 8 opens the dialog.
		if (event == 8) {
			runOnUiThread(this::showRtmKickedDialog);
		}
	}

	/**
	 * 被踢弹窗
	 */
	private void showRtmKickedDialog(){
		// Same effect as showLoginElsewhereDialog.
		DialogHelper.showTipsPopup(
				"提示",
				"您的账号在其他设备登录，当前设备已退出聊天室",
				"确定",
				"退出",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						isActive = false;
						finish();
					}
					@Override
					public void onCancel() {
						isActive = false;
						finish();
					}
				});
	}
	/**
	 * 在主线程加入 Rtc
	 */
	private void joinRtcAfterToken(VoiceTokenData tokenData) {
		// Posts the RTC join to the UI thread, since it is called from the RTM join callback.
		runOnUiThread(() -> joinRtcChannel(tokenData));
	}

	/**
	 * 加入Rtc
	 *
	 * {@link RtcManager}
	 */
	private void joinRtcChannel(VoiceTokenData tokenData) {
		// Resets the slot views, starts the engine and joins the team channel as the logged-in
		// user. It then sets playback volume to 100 and redraws the mic controls.
		if (roomAdapter != null) {
			VoiceChatRoomUserData.clearFleetImageViewHashMap();
			roomAdapter.notifyDataSetChanged();
		}
		RtcManager.initEngine();

		RtcManager.joinTeamChannel(tokenData, tokenData.getChannelCode(), UserManager.getUserInfo().userId);

		// Marks the active room as type 1, the same type that onClientRoleEvent filters on.
		VoiceChatRoomUserData.voiceRoomType = 1;
		LogUtil.i(TAG, "rtc join ");
		RtcManager.registerChannelListener(rtcEventHandler);
		RtcManager.adjustPlaybackSignalVolume(100);
		inRoom = true;
		RtmManager.refreshWheatState();
		refreshRoomUi();
	}

	/**
	 * 异步 加入会话
	 */
	private void joinRtmChannelAsync() {
		// Posts the join with runOnUiThread so it can be called from any thread.
		runOnUiThread(this::joinRtmChannel);
	}

	/**
	 * 加入会话
	 */
	private void joinRtmChannel() {
		// An empty channel code skips the join entirely, with no failure dialog, so the loading
		// view stays up.
		if (!TextUtils.isEmpty(tokenData.getChannelCode())) {
			// 进入房间
			RtmManager.joinChannel(tokenData.getChannelCode(), new ResultCallback<Void>() {
				@Override
				public void onSuccess(Void aVoid) {
					LogUtil.d(TAG, "rtm joinChannel onSuccess");
					// Both follow-ups start together: the RTC join is posted to the UI thread
					// while the detail request goes out at once.
					joinRtcAfterToken(tokenData);
					requestJoinRoom();
				}

				@Override
				public void onFailure(ErrorInfo errorInfo) {
					LogUtil.i(TAG, "rtm joinChannel onFailure errorInfo:" + errorInfo.toString());
					showJoinFailed();
				}
			});
		}
	}

	/**
	 * 设置房间各个布局的状态
	 */
	private void refreshRoomUi() {
		// Works out whether the user is on a mic and whether that mic is slot 0, then sets the mic
		// icon and the up/down button. Each call also refetches the streamer config.
		LogUtil.i(TAG, "setRoomUI isInRoom： " + this.inRoom);
		if (this.inRoom) {

			//检测当前是否在麦上
			VoiceChatRoomUserData.onTheWheat = false;
			isHost = false;
			// Ids are compared as strings. The first slot holding the user decides, and slot 0
			// makes the user host.
			for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
				VoiceHeadData data = VoiceChatRoomUserData.voiceHeadData.get(i);
				if (data.memberData != null
						&& UserManager.getUserInfo() != null
						&& TextUtils.equals(String.valueOf(data.memberData.getMemberId()),
						String.valueOf(UserManager.getUserInfo().userId))) {
					if (i == 0) {
						isHost = true;
					}
					VoiceChatRoomUserData.onTheWheat = true;
					break;
				}
			}

			// 麦克风状态
			bottomBar.mIvMikeState.setVisibility(VoiceChatRoomUserData.isShowWheat() ? View.VISIBLE : View.GONE);
			// The icon follows openWheat, showing either the open mic or the muted mic.
			bottomBar.mIvMikeState.setImageResource(VoiceChatRoomUserData.openWheat() ? R.mipmap.icon_open_mike : R.mipmap.icon_off_mike);
			// 在主持麦位上时隐藏上下麦按钮
			if (VoiceChatRoomUserData.onTheWheat && VoiceChatRoomUserData.isRoomAnchorWheat()) {
				// When the user is on a mic and isRoomAnchorWheat holds, the button is hidden.
				// Otherwise it reads 下麦 on a mic and 上麦 off it.
				bottomBar.mTvUpperWheat.setVisibility(View.GONE);
			} else {
				bottomBar.mTvUpperWheat.setVisibility(View.VISIBLE);
				bottomBar.mTvUpperWheat.setText(VoiceChatRoomUserData.onTheWheat ? "下麦" : "上麦");
			}
			//查看房间内主播配置
			fetchStreamerConfig();
		}
	}

	/**
	 * 滚动到底部
	 */
	private void scrollChatToBottom() {
		// Posts to the UI thread; exceptions from posting are only printed.
		try {
			runOnUiThread(this::scrollChatToBottomNow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void scrollChatToBottomNow() {
		if (mRvChat == null) return;
		if (layoutManager == null) return;
		if (chatAdapter == null) return;
		// The adapter trims its rows before the jump, then the last row is scrolled into place
		// with no offset. With no rows the target is -1.
		chatAdapter.trimMessages();
		layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
		hasNewMessage = false;
	}

	/**
	 * Shows the hint while hasNewMessage is true.
	 */
	private void updateNewMessageHint() {
		mBtnNewPoint.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
	}

	/**
	 * 显示用户信息卡片
	 *
	 * @param memberId 用户的唯一标识
	 */
	private void showMemberCard(int memberId) {
		// The card is shown by VoiceUserInfoController, which calls back through
		// UserActionListener for gift, kick, mute, mic and report actions.
		roomHelper.showMemberById(memberId);
	}

	/**
	 * 添加一条聊天消息
	 *
	 * @param data 消息数据
	 */
	public void addChatMessageAsync(VoiceChatRoomData data) {
		// Posts to the UI thread so it can be called from any thread.
		runOnUiThread(() -> appendChatMessage(data));
	}

	/**
	 * Adds one row directly only when the list is at the bottom and idle; otherwise the row is
	 * queued and the hint shows. Calls after finish or destroy are dropped.
	 */
	private void appendChatMessage(VoiceChatRoomData data) {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		if (mRvChat == null) return;
		if (chatAdapter == null) return;
		if (data == null) return;
		if (atBottom && canAutoScroll()) {
			hasNewMessage = false;
			chatAdapter.addMessage(data);
			scrollChatToBottom();
		} else {
			pendingChatList.add(data);
			hasNewMessage = true;
		}

		updateNewMessageHint();
	}

	/**
	 * 添加一组消息到聊天列表
	 *
	 * @param list 消息列表
	 */
	public void addChatListAsync(SweetArrayList<VoiceChatRoomData> list) {
		runOnUiThread(() -> appendChatList(list));
	}

	/**
	 * Same rule as appendChatMessage, applied to a batch. An empty list is ignored, and a busy or
	 * scrolled list queues all of it.
	 */
	private void appendChatList(SweetArrayList<VoiceChatRoomData> list) {
		LogUtil.d(TAG, " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
		if (isFinishing() || isDestroyed()) {
			return;
		}
		if (mRvChat == null) return;
		if (chatAdapter == null) return;
		if (CollectionUtils.isEmpty(list)) return;
		if (atBottom && canAutoScroll()) {
			hasNewMessage = false;
			chatAdapter.addMessages(list);
			scrollChatToBottom();
		} else {
			pendingChatList.addAll(list);
			hasNewMessage = true;
		}

		updateNewMessageHint();
	}

	/**
	 * Both idle and not computing layout are required, because notifying RecyclerView while it
	 * computes a layout throws.
	 */
	private boolean canAutoScroll() {
		if (mRvChat == null) return false;
		LogUtil.d(TAG, " scroll: " + mRvChat.getScrollState() + " computing: " + mRvChat.isComputingLayout());
		return mRvChat.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRvChat.isComputingLayout();
	}

	/**
	 * 送礼
	 */
	@Override
	public void sendGift(VoiceMemberData member) {
		// The toolbar calls this with a null member. Any earlier gift list popup gets a call
		// before the field is replaced.
		if (giftListPopup != null) {
			giftListPopup.I();
		}

		giftListPopup = giftPopupHelper.showGiftListPopup(member, true);
	}

	@Override
	public void kickUser(int memberId, String memberName) {
		// Asks for confirmation, then asks the server to remove the member from this fleet; the
		// result is only shown as a toast.
		DialogHelper.showTipsPopup(
				"提醒",
				"确认将" + memberName + "踢出房间吗？",
				"确认踢出",
				"取消",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						AppServices.httpApi.deleteChildMember(UserManager.getUserId(), String.valueOf(memberId), 1, String.valueOf(VoiceChatRoomUserData.fleetId), VoiceFleetRoomActivity.this, response -> {
							if (response.success()) {
								ToastUtils.showShort("踢出房间成功");
							} else {
								ToastUtils.showShort(response.msg);
							}
						});
					}

					@Override
					public void onCancel() {

					}
				}
		);
	}

	@Override
	public void takeOffMic(int memberId, int micIndex, String memberName) {
		// Asks for confirmation, then asks the server to take the member off the given mic index
		// in this fleet.
		DialogHelper.showTipsPopup(
				"提醒",
				"确认将" + memberName + "踢下麦吗？",
				"确认踢麦",
				"取消",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						AppServices.httpApi.manageChildMicDown(UserManager.getUserId(), String.valueOf(memberId), 1, String.valueOf(VoiceChatRoomUserData.fleetId), micIndex, VoiceFleetRoomActivity.this, response -> {
							if (response.success()) {
								ToastUtils.showShort("踢下麦成功");
							} else {
								ToastUtils.showShort(response.msg);
							}
						});
					}

					@Override
					public void onCancel() {

					}
				}
		);

	}

	@Override
	public void inviteToMic(int memberId) {
		// Sent without a confirmation dialog, unlike kick, mute and take-off.
		httpApi.inviteChildMicUp(UserManager.getUserId(), String.valueOf(memberId), 1, String.valueOf(VoiceChatRoomUserData.fleetId), response -> {
			if (response.success()) {
				ToastUtils.showShort("邀请用户成功");
			} else {
				ToastUtils.showShort(response.msg);
			}
		});
	}

	@Override
	public void reportUser(int memberId) {
		// Reports with source type 3; the room report from the more menu uses 1.
		showReportPopup(3, memberId);
	}

	@Override
	public void muteUser(int memberId, String memberName) {
		// Asks for confirmation, then requests the ban. This result is read with check(), where
		// kick and take-off use success().
		DialogHelper.showTipsPopup(
				"提醒",
				"确认将" + memberName + "禁言吗？",
				"确认禁言",
				"取消",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						AppServices.httpApi.banChildUser(UserManager.getUserId(), String.valueOf(memberId), 1, String.valueOf(VoiceChatRoomUserData.fleetId), VoiceFleetRoomActivity.this, response -> {
							if (response.check()) {
								ToastUtils.showShort("禁言成功！");
							} else {
								ToastUtils.showShort(response.msg);
							}
						});
					}

					@Override
					public void onCancel() {

					}
				}
		);

	}

	/**
	 * 麦位点击
	 *
	 * @param headData 麦位数据
	 */
	public void onMicSlotClicked(VoiceHeadData headData) {
		// Type 4 slots: an occupied slot opens the member card, an empty one applies for the mic
		// if the user is off mic, and a user already on a mic is told to leave it first. Type 3
		// slots only open the card, and other types do nothing.
		if (headData == null) return;
		switch (headData.type) {
			case 4:
				if (headData.getMemberData() != null) {
					showMemberCard(headData.getMemberData().getMemberId());
				} else if (!VoiceChatRoomUserData.onTheWheat) {
					// The request carries no slot index.
					requestUpMic();
				} else {
					ToastUtils.showShort("需要先下麦才能上嘉宾麦位哦~");
				}
				break;
			case 3:
				if (headData.getMemberData() != null) {
					showMemberCard(headData.getMemberData().getMemberId());
				}
				break;
		}
	}

	@Override
	public void onPackageOpened(PackageBoxData packageBox, VoiceGiftDetailData giftDetail, int[] luckyIds) {
		// Shows the opened-box popup with the box gift image and the winning ids; without a box
		// gift nothing shows.
		if (packageBox == null || packageBox.getGift() == null) return;
		new XPopup.Builder(this)
				.d(Boolean.valueOf(false))
				.c(false)
				.e(true)
				.a(PopupAnimation.ScaleAlphaFromCenter)
				.a(new OpenBoxPopup(this, packageBox.getGift().getGiftImg(), luckyIds))
				.i();
	}

	/**
	 * Keeps the value from the user's own send, used by the next gift message if that message is
	 * the user's own.
	 */
	@Override
	public void onGiftSent(VoiceGiftDetailData giftDetail) {
		// 改名变化
		namingValue = giftDetail.getNaming();
	}

	@Override
	public void onBodyMessage(VoiceChatRoomMessage message, VoiceChatRoomMessage.BodyBean body) {
		LogUtil.i(TAG, "handlerRTMAction Mn:" + message.getMn());
		if (message == null || body == null) {
			return;
		}
		VoiceMemberData memberData = body.getUser();
		// The mute flag is set before the switch, for the current user only; the chat input checks it when opened.
		if (message.getMn() == 10026 && TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {  // 禁言
			VoiceChatRoomUserData.forbiddenWords = true;
		}
		// Each body becomes a chat row that carries the visitor and sender. Each case sets the row
		// type and extra fields before the row is added.
		VoiceChatRoomData submessage = new VoiceChatRoomData();
		submessage.setVisitor(body.getVisitor2());
		if (memberData != null) {
			submessage.setUser(memberData);
		}
		// Cases that only refresh state add no chat row.
		switch (message.getMn()) {
			case 10001:
				// The entry animation plays only while the screen is in front; the chat row and
				// slot refresh happen regardless.
				if (!inBackground && GlobalApplication.isOpenActivity(VoiceFleetRoomActivity.class)) {
					approachAnim.startApproach(body, svgaParser);
				}
				if (roomAdapter != null) {
					roomAdapter.notifyDataSetChanged();
				}
				submessage.setMessageType(1);
				submessage.setRoomFlag(body.getRoomFlag());
				addChatItem(submessage);
				refreshRoomUi();
				break;
			case 10002:
				// Only room flag 1 is handled; other flags return before any refresh.
				if (message.getBody().getRoomFlag() != 1) {
					return;
				}
				if (roomAdapter != null) {
					roomAdapter.notifyDataSetChanged();
				}
				refreshRoomUi();
				break;
			// These codes redraw every slot and add a type 5 row; 10006 and 10007 below do the
			// same with type 6.
			case 10003:
			case 10005:
				if (roomAdapter != null) {
					VoiceChatRoomUserData.clearFleetImageViewHashMap();
					roomAdapter.notifyDataSetChanged();
				}
				refreshRoomUi();
				submessage.setMessageType(5);
				submessage.setRoomFlag(body.getRoomFlag());
				addChatMessageAsync(submessage);
				break;
			case 10006:
			case 10007:
				if (roomAdapter != null) {
					LogUtil.i(TAG, "10007 roomMicAdapter.notifyDataSetChanged");
					VoiceChatRoomUserData.clearFleetImageViewHashMap();
					roomAdapter.notifyDataSetChanged();
				}
				refreshRoomUi();
				submessage.setMessageType(6);
				submessage.setRoomFlag(body.getRoomFlag());
				addChatMessageAsync(submessage);
				break;
			case 10008:
				LogUtil.i(TAG, " body.getUid():" + body.getUid());
				// When the removed uid is the current user, the room is left through exitRoom;
				// otherwise only the slots are redrawn.
				if (body.getUid() == UserManager.getUserInfo().userId) {
					isActive = false;
					VoiceChatRoomUserData.reSet();
					exitRoom();
				} else if (roomAdapter != null) {
					VoiceChatRoomUserData.clearFleetImageViewHashMap();
					roomAdapter.notifyDataSetChanged();
				}
				refreshRoomUi();
				break;
			// Leaves through the full leaveRoom path, including the mic close request.
			case 10018:
				leaveRoom();
				break;
			case 10024:
				// The naming value is kept only for the user's own gifts.
				if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
					namingValue = -1;
				}
				sendGiftAnimation(body.getUser(), body.getUid(), body.getGuid(), body.getReceiverName(),
						body.getGiftId(), body.getGiftName(), body.getGiftNum(),
						body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingValue, true, null,
						body.getCharm());
				// This gift message also carries the lock time, so the lock float updates with it.
				applyLockState(body.getLockTime());
				submessage.setMessageType(11);
				submessage.setRoomFlag(body.getRoomFlag());
				submessage.setIsNew(body.getIsNew());
				addChatMessageAsync(submessage);
				break;
			case 10026:
				// 禁言
				if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
					ToastUtils.showShort("您已经被禁言！");
				}
				break;
			// Plays the animation with the gift extra data and adds a type 8 row with the gift,
			// receiver and box fields.
			case 10027:
				// 送礼
				if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
					namingValue = -1;
				}
				sendGiftAnimation(body.getUser(), body.getUid(), body.getGuid(),
						body.getReceiverName(), body.getGiftId(),
						body.getGiftName(), body.getGiftNum(),
						body.getGiftIcon(), body.getGiftGif(),
						body.getGiftType(), namingValue, true, body.getGiftExtraData(),
						body.getCharm());
				submessage.setMessageType(8);
				submessage.setRoomFlag(body.getRoomFlag());
				submessage.setGiftId(body.getGiftId());
				submessage.setGiftName(body.getGiftName());
				submessage.setGiftIcon(body.getGiftIcon());
				submessage.setGiftNum(body.getGiftNum());
				submessage.setReceiverName(body.getReceiverName());
				submessage.setReceiverEaseUid(body.getReceiverEaseUid());
				submessage.setGuid(body.getGuid());
				submessage.setUid(body.getUid());
				submessage.setCharm(body.getCharm());
				submessage.setBoxIcon(body.getBoxIcon());
				submessage.setBoxNum(body.getBoxNum());
				submessage.setGiftType(body.getGiftType());
				addChatMessageAsync(submessage);
				break;
			// The top float is shown only while the screen is in front.
			case 10029:
				if (!inBackground && GlobalApplication.isOpenActivity(VoiceFleetRoomActivity.class)) {
					topFloating.show(body);
				}
				break;
			case 10030:
				// A guid of -1 is skipped. Otherwise only the animation plays, using the count
				// from getNum, and no chat row is added.
				if (body.getGuid() == -1) {
					return;
				}
				if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
					namingValue = -1;
				}
				sendGiftAnimation(body.getUser(), body.getUid(),
						body.getGuid(), body.getReceiverName(),
						body.getGiftId(), body.getGiftName(),
						body.getNum(), body.getGiftIcon(),
						body.getGiftGif(), body.getGiftType(), namingValue, true,
						body.getGiftExtraData(), body.getCharm());
				break;
			case 10032:
				// 房间背景
				updateRoomBackground(body.getAppImg(), "");
				break;
			case 10034:
				// 上麦邀请
				showUpMicInvite(body.getFromUserId(), body.getToUserId(), body.getFromUserIcon());
				break;
			case 10037:
				applyLockState(body.getLockTime());
				break;
			// Forwards the check result to requestLockMic.
			case 10039:
				requestLockMic(body.getCheckResult());
				break;
			// Updates a slot's avatar and animation, using animationExpireMap to ignore updates
			// while a stored animation has not yet expired.
			case 10046:
				// 麦位头像动画变化
				try {
					if (animationExpireMap == null && body.getUserId() == null) {
						return;
					}
					// Returns only when the stored room id is 0 and differs from the body's room
					// id.
					if (VoiceChatRoomUserData.roomId != body.getRoomId() && VoiceChatRoomUserData.roomId == 0) {
						return;
					}
					String mapKey = String.valueOf(body.getUserId());
					String mapIcon = String.valueOf(body.getUserIcon());
					// String.valueOf turns a null image into the text null, so only an empty
					// string counts as no animation.
					String mapImg = String.valueOf(body.getUserMicBitAnimationImg());
					// 时间戳
					long mapValue = body.getExpireTime();

					// Known user: past the stored expiry the entry is replaced (or removed for an
					// empty image) and the slot updated; before expiry only an empty image removes
					// and updates. With a stored expiry of 500, a message at second 600 applies
					// the new values, while at 400 a non-empty image is ignored.
					if (animationExpireMap.containsKey(mapKey)) {
						if (System.currentTimeMillis() / 1000L > Long.parseLong(animationExpireMap.get(mapKey))) {
							if (TextUtils.isEmpty(mapImg)) {
								animationExpireMap.remove(mapKey);
							} else {
								animationExpireMap.put(mapKey, String.valueOf(mapValue));
							}
							updateMemberIcon(Integer.parseInt(mapKey), mapIcon, mapImg);
						} else if (TextUtils.isEmpty(mapImg)) {
							animationExpireMap.remove(mapKey);
							updateMemberIcon(Integer.parseInt(mapKey), mapIcon, mapImg);
						}
					} else {
						// Unknown user: the expiry is stored and the slot updated.
						animationExpireMap.put(mapKey, String.valueOf(mapValue));
						updateMemberIcon(Integer.parseInt(mapKey), mapIcon, mapImg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 10047:
				try {
					BoxStreamerData data = new BoxStreamerData();
					data.setBoxName(body.getBoxName());
					data.setGname(body.getGiftName());
					data.setUserName(body.getUserName());
					// The box banner gets the box, gift and user names plus streamerNum from the
					// config.
					boxGiftLayout.change(data, streamerNum);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Text row of type 3, stored with its message id so a later 20005 recall can find it.
			case 20001:
				// 文字消息
				submessage.setMessageType(3);
				submessage.setRoomFlag(body.getRoomFlag());
				submessage.setText(body.getMsg());
				submessage.setMsgId(body.getMsgId());
				addChatMessageAsync(submessage);
				break;
			// Image row of type 4; the message body is the image URL.
			case 20002:
				// 图片消息
				submessage.setMessageType(4);
				submessage.setRoomFlag(body.getRoomFlag());
				submessage.setImgUrl(body.getMsg());
				submessage.setMsgId(body.getMsgId());
				addChatMessageAsync(submessage);
				break;
			// Shows a toast for the current user only.
			case 20004:
				// 解除禁言
				if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
					ToastUtils.showShort("您已经被解除禁言！");
				}
				break;
			case 20005:
				// 撤回消息
				try {
					body.getMsgId();
					// Only the withdraw id is matched. The first row with an equal message id is
					// marked recalled; if none matches, nothing changes.
					String currentMsgID = body.getWithdrawMsgId();

					if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() > 0) {
						for (int i = 0; i < chatAdapter.getMessages().size(); i++) {
							if (chatAdapter.getMessages().get(i) != null && chatAdapter.getMessages().get(i).getMsgId() != null && chatAdapter.getMessages().get(i).getMsgId().equals(currentMsgID)) {
								chatAdapter.markRecalled(i);
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Only batches with code 10045 are handled. Each body becomes a gift history row, and the
	 * whole batch is added in one call.
	 */
	@Override
	public void onMessage(VoiceChatRoomMessage message) {
		try {
			if (message == null || CollectionUtils.isEmpty(message.getBodys())) {
				return;
			}
			List<VoiceChatRoomMessage.BodyBean> bodys = message.getBodys();
			if (message.getMn() == 10045) {
				SweetArrayList<VoiceChatRoomData> historyList = new SweetArrayList<>();
				VoiceChatRoomData data;
				for (VoiceChatRoomMessage.BodyBean body : bodys) {
					data = new VoiceChatRoomData();
					data.setVisitor(body.getVisitor2());
					data.setUser(body.getUser());
					// Bodies with a guid other than -1 become type 9 rows and play their
					// animation; a guid of -1 gives a type 10 row with no animation.
					if (body.getGuid() != -1) {
						// The user's own history gifts take their naming value from the body
						// itself.
						if (String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
							namingValue = body.getNaming();
						} else {
							namingValue = -1;
						}
						data.setMessageType(9);
						sendGiftAnimation(body.getUser(), body.getUid(),
								body.getGuid(), body.getReceiverName(), body.getGiftId(), body.getGiftName(),
								body.getGiftNum(), body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingValue,
								true, body.getGiftExtraData(), body.getCharm());
					} else {
						data.setMessageType(10);
					}
					data.setGiftId(body.getGiftId());
					data.setGiftName(body.getGiftName());
					data.setGiftIcon(body.getGiftIcon());
					data.setGiftNum(body.getGiftNum());
					data.setRoomFlag(body.getRoomFlag());
					data.setReceiverName(body.getReceiverName());
					data.setReceiverEaseUid(body.getReceiverEaseUid());
					data.setGuid(body.getGuid());
					data.setUid(body.getUid());
					data.setCharm(body.getCharm());
					data.setBoxIcon(body.getBoxIcon());
					data.setBoxNum(body.getBoxNum());
					data.setGiftType(body.getGiftType());
					historyList.add(data);
				}
				addChatListAsync(historyList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The invite popup shows the inviter's icon. Confirming accepts the invite for this fleet;
	 * declining only records a refuse_mic event.
	 */
	private void showUpMicInvite(String fromUserId, String toUserId, String fromUserIcon) {
		new XPopup.Builder(this)
				.d(Boolean.valueOf(true))
				.e(true)
				.a(new VoiceUserUpMicPopup(this, fromUserIcon, new VoiceUserUpMicPopup.UpMicListener() {
					@Override
					public void onConfirm() {
						AppServices.httpApi.acceptChildInviteMicUp(fromUserId, toUserId, 1, String.valueOf(VoiceChatRoomUserData.fleetId), response -> {
							if (response.success()) {
								ToastUtils.showShort("您已同意上麦邀请");
							} else {
								ToastUtils.showShort(response.msg);
							}
						});
					}

					@Override
					public void onCancel() {
						trackBuryingPoint("refuse_mic");
					}
				}))
				.i();
	}

	/**
	 * Loads the background image with the default room background as fallback. Both callers pass
	 * an empty second argument, so they reach the branch that stops the background animation.
	 */
	private void updateRoomBackground(String back, String bkm) {
		if (!TextUtils.isEmpty(back)) {
			ImageLoadUtils.loadImageWithDrawable(this, mIvRoomBg, back, R.mipmap.bg_chat_room);
		}
		if (!TextUtils.isEmpty(bkm)) {
			if (svgaParser != null) {
				try {
					svgaParser.decodeFromURL(new URL(bkm), new SVGAParser.ParseCompletion() {
						@Override
						public void a(SVGAVideoEntity videoItem) {
							if (svgaCache.containsKey(bkm)) {
								svgaCache.put(bkm, videoItem);
							}
							mSvgAImageViewBg.setLoops(0);
							mSvgAImageViewBg.setVideoItem(svgaCache.get(bkm));
							mSvgAImageViewBg.startAnimation();
						}

						@Override
						public void a() {
							LogUtil.d(TAG, "SVGAParser onComplete: ");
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
	 * 播放礼物动画
	 */
	private void sendGiftAnimation(VoiceMemberData member,
	                               int uid, int guid,
	                               String receiverName, int giftId, String giftName,
	                               int giftCount, String giftIcon,
	                               String giftAnim, int giftType,
	                               int naming, boolean isReceive,
	                               List<VoiceGiftExtraData> giftExtraData,
	                               int charm
	) {
		// Nothing plays in the background, because onUserLeaveHint has released the gift helper by
		// then.
		if (inBackground) {
			return;
		}
		// The callback passes the guid and the gift data on to the naming popup.
		giftHelper.showGiftSvga(member, charm, isReceive, giftExtraData, uid, guid, receiverName, giftId, giftName, giftCount, giftIcon, giftAnim, giftType, naming, gd -> VoiceFleetRoomActivity.this.showNamingFromGift(guid, gd));

	}

	private void showNamingFromGift(int guid, GiftManagerData gd) {
		showNamingPopup(guid, gd.giftId, gd.finalGetNickName);
	}

	/**
	 * Shows the naming popup for this guid and gift, with the nickname taken from the gift data.
	 */
	private void showNamingPopup(int guid,
	                             int giftId, String nickName) {
		if (giftListPopup != null) {
			giftListPopup.I();
		}

		new XPopup.Builder(this)
				.d(Boolean.valueOf(false))
				.b(Boolean.valueOf(false))
				.a(Boolean.valueOf(false))
				.e(true)
				.a(PopupAnimation.ScaleAlphaFromCenter)
				.a(new NamingPopup(this, Long.valueOf(guid), giftId, nickName))
				.i();
	}


	/**
	 * Skips a view that is already animating, so a wave plays to its end before it can restart.
	 */
	private void playAcousticWave(SVGAImageView svgaImageView) {
		if (svgaImageView != null && !svgaImageView.isAnimating()) {
			LogUtil.i(TAG, "setAcousticWave");
			runOnUiThread(() -> loadAcousticWave(svgaImageView));
		}
	}

	/**
	 * Plays the cached wave once from frame 0. The first time, the asset is decoded and cached
	 * before it plays.
	 */
	private void loadAcousticWave(SVGAImageView svgaImageView) {
		if (svgaCache.containsKey(IMG_SVG_SHENGBO_WHITE)) {
			svgaImageView.setLoops(1); //设置播放循环次数
			svgaImageView.setVideoItem(svgaCache.get(IMG_SVG_SHENGBO_WHITE)); //本地动画 进行播放
			svgaImageView.stepToFrame(0, true);    //开始播放
			return;
		}
		svgaParser.decodeFromAssets(IMG_SVG_SHENGBO_WHITE, new SVGAParser.ParseCompletion() {
			@Override
			public void a(SVGAVideoEntity videoItem) {
				LogUtil.i(TAG, "setAcousticWave decodeFromAssets onComplete " + videoItem.b());
				if (!svgaCache.containsKey(videoItem)) {
					svgaCache.put(IMG_SVG_SHENGBO_WHITE, videoItem);
				}
				svgaImageView.setLoops(1);
				svgaImageView.setVideoItem(videoItem);
				svgaImageView.stepToFrame(0, true);

			}

			@Override
			public void a() {
				LogUtil.i(TAG, "setAcousticWave decodeFromAssets onError ");
			}
		}, null);
	}

	/**
	 * Posts the failure dialog with runOnUiThread so it can be called from SDK callbacks.
	 */
	private void showJoinFailed() {
		// 进入房间失败
		runOnUiThread(this::showJoinFailedDialog);
	}

	/**
	 * 加入房间失败弹窗
	 */
	private void showJoinFailedDialog() {
		// Both buttons call leaveRoom, so a failed join always ends the visit.
		DialogHelper.showTipsPopup(
				"提示",
				"加入房间，请稍后重试一下",
				"确定",
				"退出",
				new CommonTipsPopup.ActionListener() {
					@Override
					public void onOk() {
						leaveRoom();
					}

					@Override
					public void onCancel() {
						leaveRoom();
					}
				});
	}

	/**
	 * 离开房间
	 */
	private void leaveRoom() {
		// Full leave: marks the room inactive, drops the listeners and asks the server to close
		// the user's mic in this fleet. It then leaves RTC, resets shared state, logs out of RTM
		// and clears the chat before calling exitRoom.
		LogUtil.i(TAG, "leaveRoom");
		isActive = false;
		RtcManager.unregisterChannelListener(rtcEventHandler);
		RtmManager.removeChannelListener(eventHelper);
		//离开车队
		httpApi.closeChildMic(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.fleetId), 1, VoiceFleetRoomActivity::onLeaveResponse);
		RtcManager.leaveChannel();
		VoiceChatRoomUserData.breakTeamRoom();
		VoiceChatRoomUserData.reSet();
		RtmManager.logout();
		// Zeroing roomId makes exitRoom open the chat room with flag 1, unless chatRoomId is
		// itself 0.
		VoiceChatRoomUserData.fleetRoomId = 0;
		VoiceChatRoomUserData.roomId = 0;
		clearChat();
		exitRoom();
	}

	/**
	 * Also used by the back button and back key. It records the final room time, repeats the
	 * teardown without the mic close request, removes the lock float, opens the parent chat room
	 * and finishes. Errors are only printed.
	 */
	private void exitRoom() {
		try {
			stopEnterTimer();
			RtcManager.unregisterChannelListener(rtcEventHandler);
			RtmManager.removeChannelListener(eventHelper);
			RtcManager.leaveChannel();
			VoiceChatRoomUserData.breakTeamRoom();
			VoiceChatRoomUserData.reSet();
			RtmManager.logout();
			clearChat();
			VoiceChatRoomUserData.isFromFleet = true;
			// 移除浮层
			EasyFloat.d("fleet_lock_room_float");
			// The second argument is 0 when the stored room id still equals chatRoomId and 1
			// otherwise; after leaveRoom the stored id is 0.
			AppServices.activityRouter.openVoiceChatRoom(TAG, chatRoomId,
					VoiceChatRoomUserData.roomId == chatRoomId ? 0 : 1).start(this);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更多菜单
	 */
	private void showMoreMenu() {
		// Anchored to the more button and passed the current mute setting.
		new XPopup.Builder(this)
				.a(PopupAnimation.TranslateFromTop)
				.e(true)
				.a(ivRoomMore)
				.a(new VoiceRoomMorePopup(this, false, false, volumeOn, new VoiceRoomMorePopup.MorePopupListener() {
					@Override
					public void onReport() {
						// 打开举报
						showReportPopup(1, roomId);
					}

					@Override
					public void onReturnRoom() {
						leaveRoom();
					}

					@Override
					public void onShare() {
						// Sends share type 4 with this room id and the user id; the returned link
						// data opens the share dialog in the latest activity.
						Map<String, Object> shareMap = new HashMap<>();
						shareMap.put("objId", roomId);
						shareMap.put("shareType", 4);
						shareMap.put("userId", UserManager.getUserInfo().userId);
						AppServices.fileApi.shareContent(AppServices.gson2.toJson(shareMap), this::onShareResult);
					}

					private void onShareResult(ResponseData response) {
						if (response.check()) {
							ShareData data = (ShareData) response.data;
							shareDialog = ShareDialogFragment.newInstance(new ShareBean(data.getShareUrl(), data.getShareTitle(), data.getShareText(),
									data.getShareImage(), 0), "share_voice_room");
							shareDialog.showIn((FragmentActivity) GlobalApplication.getLatestActivity(), "VoiceFleetRoomActivity");
						}
					}

					// This entry toggles room sound. volumeOn true means muted, with playback and
					// mixing at 0; turning it off restores both to the stored music volume.
					@Override
					public void onFollow() {
						if (!volumeOn) {
							RtcManager.adjustPlaybackSignalVolume(0);
							RtcManager.adjustAudioMixingPlayoutVolume(0);
							VoiceChatRoomUserData.VoiceFleetRoomVolume = true;
							volumeOn = true;
						} else {
							VoiceChatRoomUserData.VoiceFleetRoomVolume = false;
							volumeOn = false;
							int musicVolume = VoiceChatRoomUserData.musicVolume;
							RtcManager.adjustPlaybackSignalVolume(musicVolume);
							RtcManager.adjustAudioMixingPlayoutVolume(musicVolume);
						}

					}

					@Override
					public void onVolume() {
					}
				}))
				.i();
	}

	/**
	 * 举报
	 */
	private void showReportPopup(int sourceType, int objId) {
		// Opens the report popup; the chosen reason is sent with the source type and object id.
		new XPopup.Builder(this)
				.e(true)
				.a(new ReportPopup(this, data -> submitReport(objId, sourceType, data)))
				.i();
	}

	/**
	 * Sends the user id, object id, reason name and source type as JSON; the result is shown only
	 * as a toast.
	 */
	private static void submitReport(int objId, int sourceType, MomentReportData data) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", UserManager.getUserId());
		params.put("objId", objId);
		params.put("opinion", data.getReportName());
		params.put("sourceType", sourceType);
		AppServices.fileApi.complainCm(AppServices.gson2.toJson(params), (DataResponseListener<Object>) response -> onReportResult(response));
	}

	private static void onReportResult(ResponseData dataResponse) {
		if (dataResponse.success()) {
			ToastUtils.showShort("举报成功");
		} else {
			ToastUtils.showShort("举报失败，请重试");
		}
	}


	/**
	 * Leaves the given mic index in this fleet; the response is ignored.
	 */
	private void requestDownMic(int position) {
		httpApi.downChildMic(UserManager.getUserId(), 1, String.valueOf(VoiceChatRoomUserData.fleetId), position, this, VoiceFleetRoomActivity::onNoopResponse);
	}

	/**
	 * Applies for a mic in this fleet; only a failure message is shown.
	 */
	private void requestUpMic() {
		httpApi.applyChildMicUp(UserManager.getUserId(), 1, String.valueOf(VoiceChatRoomUserData.fleetId), this, VoiceFleetRoomActivity::onUpMicResult);
	}

	private static void onUpMicResult(ResponseData dataResponse) {
		if (!dataResponse.success()) {
			ToastUtils.showShort(dataResponse.msg);
		}
	}

	/**
	 * Single handler for the bound buttons. Repeated fast taps on a view are dropped first.
	 */
	@OnClick({R.id.iv_back, R.id.ll_input_chat, R.id.btn_new_message_point, R.id.iv_room_more, R.id.iv_gift,
			R.id.tv_upper_wheat, R.id.iv_mike_state, R.id.iv_music, R.id.rl_menu, R.id.iv_message, R.id.iv_queue})
	public void onClick(View view) {
		if (ClickUtils.isViewFastClick(view)) {
			return;
		}
		switch (view.getId()) {
			// Tapping the hint flushes the queued rows and scrolls to the end.
			case R.id.btn_new_message_point:
				flushPendingChat(true);
				updateNewMessageHint();
				break;
			case R.id.iv_back:
				exitRoom();
				break;
			case R.id.iv_gift:
				sendGift(null);
				break;
			case R.id.iv_message: {
				// When disconnected, logs in to the IM service again before opening private chat.
				// The popup is built once and reused.
				if (GlobalApplication.isDisconnected) {
					EmUtils.login();
				}
				if (chatPopup == null) {
					chatPopup = (SingleChatPopup) new XPopup.Builder(this).a(true).f(true).a(new SingleChatPopup(this));
				}
				chatPopup.i();
				break;
			}
			case R.id.iv_mike_state:
				onMikeStateClicked();
				break;
			case R.id.iv_music: {
				AppServices.activityRouter.openVoiceMusic().start(this);
				EasyFloat.d("fleet_music_float");
				break;
			}
			// The queue button carries the close-room image, so it runs the full leave.
			case R.id.iv_queue:
				leaveRoom();
				break;
			case R.id.iv_room_more:
				showMoreMenu();
				break;
			case R.id.ll_input_chat: {
				// Input needs the room detail. The room-wide mute flag and the per-user mute flag
				// each block it.
				if (roomDetail == null) {
					return;
				}
				if (!roomDetail.getForbiddenWords() && !VoiceChatRoomUserData.forbiddenWords) {
					if (inputPopup == null) {
						inputPopup = bottomBar.createInputPopup(TAG, sourcePage, String.valueOf(roomId), 1);
					}
					// New emoji flagged by RtmManager refresh the popup's emoji set once, then the
					// flag is cleared.
					if (RtmManager.emojiAdded) {
						RtmManager.emojiAdded = false;
						inputPopup.refreshEmotionImg();
					}
					inputPopup.showAtLocation(view, 0, 0, 0);
					// The keyboard is requested 200 ms later, after the popup is shown.
					view.postDelayed(this::showInputKeyboard, 200L);
					break;
				}
				ToastUtils.showShort("您已被禁言！");
				break;
			}
			case R.id.rl_menu:
				// Records that the menu was clicked before opening it.
				UserManager.setMenuClicked(true);
				showMenuPopup();
				break;
			case R.id.tv_upper_wheat:
				onUpperWheatClicked();
				break;
			default:
				break;
		}
	}

	private void showInputKeyboard() {
		if (inputPopup != null) {
			inputPopup.showKeyboard();
		}
	}

	/**
	 * Needs the room detail; the task flag is passed as true when getShowAnchorTaskFlg returns 1.
	 */
	private void showMenuPopup() {
		if (roomDetail == null) {
			return;
		}
		new XPopup.Builder(this)
				.e(true)
				.a(new VoiceMenuPopup(this, roomDetail.getShowAnchorTaskFlg() == 1, 0, this::onMenuSelected))
				.i();
	}

	/**
	 * Matches entries by their label: 每日任务 opens the tasks, and 礼物特效 sets showAnimationSvga to the
	 * opposite of the entry's isShowSvga.
	 */
	private void onMenuSelected(VoiceMenuData data) {
		if (TextUtils.equals("每日任务", data.getDesc())) {
			showTaskPopup();
		} else if (TextUtils.equals("礼物特效", data.getDesc())) {
			VoiceChatRoomUserData.showAnimationSvga = !data.isShowSvga();
		}
	}

	private void showTaskPopup() {
		new XPopup.Builder(this)
				.e(true)
				.a(false)
				.a(new VoiceTaskPopup(this, roomId, this::openTaskPage))
				.i();
	}

	/**
	 * Opens the task page in the web view with an empty title.
	 */
	private void openTaskPage() {
		AppServices.activityRouter.openWebView("", AgreementUrls.getTaskUrl()).start(this);
	}

	/**
	 * 把暂存的消息加入聊天列表
	 */
	private void flushPendingChat(boolean scroll) {
		// Moves all queued rows into the adapter in one call. Scrolling is optional because the
		// scroll listener calls this when the list is already at the bottom.
		if (!CollectionUtils.isEmpty(pendingChatList)) {
			chatAdapter.addMessages(pendingChatList);
			pendingChatList.clear();
		}
		if (scroll) {
			scrollChatToBottom();
		}
	}

	/**
	 * Toggles the mic only with record permission, asking for it first when missing; after asking,
	 * the toggle runs only if the grant callback reports true.
	 */
	private void onMikeStateClicked() {
		if (com.b.a.r.a(activityContext, "android.permission.RECORD_AUDIO")) {
			switchMicState();
		} else {
			com.b.a.r.a(activityContext)
					.a("android.permission.RECORD_AUDIO")
					.a(new com.b.a.c() {
						@Override public void a(List<String> list, boolean b) {
							if (b) switchMicState();
						}
						@Override public void b(List<String> list, boolean b) {
							ToastUtils.showShort("说话需要录音权限");
						}
					});
		}
	}

	/**
	 * 开关麦克风
	 */
	private void switchMicState() {
		// XOR with true flips isOffWheat; the rest reads the new state through openWheat.
		VoiceChatRoomUserData.isOffWheat ^= true;
		// Opening starts a new open-time session. Closing writes that session's final time and the
		// speak count, then zeroes the count.
		if (VoiceChatRoomUserData.openWheat()) {
			micOpenRandomId = UUID.randomUUID().toString();
			micOpenTime = System.currentTimeMillis() / 1000L;
			scheduleMicOpenTimer();
		} else {
			stopMicOpenTimer();
			reportMicSpeakTime();
			micSpeakCount = 0;
		}
		// When agoraRoleBroadcaster is false, the role becomes 1 if isUserOnRoomWheat holds and 2
		// otherwise.
		if (!VoiceChatRoomUserData.agoraRoleBroadcaster) {
			if (VoiceChatRoomUserData.isUserOnRoomWheat()) {
				RtcManager.setClientRole(1);
			} else {
				RtcManager.setClientRole(2);
			}
		}
		RtcManager.muteLocalAudio(VoiceChatRoomUserData.openWheat());
		// The icon is set from the same state passed to the audio call above.
		bottomBar.mIvMikeState.setImageResource(VoiceChatRoomUserData.openWheat() ? R.mipmap.icon_open_mike : R.mipmap.icon_off_mike);
	}

	/**
	 * Sends the server's check result back for this room; the response is ignored.
	 */
	private void requestLockMic(int checkResult) {
		httpApi.checkCloseVip(String.valueOf(roomId), checkResult, VoiceFleetRoomActivity::onLockMicResult);
	}

	private static void onLockMicResult(ResponseData dataResponse) {
		dataResponse.success();
	}

	/**
	 * 购买锁房礼物
	 *
	 * @param giftData 礼物数据
	 */
	private void buyLockRoomGift(LockRoomGiftData giftData) {
		// Sends the lock gift request for this fleet unless the data is missing, the fleet is
		// already locked, or the gift id is not positive. Success sets isFleetVipRoom.
		if (giftData == null) {
			ToastUtils.showShort("网络异常，请刷新再尝试");
			return;
		}
		if (VoiceChatRoomUserData.isFleetVipRoom) {
			return;
		}
		if (giftData.getGiftId() > 0) {
			httpApi.lockGift(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.fleetId), giftData.getGiftId(), 1, VoiceFleetRoomActivity::onBuyLockResult);
		} else {
			ToastUtils.showShort("礼物id不对");
		}

	}

	private static void onBuyLockResult(ResponseData dataResponse) {
		if (dataResponse.success()) {
			VoiceChatRoomUserData.isFleetVipRoom = true;
		} else {
			ToastUtils.showShort(dataResponse.msg);
		}
	}

	/**
	 * 更新Float
	 */
	private void updateLockFloat(Long lockTime, boolean lockState) {
		// Switches the lock float between countdown and status text and keeps isFleetVipRoom in
		// step. When the lookup for the float yields null, nothing changes.
		try {
			View mView = EasyFloat.c("fleet_lock_room_float");
			if (mView == null) return;
			ImageView ivLockRoom = mView.findViewById(R.id.iv_lock_room);
			CountdownView tvLockCountdown = mView.findViewById(R.id.tv_lock_countdown);
			TextView tvLockStatus = mView.findViewById(R.id.tv_lock_status);

			if (lockState) {
				tvLockCountdown.setVisibility(View.VISIBLE);
				tvLockStatus.setVisibility(View.GONE);


				// A running countdown is stopped before it restarts with the new time.
				if (tvLockCountdown.getRemainTime() > 0) tvLockCountdown.stop();

				// Seconds to milliseconds: 90 becomes 90000.
				tvLockCountdown.start(lockTime * 1000L);
				ivLockRoom.setImageResource(R.mipmap.ic_lock_room);
				VoiceChatRoomUserData.isFleetVipRoom = true;
			} else {
				ivLockRoom.setImageResource(R.mipmap.ic_un_lock_room);
				tvLockStatus.setVisibility(View.VISIBLE);
				tvLockCountdown.setVisibility(View.GONE);
				VoiceChatRoomUserData.isFleetVipRoom = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On a mic, the user leaves at publisherPositionIndex. Off a mic with record permission, a
	 * free slot is checked for; without permission, it is asked for first.
	 */
	private void onUpperWheatClicked() {
		if (VoiceChatRoomUserData.onTheWheat) {// 下麦
			requestDownMic(VoiceChatRoomUserData.publisherPositionIndex);
		} else if (com.b.a.r.a(activityContext, "android.permission.RECORD_AUDIO")) {
			requestUpWheat();
		} else {
			com.b.a.r.a(activityContext)
					.a("android.permission.RECORD_AUDIO")
					.a(new com.b.a.c() {
						@Override public void a(List<String> list, boolean b) {
							if (b) requestUpWheat();
						}
						@Override public void b(List<String> list, boolean b) {
							ToastUtils.showShort("上麦需要录音权限");
						}
					});
		}
	}

	/**
	 * 检查是否有空麦位，有则请求上麦，否则提示
	 */
	private void requestUpWheat() {
		// Any slot with no member allows the request; if every slot is taken, a toast says so.
		for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
			if ((voiceHeadData != null) && (voiceHeadData.getMemberData() == null)) {
				requestUpMic();
				return;
			}
		}
		ToastUtils.showShort("没有麦位了！");
	}

	/**
	 * Back in front, animations resume, the fleet_float is handled, and the unread count is
	 * refreshed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		inBackground = false;
		// 移除车队悬浮框
		if (EasyFloat.b("fleet_float")) {
			EasyFloat.a("fleet_float");
		}
		if (bottomBar != null) {
			bottomBar.refreshUnreadCount();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Listeners are released only when the activity is finishing, not on every pause.
		releaseOnFinish();
	}

	/**
	 * The top float is hidden whenever the screen stops being visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (topFloating != null) {
			topFloating.hide();
		}
	}

	/**
	 * Releases the gift helper and chat popup, stops all three timers (each stop writes its final
	 * record), and reports the speak count.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (giftHelper != null) {
				giftHelper.release();
			}
			dismissChatPopup();
			stopMicTimer();
			stopMicOpenTimer();
			stopEnterTimer();
			reportMicSpeakTime();
			micSpeakCount = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 关闭聊天弹窗 */
	private void dismissChatPopup() {
		// Calls into the chat popup only when it exists and its state call returns true; errors
		// are printed.
		try {
			if (chatPopup != null && chatPopup.K()) {
				chatPopup.I();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 页面结束时释放监听 */
	private void releaseOnFinish() {
		// Detaches this screen from RtmManager and RtcManager and drops both listener references,
		// so no later message reaches a finishing activity.
		if (isFinishing()) {
			if (topFloating != null) {
				topFloating.hide();
			}
			RtmManager.roomItemClickHolder = null;
			RtmManager.removeChannelListener(eventHelper);
			RtcManager.unregisterChannelListener(rtcEventHandler);
			eventHelper = null;
			rtcEventHandler = null;
		}
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}


	/**
	 * Marks the screen as in the background, releases gift playback and empties both animation
	 * containers.
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		inBackground = true;
		if (giftHelper != null) {
			giftHelper.release();
			if (mFrameLayout != null) {
				mFrameLayout.removeAllViews();
			}
			if (flAllRoomLayout != null) {
				flAllRoomLayout.removeAllViews();
			}
		}
	}

	/**
	 * Back leaves through exitRoom, and the key still goes on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitRoom();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the music float when the button is visible, the user flag is false and the tag check
	 * on fleet_music_float returns false. If the button is hidden or the user flag is true, the
	 * float with that tag is removed.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onShowMusicEvent(ShowMusicEvent event) {
		if (ivMusic != null && ivMusic.getVisibility() == View.VISIBLE && !UserManager.isShowMusicFloat()) {
			if (!EasyFloat.b("fleet_music_float")) {
				showMusicFloat();
			}
		} else {
			EasyFloat.d("fleet_music_float");
		}
	}


	/**
	 * 音乐悬浮窗
	 */
	private void showMusicFloat() {
        // Builds the float only when the play queue has songs; on creation, initStateManager wires
        // its controls.
        try {
            if (AudioController.getInstance().getQueue().size() < 1) {
                return;
            }
            EasyFloat.a(activityContext)
                    .a(ShowPattern.CURRENT_ACTIVITY)
                    .a(SidePattern.RESULT_HORIZONTAL)
                    .a(81, 0, -DensityUtil2.dp2px(this, 60.0F))
                    .a(5)
                    .a("fleet_music_float") //浮窗的 tag
                    .a(R.layout.voice_music_float_view, VoiceFleetRoomActivity::onMusicFloatShown)
                    .a(true)
                    .a(new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {
                        @Override
                        public void a(boolean z, String s, View view) {
                            initStateManager(view);
                        }
                        @Override
                        public void a() {}
                        @Override
                        public void a(View view) {}
                        @Override
                        public void a(View view, MotionEvent motionEvent) {}
                        @Override
                        public void b(View view) {}
                        @Override
                        public void b(View view, MotionEvent motionEvent) {}
                        @Override
                        public void c(View view) {}
                    })
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onMusicFloatShown(View view) {
        LogUtil.d("Music", "setLayout");
    }
	
	/**
	 * 锁房悬浮框
	 */
	private void showLockRoomFloat() {
		// Builds the lock float tagged fleet_lock_room_float; on creation, wrapWithStatusBar sets
		// its icon and click handler.
		try {
			EasyFloat.a(activityContext)
					.a(ShowPattern.CURRENT_ACTIVITY)
					.a(SidePattern.RESULT_RIGHT)
					.a(21, 0, -DensityUtil2.dp2px(this, 60.0F))
					.a(5)
					.a("fleet_lock_room_float") //浮窗的 tag
					.a(R.layout.voice_lock_room_float_view, VoiceFleetRoomActivity::onNoopFloatShown)
					.a(true)
					.a(new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {

						@Override
						public void a(boolean b, String s, View view) {
							wrapWithStatusBar(view);
						}

						@Override
						public void a() {

						}

						@Override
						public void a(View view) {

						}

						@Override
						public void a(View view, MotionEvent motionEvent) {

						}

						@Override
						public void b(View view) {

						}

						@Override
						public void b(View view, MotionEvent motionEvent) {

						}

						@Override
						public void c(View view) {

						}
					})
					.a();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void onNoopFloatShown(View view) {
	}

	/**
	 * 给悬浮框添加监听
	 *
	 * @param view
	 */
	private void wrapWithStatusBar(View view) {
		// Needs both the view and the room detail. A lockUser of 0, or a missing room, shows the
		// unlocked icon.
		try {
            if (view == null || roomDetail == null) return;

			LinearLayout mLl = view.findViewById(R.id.ll_lock);
			ImageView mIv = view.findViewById(R.id.iv_lock_room);

			final VoiceRoomData roomData = roomDetail.getRoom();
			if (roomData != null) {
				if (roomData.getLockUser() == 0) {
					mIv.setImageResource(R.mipmap.ic_un_lock_room);
				} else {
					mIv.setImageResource(R.mipmap.ic_lock_room);
				}
			} else {
				mIv.setImageResource(R.mipmap.ic_un_lock_room);
			}

			// The whole lock row opens the lock purchase flow.
			mLl.setOnClickListener(this::onRetryClicked);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fast taps and an already locked fleet are ignored. When isRoomAnchorWheat holds a toast
	 * refuses; anyone else gets the lock gift popup.
	 */
	private void onRetryClicked(View v) {
		if (ClickUtils.isViewFastClick(v)) return;
		if (VoiceChatRoomUserData.isFleetVipRoom) {
			return;
		}
		if (VoiceChatRoomUserData.isRoomAnchorWheat()) {
			ToastUtils.showShort("房主不可以自主锁房");
		} else {
			// 这里打开锁房弹窗
			new XPopup.Builder(this)
					.e(true)
					.a(new LockRoomPopup(this, data -> buyLockRoomGift(data)))
					.i();
		}
	}

	/**
	 * Fills the music float with the current song and wires previous, next and play/pause. The
	 * icon rule is pause when the controller is neither started nor resumed, and play otherwise.
	 */
	private void initStateManager(View view) {
		if (view == null) {
            return;
        }

		try {
            LogUtil.d("Music", "createdResult show");
            ImageView iv_music = view.findViewById(R.id.iv_music);
            TextView tv_music_name = view.findViewById(R.id.tv_music_name);
            TextView tv_music_anchor = view.findViewById(R.id.tv_music_anchor);
            ImageView iv_music_pre = view.findViewById(R.id.iv_music_pre);
            ImageView iv_music_play_pause = view.findViewById(R.id.iv_music_play_pause);
            ImageView iv_music_next = view.findViewById(R.id.iv_music_next);

            MusicEntity musicEntity = AudioController.getInstance().getNowPlaying();
            if (musicEntity != null) {
                LogUtil.d("Music", " createdResult MusicEntity name: " + musicEntity.getName());
                tv_music_name.setText(musicEntity.getName());
                tv_music_anchor.setText(musicEntity.getAuthor());
            }
            LogUtil.d("Music", " createdResult status: " + AudioController.getInstance().getStatus());

            if (!AudioController.getInstance().isStarted() && !AudioController.getInstance().isResumed()) {
                iv_music_play_pause.setImageResource(R.mipmap.ic_music_pause);
            } else {
                iv_music_play_pause.setImageResource(R.mipmap.ic_music_play);
            }

            // After skipping, the labels refresh from the new song; a null song leaves them
            // unchanged.
            iv_music_pre.setOnClickListener(v -> {
				AudioController.getInstance().playPrevious();
				MusicEntity nowPlaying = AudioController.getInstance().getNowPlaying();
				if (nowPlaying == null) return;
				tv_music_name.setText(nowPlaying.getName());
				tv_music_anchor.setText(nowPlaying.getAuthor());

				if (!AudioController.getInstance().isStarted() && !AudioController.getInstance().isResumed()) {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_pause);
				} else {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_play);
				}
			});

            iv_music_next.setOnClickListener(v -> {
				AudioController.getInstance().playNext();
				MusicEntity nowPlaying = AudioController.getInstance().getNowPlaying();
				if (nowPlaying == null) return;
				tv_music_name.setText(nowPlaying.getName());
				tv_music_anchor.setText(nowPlaying.getAuthor());

				if (!AudioController.getInstance().isStarted() && !AudioController.getInstance().isResumed()) {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_pause);
				} else {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_play);
				}
			});
            iv_music_play_pause.setOnClickListener(v -> {

                LogUtil.d("Music", " setOnClickListener status: " + AudioController.getInstance().getStatus());

                // With no current song, the tap does nothing.
                if (AudioController.getInstance().getNowPlaying() == null) return;

                // The icon and the RTC mixing state change before the controller toggles, based on
                // the state read before the toggle.
                if (!AudioController.getInstance().isStarted() && !AudioController.getInstance().isResumed()) {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_play);
					RtcManager.resumeAudioMixing();
				} else {
					iv_music_play_pause.setImageResource(R.mipmap.ic_music_pause);
					RtcManager.pauseAudioMixing();
				}
                AudioController.getInstance().playOrPause();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Builds a base analytics entity for this page and room. Only refuse_mic, mic_time,
	 * mic_open_time and goin_room_time are stored; any other code leaves the entity unsaved.
	 */
	private void trackBuryingPoint(String msg) {
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
		entity.setFromCurrentPage(TAG);
		entity.setFromParentPage(sourcePage);
		entity.setTargetId(String.valueOf(roomId));

		if (TextUtils.equals(msg, "refuse_mic")) {
			//拒绝上麦
			entity.setEventCode("refuse_mic");
			BuryingPointUtils.save(entity);

		} else if (TextUtils.equals(msg, "mic_time")) {
			//上麦时长
			entity.setEventCode("mic_time");
			entity.setRandomId(micRandomId);
			// Elapsed seconds since the session start, cast to int.
			entity.setEventNum((int) (System.currentTimeMillis() / 1000L - micTime));

			// saveOrUpdate with the session id rewrites the same record on each tick.
			BuryingPointUtils.saveOrUpdate(micRandomId, entity);
		} else if (TextUtils.equals(msg, "mic_open_time")) {
			//开麦时长
			entity.setEventCode("mic_open_time");
			entity.setRandomId(micOpenRandomId);
			entity.setEventNum((int) (System.currentTimeMillis() / 1000L - micOpenTime));

			BuryingPointUtils.saveOrUpdate(micOpenRandomId, entity);
		} else if (TextUtils.equals(msg, "goin_room_time")) {
			//单次进房间时间
			entity.setEventCode("goin_room_time");
			entity.setRandomId(enterRandomId);
			entity.setEventNum((int) (System.currentTimeMillis() / 1000L - enterTime));

			BuryingPointUtils.saveOrUpdate(enterRandomId, entity);
		}
	}

	/**
	 * Only room type 1 events count. Role 1 starts a new mic session record and timer; any other
	 * role stops the timer and writes the final time.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onClientRoleEvent(ClientRoleEvent event) {
		if (event != null && event.getRoomType() == 1) {
			if (event.getRole() == 1) {//上麦成功
				trackBuryingPoint("succ_mic");
				micRandomId = UUID.randomUUID().toString();
				micTime = System.currentTimeMillis() / 1000L;
				scheduleMicTimer();

			} else {//下麦
				this.stopMicTimer();
			}
		}
	}

	/**
	 * Disposes any running ticker before starting a new one, so at most one mic-time ticker runs.
	 * Ticks arrive on the main thread every delayMillis.
	 */
	private void scheduleMicTimer() {
        if (micSpeakDisposable != null && !micSpeakDisposable.isDisposed()) {
            micSpeakDisposable.dispose();
        }
        micSpeakDisposable = Observable.interval(delayMillis, TimeUnit.MILLISECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onMicTimerTick, VoiceFleetRoomActivity::onMicTimerError);
    }

	private static void onMicTimerError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}

	private void onMicTimerTick(Long aLong) throws Exception {
		trackBuryingPoint("mic_time");
	}

	/**
	 * Same pattern for the mic-open ticker.
	 */
	private void scheduleMicOpenTimer() {
        if (micOpenDisposable != null && !micOpenDisposable.isDisposed()) {
            micOpenDisposable.dispose();
        }
        micOpenDisposable = Observable.interval(delayMillis, TimeUnit.MILLISECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onMicOpenTimerTick, VoiceFleetRoomActivity::onMicOpenTimerError);
    }

	private static void onMicOpenTimerError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}

	private void onMicOpenTimerTick(Long aLong) throws Exception {
		trackBuryingPoint("mic_open_time");
	}

	/**
	 * Same pattern for the room-time ticker started in initViews.
	 */
	private void scheduleEnterTimer() {
        if (enterDisposable != null && !enterDisposable.isDisposed()) {
            enterDisposable.dispose();
        }
        enterDisposable = Observable.interval(delayMillis, TimeUnit.MILLISECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onEnterTimerTick, VoiceFleetRoomActivity::onEnterTimerError);
    }

	private static void onEnterTimerError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}

	private void onEnterTimerTick(Long aLong) throws Exception {
		trackBuryingPoint("goin_room_time");
	}


	/**
	 * Writes the final elapsed time first, then disposes the ticker; with no ticker running, only
	 * the record is written.
	 */
	private void stopMicTimer() {
        trackBuryingPoint("mic_time");
        if (micSpeakDisposable != null) {
            micSpeakDisposable.dispose();
            micSpeakDisposable = null;
        }
    }

	private void stopMicOpenTimer() {
        trackBuryingPoint("mic_open_time");
        if (micOpenDisposable != null) {
            micOpenDisposable.dispose();
            micOpenDisposable = null;
        }
    }
	private void stopEnterTimer() {
        trackBuryingPoint("goin_room_time");
        if (enterDisposable != null) {
            enterDisposable.dispose();
            enterDisposable = null;
        }
    }

	@Event(runOn = ThreadType.MAIN)
	void onAudioStartEvent(AudioStartEvent event) {
		LogUtil.d("Music", "VoiceFleetRoom onAudioStartEvent");
		// Rewires the music float's controls when a song starts; initStateManager ignores a null
		// view.
		initStateManager(EasyFloat.c("fleet_music_float"));
	}

	/**
	 * Posts a withdraw request with the message id, room flag 1 and the room's chat channel code;
	 * roomDetail must be loaded.
	 */
	private void reportMsgRead(int pos, String msgId) {
		Map<String, Object> params = new HashMap<>();
		params.put("msgId", msgId);
		params.put("roomFlag", 1);
		params.put("childRoomChannelCode", roomDetail.getRoom().getChatRoomChannelCode());
		AppServices.fileApi.withdrawBarrage(AppServices.gson2.toJson(params), VoiceFleetRoomActivity::onReadReported);
	}

	private static void onReadReported(ResponseData dataResponse) {
		dataResponse.success();
	}

	/**
	 * 上报麦上说话次数
	 */
	private void reportMicSpeakTime() {
		// A zero count is not stored; otherwise one record holds the number of speaking callbacks.
		if (micSpeakCount == 0) {
			return;
		}
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
        entity.setEventCode("mic_speak_time ");
		entity.setEventNum(micSpeakCount);
		entity.setFromCurrentPage(TAG);
		entity.setFromParentPage(sourcePage);
		entity.setTargetId(String.valueOf(roomId));
		BuryingPointUtils.save(entity);
	}

    /**
     * Resets the speak count when analytics records are deleted.
     */
    @Event(runOn = ThreadType.MAIN)
	void onDeleteBuryingPointEvent(DeleteBuryingPointEvent event) {
		micSpeakCount = 0;
	}
	/**
	 * Refreshes the unread badge when messages change.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onUpdateMessageEvent(UpdateMessageEvent event) {
		if (bottomBar != null) {
			bottomBar.refreshUnreadCount();
		}
	}
	/**
	 * Any kick event calls into the chat popup when it exists and its state call returns true.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onKickedOutEvent(KickedOutEvent event) {
		if (event != null) {
			if (chatPopup != null && chatPopup.K()) {
				chatPopup.I();
			}
		}
	}
	/**
	 * Updates the first slot holding the member: icon, animation image and flag. It then redraws
	 * that row and passes the icon to the user card helper; with no match, nothing changes.
	 */
	private void updateMemberIcon(int memberId, String memIcon, String userAnimImg) {
		int i = 0;
		while (i < VoiceChatRoomUserData.voiceHeadData.size()) {
			VoiceHeadData headData = VoiceChatRoomUserData.voiceHeadData.get(i);
			if (headData.memberData != null
					&& headData.memberData.getMemberId() == memberId) {
				headData.memberData.setMemberIcon(memIcon);
				headData.memberData.setUserMicBitAnimationImg(userAnimImg);
				headData.memberData.setUserAnimationImg(true);
				roomAdapter.notifyItemChanged(i);
				roomHelper.updateUserInfo(memIcon);
				break;
			}
			i++;
		}
	}


	/**
	 * Requests the streamer config for roomId; the response sets streamerNum and
	 * alchemyRemindList.
	 */
	private void fetchStreamerConfig() {
		Map<String, Object> params = new HashMap<>();
		params.put("chatRoomId", roomId);
		AppServices.fileApi.getChatDetailExpand(AppServices.gson2.toJson(params), this::onStreamerConfig);
	}

	//主播配置回调
	private void onStreamerConfig(ResponseData reportBean) {
		// A failed response keeps the previous values.
		if (reportBean.check()) {
			streamerNum = ((DetailExpand) (reportBean.data)).getStreamerNum();
			alchemyRemindList = ((DetailExpand) (reportBean.data)).getAlchemyRemindConf();
		}
	}

	/**
	 * Compares the event's gift counts with the alchemy thresholds and opens the remind dialog
	 * when the check ends true.
	 */
	@Event(runOn = ThreadType.MAIN)
	void onAlchemyRemindEvent(AlchemyRemindEvent event) {
		if (event != null) {
			try {
				if (alchemyRemindList != null
						&& alchemyRemindList.size() > 0
						&& event.getGiftDetails() != null
						&& event.getGiftDetails().size() > 0) {
					// The flag ends as the result of the last matching gift checked. A shortfall
					// sets it false and stops scanning thresholds for that gift, while a met
					// threshold sets it true. With a threshold of 10 for gift 5, a count of 12
					// shows the dialog and a count of 8 does not.
					alchemyTriggered = false;
					for (int i = 0; i < event.getGiftDetails().size(); i++) {
						for (int j = 0; j < alchemyRemindList.size(); j++) {
							if (event.getGiftDetails().get(i).getGiftId() == alchemyRemindList.get(j).getGiftId()) {
								if (event.getGiftDetails().get(i).getGiftNum() < alchemyRemindList.get(j).getGiftNum()) {
									alchemyTriggered = false;
									break;
								}
								alchemyTriggered = true;
							}
						}
					}
					if (alchemyTriggered) {
						DialogHelper.showAlchemyRemindDialog(this::showAlchemyPopup);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Opens the alchemy page in the web view.
	 */
	private void showAlchemyPopup() {
		AppServices.activityRouter.openWebView("", AgreementUrls.alchemyUrl())
				.start(activityContext);
	}

	/**
	 * Response handlers for requests whose results are not used.
	 */
	private static void onNoopResponse(ResponseData dataResponse) {
	}

	private static void onLeaveResponse(ResponseData dataResponse) {
	}

	private static void onSwitchRoomResponse(ResponseData dataResponse) {
	}

	@Override
	protected void releaseData() {

	}

	@Override
	protected String getPageName() {
		return null;
	}
}

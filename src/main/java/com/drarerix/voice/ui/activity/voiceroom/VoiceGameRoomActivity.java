/*
 * Runs a game voice room screen. It joins the RTM signalling channel, then the RTC audio channel,
 * loads room detail over HTTP, fills the mic-seat list and the chat list, and finally starts the
 * game SDK through SudGameController. RTM messages arrive in onBodyMessage and onMessage. These
 * update the static room state in VoiceChatRoomUserData, the seat adapter, the chat list and gift
 * animations, while bus events keep seat ready badges and the game in step. Chat messages are held
 * in pendingMessages while the list is scrolled away or busy, and are flushed once it returns to
 * the bottom. A single-thread scheduler posts timing reports to the main handler every three
 * seconds, and leaveRoom and exitRoomPage tear down both channels before routing back to the
 * parent voice chat room.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.a.r;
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
import com.drarerix.voice.adapter.chatroom.VoiceGameRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.chatroom.GiftManagerData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.chatroom.alchemyRemindData;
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
import com.drarerix.voice.event.GameNewsEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.MGCommonPlayerInEvent;
import com.drarerix.voice.event.NewsEvent;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.event.VoiceGamePCMEvent;
import com.drarerix.voice.event.VoiceGameReadinessEvent;
import com.drarerix.voice.event.VoiceGameStatusEvent;
import com.drarerix.voice.game.SudGameController;
import com.drarerix.voice.game.VoiceRoomHolder;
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
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.drarerix.voice.view.countdown.CountdownView;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.DisplayUtil;
import aldevel.appbase.util.ToastUtils;

import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel;

@Layout2(layoutId = R.layout.activity_voice_game_chat_room)
public class VoiceGameRoomActivity extends BaseActivity implements ItemClickSetter,
        RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener,
        GiftSendPresenter.GiftPackageListener {
  @BindView(R.id.iv_room_more)
  ImageView ivRoomMore;
  @BindView(R.id.iv_music)
  ImageView ivMusic;
  @BindView(R.id.btn_new_message_point)
  TextView mBtnNewPoint;
  @BindView(R.id.ll_gift_parent)
  LinearLayout mLLGiftParent;
  @BindView(R.id.iv_gift)
  ImageView mIvGift;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.iv_queue)
  ImageView mTvQueue;
  @BindView(R.id.tv_room_name)
  TextView mTvRoomName;
  @BindView(R.id.tv_room_id)
  TextView mTvRoomId;
  @BindView(R.id.mFrameLayout)
  FrameLayout mFrameLayout;
  @BindView(R.id.iv_menu)
  ImageView mIvMenu;
  @BindView(R.id.tv_menu_count)
  TextView mTvMenuCount;
  @BindView(R.id.rl_menu)
  RelativeLayout mRlMenu;
  @BindView(R.id.fl_all_room)
  FrameLayout flAllRoomLayout;
  @BindView(R.id.cl_loading)
  ConstraintLayout clLoadingView;
  /**
   * Pixel offset of the game view's top edge. initGameSdk computes it from the measured header
   * heights, and initRect reads it.
   */
  private int gameViewTop;
  //私聊
  private SingleChatPopup singleChatPopup;
  private VoiceCommentPopupWindow inputPopup;
  private GiftSendPresenter giftManager;
  private VoiceGiftListPopup giftListPopup;
  /**
   * Parent chat room id, filled only from room detail. exitRoomPage opens this room when the user
   * leaves the game room.
   */
  private int chatRoomId;
  private String sourcePage;
  /**
   * Id of this game room. It first comes from the intent extra "roomId" and is then replaced by
   * the child room id returned in room detail.
   */
  private int childRoomId;
  /**
   * Read from the intent. The fallback is 0 when a fleet room id is already recorded in the shared
   * state and 1 otherwise.
   */
  private int rtmFlag = 1;
  private RtmChannelMessageListener messageListener;
  /**
   * Set to true when room detail loads and to false on each leave, kick or self-removal path.
   */
  private boolean stayInRoom = true;
  /**
   * Keyed by asset name, so the sound-wave animation is decoded once and every later volume
   * indication reuses the decoded entity.
   */
  private ArrayMap<String, SVGAVideoEntity> svgaCache = new ArrayMap<>();
  /**
   * Set to true in onUserLeaveHint and back to false in onResume. While it is true, gift
   * animations, entry animations and the top floating banner are skipped.
   */
  boolean inBackground = false;

  /**
   * Owns the bottom controls that this activity drives directly: the mic-state icon, the
   * take/leave-mic button, the unread count and the chat input popup.
   */
  private VoiceBottomBar bottomBar;
  private TopFloating topFloating;
  ApproachAnim approachAnim;
  private RtcManager.RtcEventHandler rtcListener;
  private GiftExhibitionManager giftBar;
  private VoiceRoomDetailData roomDetail;

  /* -------------------- 游戏逻辑相关 -------------------- */
  @BindView(R.id.game_number)
  TextView tvGameNumber;
  @BindView(R.id.game_container)
  FrameLayout gameContainer;
  /**
   * Drives the game SDK. Its LiveData fields are observed in initGameSdk, and its player and game
   * states gate chat and mic actions.
   */
  private final SudGameController gameHelper = new SudGameController();
  /**
   * Last value seen from asrLiveData. setPlayingState compares against it so the audio frame
   * observer is toggled only when the value actually changes.
   */
  private boolean gamePlaying = false;      // 播放状态
  /**
   * Latest value from microphoneLiveData. In the special game, toggleMicState refuses a toggle
   * while this is false and the game state is non-zero.
   */
  private boolean micPermitted = false;      // 麦状态
  /* -------------------- 游戏逻辑相关 -------------------- */
  private VoiceGameRoomAdapter headAdapter;
  /* -------------------- 分享相关 -------------------- */
  private ShareDialogFragment shareDialog;
  /* -------------------- 分享相关 -------------------- */
  private SVGAParser svgaParser;
  private MGridLayoutManager chatLayoutManager;
  private VoiceChatRoomAdapter chatAdapter;
  /**
   * True means room playback has been silenced from the more menu: onVolume sets both RTC volumes
   * to 0 when turning it on. The same value is mirrored into VoiceFleetRoomVolume.
   */
  private boolean volumeEnabled;
  /**
   * True while the last chat item is visible. Only then may incoming messages go straight into the
   * adapter instead of pendingMessages.
   */
  private boolean atBottom = true;
  /**
   * Drives the new-message badge. It is set when messages are buffered and cleared on reaching the
   * bottom or on scrolling there.
   */
  private boolean hasNewMessage = false;
  /**
   * 是否在房间
   */
  private boolean inRoom = false;
  /**
   * Recomputed in refreshRoomUI. It is true only when the current user occupies seat 0. A failed
   * join from the chat adapter reads it to choose its toast.
   */
  private boolean isHost = false;


  /**
   * Comes from the intent extra "data" and supplies the RTM token and channel code. Both join
   * paths and onRoomDetailLoaded read it without a null check; only requestJoinRoom allows null.
   */
  private VoiceTokenData tokenData;
  /**
   * Holds the future from the most recent scheduleTask call. Each caller copies it into its own
   * future field right after scheduling, because the next call overwrites it.
   */
  private ScheduledFuture<?> scheduledTask;
  private ScheduledFuture<?> micTimeFuture;
  private ScheduledFuture<?> micOpenTimeFuture;
  private ScheduledFuture<?> goinRoomTimeFuture;
  /**
   * One background thread. It only posts the timing runnables to the main handler, so the reports
   * themselves run on the main thread.
   */
  private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  /**
   * Main-thread handler. The stop methods also remove runnables that were already posted here but
   * have not run yet.
   */
  private Handler handler = mainHandler;
  /**
   * The first timing report runs immediately, and later reports follow every 3000 ms. A stay that
   * lasts 7 s therefore gets reports at 0 s, 3 s and 6 s, plus one final report when the timer
   * stops.
   */
  private long initialDelay = 0L;
  private long period = 3000L;
  /**
   * Random UUIDs created each time a timing starts. reportBuryingPoint uses them as saveOrUpdate
   * keys, so every tick of one timing updates the same record.
   */
  private String micTimeId;
  private String micOpenTimeId;
  private String goinRoomTimeId;

  /**
   * Start times in whole seconds since the epoch. reportBuryingPoint subtracts each one from the
   * current second to get the elapsed duration.
   */
  private long goinRoomStartTime;
  private long micOpenStartTime;
  private long micStartTime;
  private String platformNotice;
  private List<alchemyRemindData> alchemyRemindConf;
  /**
   * Counts volume callbacks in which the local speaker crossed the threshold. It is reported and
   * then reset when the mic is toggled off or the activity is destroyed, and a
   * DeleteBuryingPointEvent also resets it.
   */
  private int micSpeakCount = 0;
  /**
   * Naming value passed to gift animations. It is -1 for gifts from other users and comes from
   * onGiftSent, or from the batch body, for the current user's own gifts.
   */
  private int namingState = -1;

  VoiceUserInfoController memberActionHelper;
  /**
   * Local message list. It holds the platform notice at index 0 and collects messages while the
   * adapter is still empty.
   */
  private SweetArrayList<VoiceChatRoomData> messages = new SweetArrayList<>();
  /**
   * Messages that arrived while the list was scrolled away or busy. flushPendingMessages moves
   * them into the adapter in one batch.
   */
  private SweetArrayList<VoiceChatRoomData> pendingMessages = new SweetArrayList<>();

  /**
   * The seat adapter is built with this activity as its listener and passes the tapped seat, so
   * the cast assumes a VoiceHeadData.
   */
  @Override
  public void setOnItemClickListener(Object o) {
    onHeadItemClick((VoiceHeadData) o);
  }

  /**
   * The RTC handler and the three timing runnables are created once here. Because the runnables
   * are fields, the stop methods can pass the same instances to handler.removeCallbacks.
   */
  public VoiceGameRoomActivity() {
    rtcListener = new RtcManager.RtcEventHandler() {
      @Override
      public void onError(int err) {
        LogUtil.i("VoiceFleetRoomActivity", "RtcEngineEvent onJoinRoomError" + err);
        onJoinRoomError();
      }

      @Override
      public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Both the total volume and each speaker's volume must exceed the shared threshold. For
        // example, with a threshold of 10, a total of 40 and speakers {uid 0 at 30, uid 123 at 5},
        // only the local wave plays and micSpeakCount rises by one.
        if (totalVolume > VoiceChatRoomUserData.totalVolume) {
          for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : speakers) {
            if (audioVolumeInfo.volume > VoiceChatRoomUserData.totalVolume) {
              // Uid 0 in Agora's volume indication is the local user, so the code looks up the
              // seat view by the logged-in user id and counts the callback as own speech.
              if (audioVolumeInfo.uid == 0) {
                int uid = UserManager.getUserInfo().userId;
                playAcousticWave(VoiceChatRoomUserData.gameSvgAImageViewHashMap.get(uid));
                micSpeakCount++;
              } else {
                // Remote speakers without a cached seat view are skipped, which also covers a map
                // cleared just before the adapter rebinds.
                if (VoiceChatRoomUserData.gameSvgAImageViewHashMap.get(audioVolumeInfo.uid) != null) {
                  playAcousticWave(VoiceChatRoomUserData.gameSvgAImageViewHashMap.get(audioVolumeInfo.uid));
                }
              }
            }
          }
        }
      }

      @Override
      public void onConnectionStateChanged(int state, int reason) {
        // Only reason code 3 reacts. The dialog is posted to the UI thread because this RTC
        // callback is not guaranteed to run there.
        if (reason == 3) {
          runOnUiThread(() -> {
            showBannedDialog();
          });
        }
      }

      // Both buttons call leaveRoom, so once this dialog appears the user cannot stay in the room.
      private void showBannedDialog() {
        DialogHelper.showTipsPopup("提示", "您暂时无法进入该聊天室",
                "确定", "退出", new CommonTipsPopup.ActionListener() {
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
    // Method references bound to this instance. scheduleTask wraps each one in a posting lambda,
    // but the stop methods still remove these exact objects from the handler.
    micTimeTask = VoiceGameRoomActivity.this::reportMicTime;
    micOpenTimeTask = this::reportMicOpenTime;
    goinRoomTimeTask = this::reportGoinRoomTime;
  }

  @Override
  protected void initViews() {

    // Creates the shared holder first. setPlayingState later reads it through
    // VoiceRoomHolder.getInstance to toggle the audio frame observer.
    VoiceRoomHolder.createInstance(RtcManager.class);

    // Intent extras are read before anything else. childRoomId is copied into the shared fleetId
    // at once, so joinOrResumeRoom later compares it against a value this screen set itself.
    rtmFlag = getIntent().getIntExtra("rtmFlag", VoiceChatRoomUserData.fleetRoomId > 0 ? 0 : 1);
    childRoomId = getIntent().getIntExtra("roomId", 0);
    sourcePage = getIntent().getStringExtra("source_page");
    tokenData = (VoiceTokenData) getIntent().getSerializableExtra("data");
    VoiceChatRoomUserData.fleetId = childRoomId;
    svgaParser = SVGAParser.a.b();
    // Must run before initGiftPanel, which calls giftManager.setChatRoomManager and would
    // otherwise hit a null presenter.
    initManagers();
    // Starts with a seat layout of type 1. onRoomDetailLoaded rebuilds the seats with the room's
    // real mic count.
    initVoiceHeads(1);
    initChatList();
    initGiftPanel();
    //游戏礼物动画
    ImageView light = mIvGift;
    // The gift button gets a repeating shake animation to draw attention.
    Animation animation = AppUtils.createShakeAnimation(light);
    light.setAnimation(animation);

    // The stay timer starts as soon as the views exist. Its future is copied out of scheduledTask
    // before any other timer can replace it.
    goinRoomTimeId = UUID.randomUUID().toString();
    goinRoomStartTime = System.currentTimeMillis() / 1000;
    scheduleTask(goinRoomTimeTask);
    goinRoomTimeFuture = scheduledTask;
  }

  /**
   * Rebuilds the shared seat list and replaces the adapter. The cached seat image views are
   * cleared so that sound waves never play on views from the previous layout.
   */
  private void initVoiceHeads(int positionType) {
    VoiceChatRoomUserData.initTeamGameVoiceData(positionType);
    headAdapter = new VoiceGameRoomAdapter(this, VoiceChatRoomUserData.voiceHeadData, this);
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    mRvVoiceHead.setLayoutManager(layoutManager);
    VoiceChatRoomUserData.clearFleetImageViewHashMap();
    mRvVoiceHead.setAdapter(headAdapter);
  }

  @BindView(R.id.rv_voice_head)
  RecyclerView mRvVoiceHead;

  @BindView(R.id.rv_chat)
  RecyclerView mRvChat;

  /**
   * Because && binds tighter than ||, messages are cleared when fleetId is non-null and at most 0,
   * or whenever returnStartFleet is set, regardless of fleetId.
   */
  private void initChatList() {
    if (VoiceChatRoomUserData.fleetId != null && VoiceChatRoomUserData.fleetId <= 0
            || VoiceChatRoomUserData.returnStartFleet) {
      messages.clear();
    }
    chatLayoutManager = new MGridLayoutManager(this, 1);
    mRvChat.setLayoutManager(chatLayoutManager);

    // A success callback opens the tapped sender's user card. A failure callback toasts only when
    // the user is the host or already in the fleet, and stays silent otherwise.
    chatAdapter = new VoiceChatRoomAdapter(this, new ResultListener<VoiceChatRoomData>() {
      @Override
      public void onSuccess(VoiceChatRoomData voiceChatRoomData) {
        if (voiceChatRoomData != null && voiceChatRoomData.getUser() != null) {
          openUserCard(voiceChatRoomData.getUser().getMemberId());
        }
      }

      @Override
      public void onFailure(VoiceChatRoomData voiceChatRoomData) {
        if (voiceChatRoomData != null) {
          if (isHost) {
            ToastUtils.showShort("主持人不能加入车队！");
          } else if (VoiceChatRoomUserData.inTheFleet) {
            ToastUtils.showShort("您已经在车队了！");
          }
        }
      }
    });
    mRvChat.setAdapter(chatAdapter);

    mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
      boolean scrolling;

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        MGridLayoutManager layoutManager = (MGridLayoutManager) recyclerView.getLayoutManager();
        int last = layoutManager.findLastVisibleItemPosition();
        if (last == layoutManager.getItemCount() - 1) {
          atBottom = true;
          hasNewMessage = false;
          flushPendingMessages(false);
          updateNewMessageHint();
        } else {
          atBottom = false;
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING) {
          scrolling = true;
          if (!ChatRoomUtils.isActivityDestroyed(VoiceGameRoomActivity.this)) {
            Glide.with(VoiceGameRoomActivity.this).pauseRequests();
          }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (scrolling && !ChatRoomUtils.isActivityDestroyed(VoiceGameRoomActivity.this)) {
            Glide.with(VoiceGameRoomActivity.this).resumeRequests();
          }
          scrolling = false;
        }
      }
    });

    // Runs once the adapter is attached so the first layout starts at the newest message.
    scrollChatToBottom();

    // A tap on a chat item forwards the item's position and message id to reportMessageRead.
    chatAdapter.setItemClickListener((i, data2) -> markMessageRead(i, data2));
  }

  /**
   * Only the message id is sent on. reportMessageRead reads roomDetail without a check, so this
   * depends on room detail having loaded.
   */
  private void markMessageRead(int position, final VoiceChatRoomData data) {
    reportMessageRead(position, data.getMsgId());
  }


  /* ================= 礼物面板 ================= */
  private void initGiftPanel() {
    // Built once. The same GiftExhibitionManager is shared with giftManager, so gifts sent from
    // the popup and gifts received over RTM animate in the same containers.
    if (giftBar == null) {
      giftBar = new GiftExhibitionManager(this);
      giftBar.initView(mLLGiftParent).initSvgaManager(mFrameLayout, flAllRoomLayout, false);
      giftManager.setChatRoomManager(giftBar);
    }
  }

  /**
   * Builds the helpers that take this activity as their context or callback. initData then
   * registers the RTM listener created here.
   */
  private void initManagers() {
    messageListener = new RtmChannelMessageListener(this);
    messageListener.setCallback(this);
    approachAnim = new ApproachAnim(VoiceGameRoomActivity.this);
    topFloating = new TopFloating(VoiceGameRoomActivity.this);
    bottomBar = new VoiceBottomBar(this);
    giftManager = new GiftSendPresenter(this);
    giftManager.setListener(this);
    memberActionHelper = new VoiceUserInfoController(this, this);
    // The queue button is reused as the close-room button, and its click path calls leaveRoom.
    mTvQueue.setImageResource(R.mipmap.ic_close_room);
  }

  @Override
  protected void initData() {
    super.initData();
    // The loading cover stays visible until room detail returns, whether it succeeds or fails.
    clLoadingView.setVisibility(View.VISIBLE);


    // Nothing joins for a logged-out user, so the loading cover stays up.
    if (UserManager.isLoggedIn()) {
      // Clearing every channel listener before adding this one ensures RTM messages reach only
      // this activity.
      RtmManager.channelListeners.clear();

      RtmManager.addChannelListener(messageListener);

      RtcManager.registerChannelListener(rtcListener);

      // RTM status code 8 is the only value acted on. It opens the signed-in-on-another-device
      // dialog.
      RtmManager.roomItemClickHolder = integer -> {
        handleKickStatus(integer);
      };

      joinOrResumeRoom();
    }
  }

  private void handleKickStatus(Integer integer) {
    // Code 8 is the only status handled; every other value is ignored.
    if (integer == 8) {
      runOnUiThread(() -> showKickedDialog());
    }
  }

  /**
   * Both buttons mark the user as out of the room and finish the activity, with no HTTP leave
   * call.
   */
  private void showKickedDialog() {
    DialogHelper.showTipsPopup("提示", "您的账号在其他设备登录，当前设备已退出聊天室",
            "确定", "退出", new CommonTipsPopup.ActionListener() {
              @Override
              public void onOk() {
                stayInRoom = false;
                finish();
              }

              @Override
              public void onCancel() {
                stayInRoom = false;
                finish();
              }
            });
  }

  /**
   * The newAdd flag is 1 when no token data was passed in; otherwise it is taken from the token.
   */
  private void requestJoinRoom() {
    VoiceChatRoomUserData.fleetId = childRoomId;
    AppServices.httpApi.getRoomDetail(childRoomId, UserManager.getUserInfo().userId, tokenData == null ? 1 : tokenData.getNewAdd(), this, this::onRoomDetailLoaded);
  }

  /**
   * Runs the room setup in a fixed order. The seats must be rebuilt with micNum before
   * refreshMicList fills them. refreshRoomUI needs the filled seats to find the user. initGameSdk
   * runs last because it reads the measured heights of the header views and seat 0.
   */
  private void onRoomDetailLoaded(final ResponseData resp) {
    if (resp.check()) {
      clLoadingView.setVisibility(View.GONE);
      roomDetail = (VoiceRoomDetailData) resp.data;
      // When micShowFlg is 0 the seat list is hidden, and initGameSdk then leaves its height out
      // of the game view offset.
      if (roomDetail.getRoom().getGameConfInfo() != null && roomDetail.getRoom().getGameConfInfo().getMicShowFlg() == 0) {
        mRvVoiceHead.setVisibility(View.GONE);
      } else {
        mRvVoiceHead.setVisibility(View.VISIBLE);
      }
      // The server's ids replace the intent values and the shared state that other screens read,
      // so the room it returned is the one in effect from here on.
      VoiceChatRoomUserData.fleetId = roomDetail.getRoom().getChildRoomId();
      VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
      VoiceChatRoomUserData.fleetRoomId = roomDetail.getRoom().getChildRoomId();
      VoiceChatRoomUserData.fleetName = roomDetail.getRoom().getRoomDesc();
      VoiceChatRoomUserData.roomId = roomDetail.getRoom().getChatRoomId();
      childRoomId = roomDetail.getRoom().getChildRoomId();
      chatRoomId = roomDetail.getRoom().getChatRoomId();
      VoiceChatRoomUserData.fleetLeaderId = roomDetail.getRoom().getCreateMemberId();
      stayInRoom = true;
      initVoiceHeads(roomDetail.getRoom().getMicNum());
      refreshRoomInfo();
      refreshMicList();
      RtmManager.refreshWheatState();
      refreshRoomUI();
      requestRoomStatus();

      initGameSdk();
    } else {
      onJoinRoomError();
      clLoadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Asks for the remaining lock time of the current fleet room by its id.
   */
  private void requestRoomStatus() {
    AppServices.httpApi.lockRoomTime(String.valueOf(VoiceChatRoomUserData.fleetId), this::onRoomStatusLoaded);
  }

  private void onRoomStatusLoaded(final ResponseData resp) {
    if (resp.check()) {
      // The JSON number arrives as a Double. Any other payload type is ignored, and the lock float
      // keeps its current state.
      if (resp.data instanceof Double) {
        Long countdown = ((Double) resp.data).longValue();
        updateLockCountdown(countdown);
      }
    } else {
      ToastUtils.showShort(resp.msg);
    }
  }

  /**
   * A countdown above 0 shows the locked float with a timer. For example, 0 or -5 shows it
   * unlocked.
   */
  private void updateLockCountdown(Long countdown) {
    if (countdown > 0) {
      updateLockFloat(countdown, true);
    } else {
      updateLockFloat(countdown, false);
    }
  }

  /**
   * When a fleet room id is already recorded, the user goes straight into the RTM channel.
   * Otherwise, initViews has already copied childRoomId into fleetId, so with a positive roomId
   * and the same channel code case 1 applies, and a different channel code falls through to case
   * 3.
   */
  private void joinOrResumeRoom() {
    if (VoiceChatRoomUserData.fleetRoomId > 0) {
      inRoom = true;
      joinRoomOnUi();
    } else {
      // 1) 同一房间同一频道 -> 直接进入
      if (VoiceChatRoomUserData.roomId > 0
              && VoiceChatRoomUserData.fleetId != null
              && VoiceChatRoomUserData.fleetId > 0
              && childRoomId == VoiceChatRoomUserData.fleetId
              && TextUtils.equals(VoiceChatRoomUserData.roomChannelCode, tokenData.getChannelCode())) {
        LogUtil.i("VoiceFleetRoomActivity", " 进了同样的房间");
        inRoom = true;
        joinRoomOnUi();
      }
      // 2) 在其他房间 -> 退出之前的房间再进入
      else if (VoiceChatRoomUserData.roomId > 0
              && VoiceChatRoomUserData.fleetId != null
              && VoiceChatRoomUserData.fleetId > 0
              && childRoomId != VoiceChatRoomUserData.fleetId) {
        LogUtil.i("VoiceFleetRoomActivity", "退出之前房间 切换新房间");
        // The user's mic in the previous fleet room is closed before the shared state is reset and
        // this room is joined. The result is ignored.
        if(VoiceChatRoomUserData.fleetId > 0) {
          AppServices.httpApi.closeChildMic(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.fleetId)
                  , 1, VoiceGameRoomActivity::onNoopCallback);
        }
        VoiceChatRoomUserData.reSet();
        joinRoomOnUi();
      }
      // 3) 从聊天室或车队过来 -> 重置后进入
      else if (VoiceChatRoomUserData.roomId > 0 && VoiceChatRoomUserData.fleetId != null && VoiceChatRoomUserData.fleetId > 0) {
        LogUtil.i("VoiceFleetRoomActivity", "从聊天室过来 或者车队");
        VoiceChatRoomUserData.reSet();
        joinRoomOnUi();
      } else {
        // 4) 其他情况 -> 初始化 RTM 并加入
        LogUtil.i("VoiceFleetRoomActivity", "第一次进入房间");
        // Only this branch logs the RTM client in first. Every other branch assumes an RTM session
        // already exists.
        VoiceChatRoomUserData.reSet();
        initRtmAndJoin();
      }
    }
  }

  /**
   * Fills seats from the server's mic list. Seat 0 is matched separately and marks the user with
   * role 1 when they hold it. Every other mic index goes to the seat with the same index.
   */
  private void refreshMicList() {
    if (roomDetail == null) return;
    List<VoiceMicBitData> micBits = roomDetail.getMicBit();
    if (micBits == null || micBits.size() < 1) return;
    // 0 号麦位
    VoiceMicBitData publicMicIndex = null;
    for (VoiceMicBitData model : micBits) {
      if (model.getMicIndex() == 0) {
        publicMicIndex = model;
        break;
      }
    }
    if (publicMicIndex != null) {
      // Assumes the seat list has at least one entry. initVoiceHeads has just built it from the
      // room's mic count.
      VoiceHeadData voiceData = VoiceChatRoomUserData.voiceHeadData.get(0);
      voiceData.setPositionIndex(publicMicIndex.getMicIndex());
      voiceData.positionIndex = publicMicIndex.getMicIndex();
      VoiceMemberData voiceMemberData = new VoiceMemberData();
      voiceMemberData.setNickName(publicMicIndex.getNickName());
      voiceMemberData.setMemberId(publicMicIndex.getMemberId());
      voiceMemberData.setMicIndex(publicMicIndex.getMicIndex());
      voiceMemberData.setMemberIcon(publicMicIndex.getMemberIcon());
      voiceMemberData.setUserType(publicMicIndex.getUserType());
      voiceMemberData.setLvId(publicMicIndex.getLvId());
      voiceMemberData.setLvIcon(publicMicIndex.getLvIcon());
      voiceMemberData.setJwIcon(publicMicIndex.getJwIcon());
      voiceMemberData.setSex(publicMicIndex.getSex());
      voiceMemberData.setAge(publicMicIndex.getAge());
      voiceMemberData.setPrettyType(publicMicIndex.getPrettyType());
      voiceMemberData.setPrettyId(publicMicIndex.getPrettyId());
      voiceMemberData.setMemberExtras(publicMicIndex.getMemberExtras());
      voiceData.setMemberData(voiceMemberData);
      // Holding seat 0 sets the role and the on-seat flags here.
      if (publicMicIndex.getMemberId() == UserManager.getUserInfo().userId) {
        VoiceChatRoomUserData.memberRole = 1;
        VoiceChatRoomUserData.onTheWheat = true;
        VoiceChatRoomUserData.isOffWheat = false;
        VoiceChatRoomUserData.publisherPositionIndex =
                voiceData.positionIndex;
      }
    }
    List<VoiceMicBitData> voices = new ArrayList<>();
    for (VoiceMicBitData voice : micBits) {
      if (voice.getMicIndex() != 0) {
        voices.add(voice);
      }
    }
    // These resets run after the seat-0 block. As a result, onTheWheat and publisherPositionIndex
    // end up reflecting only seats 1 and up, while the memberRole set for seat 0 stays.
    VoiceChatRoomUserData.onTheWheat = false;
    VoiceChatRoomUserData.publisherPositionIndex = 0;
    int voiceSize = voices.size();
    LogUtil.d("VoiceFleetRoomActivity", "voiceSize: " + voiceSize);
    for (int j = 0; j < voiceSize; j++) {

      VoiceMicBitData voiceMicData = voices.get(j);
      if (voiceMicData == null) {
        continue;
      }
      int positionIndex = voiceMicData.getMicIndex();
      int size = VoiceChatRoomUserData.voiceHeadData.size();
      LogUtil.d("VoiceFleetRoomActivity", "positionIndex: " + positionIndex + "size: " + size);
      // Indices outside 1 to size-1 are skipped. For example, with 5 seats, mic indices 1 to 4 are
      // applied, and index 5 is dropped.
      if (positionIndex > 0 && positionIndex < size) {
        if (voiceMicData.getMemberId() == UserManager.getUserInfo().userId) {
          VoiceChatRoomUserData.onTheWheat = true;
          VoiceChatRoomUserData.isOffWheat = false;
          VoiceChatRoomUserData.publisherPositionIndex =
                  positionIndex;
        }
        VoiceChatRoomUserData.voiceHeadData.get(positionIndex).positionIndex = positionIndex;
        VoiceMemberData voiceMemberData = new VoiceMemberData();
        voiceMemberData.setNickName(voiceMicData.getNickName());
        voiceMemberData.setMemberId(voiceMicData.getMemberId());
        voiceMemberData.setMicIndex(voiceMicData.getMicIndex());
        voiceMemberData.setMemberIcon(voiceMicData.getMemberIcon());
        voiceMemberData.setUserType(voiceMicData.getUserType());
        voiceMemberData.setLvId(voiceMicData.getLvId());
        voiceMemberData.setLvIcon(voiceMicData.getLvIcon());
        voiceMemberData.setJwIcon(voiceMicData.getJwIcon());
        voiceMemberData.setAge(voiceMicData.getAge());
        voiceMemberData.setSex(voiceMicData.getSex());
        voiceMemberData.setPrettyId(voiceMicData.getPrettyId());
        voiceMemberData.setPrettyType(voiceMicData.getPrettyType());
        voiceMemberData.setMemberExtras(voiceMicData.getMemberExtras());
        VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(voiceMemberData);
        LogUtil.i("VoiceFleetRoomActivity", positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex).toString());
      }
    }

    if (headAdapter != null) {
      // Seat views are recreated by the rebind, so the cached sound-wave views are cleared first.
      VoiceChatRoomUserData.clearFleetImageViewHashMap();
      headAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Copies room and member info into the shared state and fills the header. The music button
   * appears only for members whose userType is 1.
   */
  private void refreshRoomInfo() {
    if (roomDetail == null) return;
    if (roomDetail.getRoom() == null) return;
    VoiceRoomData roomAgoraInfo = roomDetail.getRoom();
    VoiceChatRoomUserData.fleetName = roomAgoraInfo.getRoomDesc();
    VoiceChatRoomUserData.fleetImage = roomAgoraInfo.getRoomIcon();
    VoiceChatRoomUserData.memberData = roomDetail.getMember();
    VoiceChatRoomUserData.mAgoraData = roomAgoraInfo;
    VoiceChatRoomUserData.VoiceFleetRoomVolume = volumeEnabled;
    if (roomDetail.getMember().getUserType() == 1) {
      ivMusic.setVisibility(View.VISIBLE);
    } else {
      ivMusic.setVisibility(View.GONE);
    }
    platformNotice = roomAgoraInfo.getPlatFormNotice();
    setPlatformNotice(platformNotice);
    mTvRoomName.setText(roomAgoraInfo.getRoomDesc());
    mTvRoomId.setText("房间ID:" + roomAgoraInfo.getChildRoomId());
    // Shows the lock float on every refresh. Its view callback binds the lock icon from the room's
    // lockUser value.
    showLockFloat();
    // The music float opens only when the button is visible and the user setting allows it.
    if (ivMusic != null && ivMusic.getVisibility() == View.VISIBLE && UserManager.isShowMusicFloat()) {
      showMusicFloat();
    }
  }

  /**
   * With more than one message, only the first message's text is replaced. With 0 or 1 messages, a
   * new notice of type -1 is inserted at index 0, so an empty list becomes [notice] and a one-item
   * list grows to two.
   */
  private void setPlatformNotice(String notice) {
    if (messages == null) return;
    if (messages.size() > 1) {
      messages.get(0).setText(notice);
    } else {
      messages.add(0, new VoiceChatRoomData(-1, notice));
    }
    // The whole local list is handed to the adapter before the null check below, so this needs
    // initChatList to have run.
    chatAdapter.addMessages(messages);
    if (chatAdapter != null) {
      chatAdapter.notifyItemChanged(messages.size() - 1);
    }
  }

  /**
   * While the adapter is still empty, the message is kept in the local list instead of being
   * shown. Once the adapter has items, it goes through the buffered UI-thread path.
   */
  private void addChatMessage(VoiceChatRoomData message) {
    if (chatAdapter == null) {
      return;
    }
    if (chatAdapter.getItemCount() < 1) {
      messages.add(message);
    } else {
      addChatMessageAsync(message);
    }
  }

  private void clearChat() {
    if (chatAdapter == null) {
      return;
    }
    chatAdapter.clearMessages();
  }

  /* -------------------- Rtm / 房间进入逻辑 -------------------- */
  private void initRtmAndJoin() {
    // Logs in to RTM with the token, and only after a successful login joins the channel. A failed
    // login shows the retry dialog.
    LogUtil.d("VoiceFleetRoomActivity", "initRtm  start ");
    RtmManager.initClient();
    RtmManager.login(tokenData.getRtmToken(), UserManager.getUserId(), new ResultCallback() {
      @Override
      public void onSuccess(Object param) {
        LogUtil.d("VoiceFleetRoomActivity", "initRtm  login onSuccess ");
        joinRoomOnUi();
      }

      @Override
      public void onFailure(ErrorInfo errorInfo) {

        LogUtil.i("VoiceFleetRoomActivity", "onJoinRoomError  errorCode: " + errorInfo.toString());
        onJoinRoomError();
      }
    });
    // Listener registration is posted to the UI thread straight away and does not wait for the
    // login result.
    runOnUiThread(VoiceGameRoomActivity.this::registerRtmCallbacks);
  }

  private void registerRtmCallbacks() {
    // Clears and re-adds the listener so that, after a fresh login, only this activity receives
    // channel messages.
    RtmManager.channelListeners.clear();
    RtmManager.addChannelListener(messageListener);
    RtmManager.roomItemClickHolder = integer -> {
      handleRtmStatusCode(integer);
    };
  }

  private void handleRtmStatusCode(Integer integer) {
    if (integer == 8) {
      runOnUiThread(this::showLoginElsewhereDialog);
    }
  }

  private void showLoginElsewhereDialog() {
    DialogHelper.showTipsPopup("提示", "您的账号在其他设备登录，当前设备已退出聊天室",
            "确定", "退出", new CommonTipsPopup.ActionListener() {
              @Override
              public void onOk() {
                stayInRoom = false;
                finish();
              }

              @Override
              public void onCancel() {
                stayInRoom = false;
                finish();
              }
            });
  }

  /**
   * Switches to the UI thread because the caller is the RTM join callback.
   */
  private void joinRtcAsync(VoiceTokenData tokenData) {
    runOnUiThread(() -> joinRtcChannel(tokenData));
  }

  /**
   * Joins the RTC team channel under the user's id and marks the room type as 2, the only type
   * that onClientRoleEvent accepts. It then registers the RTC listener and sets playback volume to
   * 100.
   */
  private void joinRtcChannel(VoiceTokenData tokenData) {
    // The seats are rebound and the cached wave views dropped before the new channel starts
    // sending volume callbacks.
    if (headAdapter != null) {
      VoiceChatRoomUserData.clearFleetImageViewHashMap();
      headAdapter.notifyDataSetChanged();
    }
    RtcManager.initEngine();
    RtcManager.joinTeamChannel(tokenData, tokenData.getChannelCode(), UserManager.getUserInfo().userId);
    VoiceChatRoomUserData.voiceRoomType = 2;

    LogUtil.i("VoiceFleetRoomActivity", "rtc join ");
    RtcManager.registerChannelListener(rtcListener);
    RtcManager.adjustPlaybackSignalVolume(100);
    inRoom = true;
    RtmManager.refreshWheatState();
    refreshRoomUI();
  }

  /**
   * Switches to the UI thread, since this can be reached from the RTM login callback.
   */
  private void joinRoomOnUi() {
    runOnUiThread(this::joinRtmChannel);
  }

  private void joinRtmChannel() {
    // An empty channel code joins nothing, and the loading cover set in initData stays visible.
    if (!TextUtils.isEmpty(tokenData.getChannelCode())) {
      RtmManager.joinChannel(tokenData.getChannelCode(), new ResultCallback() {
        @Override
        public void onSuccess(Object unused) {
          LogUtil.d("VoiceFleetRoomActivity", "rtm joinChannel onSuccess");
          joinRtcAsync(tokenData);
          requestJoinRoom();
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
          LogUtil.i("VoiceFleetRoomActivity", "rtm joinChannel onFailure errorInfo:" + errorInfo.toString());
          onJoinRoomError();
        }
      });
    }
  }

  /* -------------------- 房间UI刷新 -------------------- */
  private void refreshRoomUI() {
    // Recomputes isHost and onTheWheat by looking for the current user's id on any seat, where
    // seat 0 also means host. It then sets the mic icon and the take/leave-mic button from the
    // shared state. The alchemy config is requested even when the user is not in the room.
    LogUtil.i("VoiceFleetRoomActivity", "setRoomUI isInRoom： " + inRoom);
    if (inRoom) {
      VoiceChatRoomUserData.onTheWheat = false;
      isHost = false;
      for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
        VoiceHeadData voiceHeadData = VoiceChatRoomUserData.voiceHeadData.get(i);
        if (voiceHeadData.memberData != null && UserManager.getUserInfo() != null && TextUtils.equals(String.valueOf(voiceHeadData.memberData.getMemberId()), String.valueOf(UserManager.getUserInfo().userId))) {
          if (i == 0) {
            isHost = true;
          }
          VoiceChatRoomUserData.onTheWheat = true;
          break;
        }
      }
      bottomBar.mIvMikeState.setVisibility(VoiceChatRoomUserData.isShowWheat() ? View.VISIBLE : View.GONE);
      bottomBar.mIvMikeState.setImageResource(VoiceChatRoomUserData.openWheat() ? R.mipmap.icon_open_mike :
              R.mipmap.icon_off_mike);

      // The take/leave button is hidden only for a seated user on the room anchor seat. Otherwise
      // it reads "leave mic" when seated and "take mic" when not.
      if (VoiceChatRoomUserData.onTheWheat && VoiceChatRoomUserData.isRoomAnchorWheat()) {
        bottomBar.mTvUpperWheat.setVisibility(View.GONE);
      } else {
        bottomBar.mTvUpperWheat.setVisibility(View.VISIBLE);
        bottomBar.mTvUpperWheat.setText(VoiceChatRoomUserData.onTheWheat ? "下麦" : "上麦");
      }
    }
    requestAlchemyConf();
  }


  /**
   * Sends the game room id as chatRoomId in a JSON body. The reply fills alchemyRemindConf, which
   * onAlchemyRemindEvent reads.
   */
  private void requestAlchemyConf() {
    Map<String, Object> map = new HashMap<>();
    map.put("chatRoomId", childRoomId);
    AppServices.fileApi.getChatDetailExpand(AppServices.gson2.toJson(map),
            this::onAlchemyConfLoaded);
  }


  /**
   * May be called from any thread. The scroll is posted to the UI thread, and any exception is
   * only printed.
   */
  private void scrollChatToBottom() {
    try {
      runOnUiThread(this::scrollChatToBottomNow);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebinds the whole list, then places the last item at the top edge of the viewport and clears
   * the new-message flag.
   */
  private void scrollChatToBottomNow() {
    if (mRvChat == null) return;
    if (chatLayoutManager == null) return;
    if (chatAdapter == null) {
      return;
    }
    chatAdapter.notifyDataSetChanged();
    chatLayoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
    hasNewMessage = false;
  }

  private void updateNewMessageHint() {
    mBtnNewPoint.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
  }

  private void openUserCard(int memberId) {
    memberActionHelper.showMemberById(memberId);
  }


  /**
   * Public so other components can post a message from any thread. The work runs on the UI thread.
   */
  public void addChatMessageAsync(final VoiceChatRoomData msg) {
    runOnUiThread(() -> addChatMessageNow(msg));
  }

  private void addChatMessageNow(VoiceChatRoomData msg) {
    // Dropped once the activity is finishing or destroyed, or before the list exists, so late RTM
    // callbacks cannot touch dead views.
    if (isFinishing() || isDestroyed()) return;
    if (mRvChat == null || chatAdapter == null) return;
    if (msg == null) return;
    // A message goes straight in only when the user is at the bottom and the list is idle.
    // Otherwise it waits in pendingMessages, and the badge appears.
    if (atBottom && isChatIdle()) {
      hasNewMessage = false;
      chatAdapter.addMessage(msg);
      scrollChatToBottom();
    } else {
      pendingMessages.add(msg);
      hasNewMessage = true;
    }
    updateNewMessageHint();
  }

  /**
   * The batch form of addChatMessageAsync. onMessage uses it so one RTM batch produces one adapter
   * update.
   */
  public void postChatMessages(final SweetArrayList<VoiceChatRoomData> msgList) {
    runOnUiThread(() -> addChatMessages(msgList));
  }

  /**
   * Same rules as the single-message path. Empty batches are ignored, and a buffered batch is
   * appended in order.
   */
  private void addChatMessages(SweetArrayList<VoiceChatRoomData> msgList) {
    LogUtil.d("VoiceFleetRoomActivity", " isFinishing: " + isFinishing() + " isDestroyed: " + isDestroyed());
    if (isFinishing() || isDestroyed()) return;
    if (mRvChat == null || chatAdapter == null) return;
    if (CollectionUtils.isEmpty(msgList)) return;
    if (atBottom && isChatIdle()) {
      hasNewMessage = false;
      chatAdapter.addMessages(msgList);
      scrollChatToBottom();
    } else {
      pendingMessages.addAll(msgList);
      hasNewMessage = true;
    }
    updateNewMessageHint();
  }

  /**
   * Returns true only while the list is idle and not in a layout pass. Otherwise, or when atBottom
   * is false, messages are buffered.
   */
  private boolean isChatIdle() {
    if (mRvChat == null) return false;
    LogUtil.d("VoiceFleetRoomActivity", " scroll: " + mRvChat.getScrollState() + " computing: " + mRvChat.isComputingLayout());
    return mRvChat.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRvChat.isComputingLayout();
  }

  @Override
  public void sendGift(VoiceMemberData voiceMemberData) {
    if (giftListPopup != null) {
      giftListPopup.I();
    }
    giftListPopup = giftManager.showGiftListPopup(voiceMemberData, true);
  }

  @Override
  public void kickUser(int memberId, String nickname) {
    DialogHelper.showTipsPopup("温馨提示", "确认将" + nickname + "踢出房间吗？",
            "确认踢出", "取消", new CommonTipsPopup.ActionListener() {
              @Override
              public void onOk() {
                AppServices.httpApi.deleteChildMember(UserManager.getUserId(), String.valueOf(memberId), 1, String.valueOf(VoiceChatRoomUserData.fleetId), VoiceGameRoomActivity.this,
                        VoiceGameRoomActivity::onKickResult);
              }

              @Override
              public void onCancel() {

              }
            });
  }

  /**
   * Static, because it only reads the response. It toasts success or the server's message.
   */
  private static void onKickResult(ResponseData result) {
    if (result.success()) {
      ToastUtils.showShort("踢出房间成功");
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  @Override
  public void takeOffMic(int memberId, int camp, String nickname) {
    DialogHelper.showTipsPopup("温馨提示", "确认将" + nickname + "踢下麦吗？",
            "确认踢麦", "取消", new CommonTipsPopup.ActionListener() {
              @Override
              public void onOk() {
                AppServices.httpApi.manageChildMicDown(UserManager.getUserId(), String.valueOf(memberId), 1,
                        String.valueOf(VoiceChatRoomUserData.fleetId), camp,
                        VoiceGameRoomActivity.this, VoiceGameRoomActivity::onTakeOffResult);
              }

              @Override
              public void onCancel() {

              }
            });
  }

  private static void onTakeOffResult(ResponseData result) {
    if (result.success()) {
      ToastUtils.showShort("踢下麦成功");
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  @Override
  public void inviteToMic(int memberId) {
    AppServices.httpApi.inviteChildMicUp(UserManager.getUserId(), String.valueOf(memberId), 1,
            String.valueOf(VoiceChatRoomUserData.fleetId), VoiceGameRoomActivity::onInviteResult);
  }

  private static void onInviteResult(ResponseData result) {
    if (result.success()) {
      ToastUtils.showShort("邀请用户成功");
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  @Override
  public void reportUser(int memberId) {
    reportUser(3, memberId);
  }

  @Override
  public void muteUser(int memberId, String nickname) {
    DialogHelper.showTipsPopup("温馨提示", "确认将" + nickname + "禁言吗？",
            "确认禁言", "取消", new CommonTipsPopup.ActionListener() {
              @Override
              public void onOk() {
                AppServices.httpApi.banChildUser(UserManager.getUserId(), String.valueOf(memberId), 1,
                        String.valueOf(VoiceChatRoomUserData.fleetId), VoiceGameRoomActivity.this, VoiceGameRoomActivity::onMuteResult);
              }

              @Override
              public void onCancel() {

              }
            });
  }

  private static void onMuteResult(ResponseData result) {
    if (result.check()) {
      ToastUtils.showShort("禁言成功！");
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  /**
   * Seat type 3 opens the occupant's card. Type 4 opens the card if the seat is taken; otherwise
   * it requests a mic when the user has no seat, or toasts that they must leave their current seat
   * first. Other types are ignored.
   */
  public void onHeadItemClick(VoiceHeadData voiceHeadData) {
    if (voiceHeadData != null) {
      switch (voiceHeadData.type) {
        case 3:
          if (voiceHeadData.getMemberData() != null) {
            openUserCard(voiceHeadData.getMemberData().getMemberId());
          }
          break;
        case 4:
          if (voiceHeadData.getMemberData() != null) {
            openUserCard(voiceHeadData.getMemberData().getMemberId());
          } else {
            if (!VoiceChatRoomUserData.onTheWheat) {
              requestTakeMic();
            } else {
              // 已经在麦上了，不允许再点击空麦
              ToastUtils.showShort("需要先下麦才能上嘉宾麦位哦~");
            }
          }
          break;
      }
    }
  }

  @Override
  public void onPackageOpened(PackageBoxData gift, VoiceGiftDetailData giftData, int[] giftId) {
    // A null package or gift shows nothing. Otherwise the opened-box popup shows the gift image
    // and the returned gift ids.
    if (gift == null || gift.getGift() == null) return;
    new XPopup.Builder(VoiceGameRoomActivity.this).d(Boolean.FALSE).c(false).e(true).a(PopupAnimation.ScaleAlphaFromCenter).a(new OpenBoxPopup(this, gift.getGift().getGiftImg(), giftId)).i();
  }

  @Override
  public void onGiftSent(VoiceGiftDetailData result) {
    // Stored for the next gift message in which the current user is the sender. Gifts from other
    // users reset it to -1.
    namingState = result.getNaming();
  }

  @Override
  public void onBodyMessage(VoiceChatRoomMessage message, VoiceChatRoomMessage.BodyBean body) {
    LogUtil.i("VoiceFleetRoomActivity", "handlerRTMAction Mn:" + message.getMn());
    if (message == null) return;
    if (body == null) return;
    VoiceMemberData userEntity = body.getUser();//用户信息
    // Set only when a 10026 message carries the current user's uid; 20004 for that uid clears it.
    if (message.getMn() == 10026 && TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
      VoiceChatRoomUserData.forbiddenWords = true;
    }
    // A chat entry is built for every message, but only some cases add it to the list.
    VoiceChatRoomData voiceChatRoomData = new VoiceChatRoomData();
    voiceChatRoomData.setVisitor(body.getVisitor2());
    if (userEntity != null) {
      voiceChatRoomData.setUser(userEntity);
    }
    switch (message.getMn()) {
      // A 10018 message refreshes the user's game state and runs the full leave path.
      case 10018:
        gameHelper.refreshSelfState();
        leaveRoom();
        break;
      case 10024:
        // A gift from any other user sets namingState to -1. Only the current user's own gifts
        // keep the naming value chosen in onGiftSent.
        if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {//自己送的礼物不享受礼物特效
          namingState = -1;
        }
        showGiftAnimation(body.getUser(), body.getUid(), body.getGuid(),
                body.getReceiverName(), body.getGiftId(), body.getGiftName(), body.getGiftNum(),
                body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingState, true, null, body.getCharm());
        // Each gift message of this kind also refreshes the lock countdown from the lock time it
        // carries.
        updateLockCountdown(body.getLockTime());
        voiceChatRoomData.setMessageType(11);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        voiceChatRoomData.setIsNew(body.getIsNew());
        addChatMessageAsync(voiceChatRoomData);
        break;
      // Shows the mic invitation popup with the inviter's icon. Accepting sends both user ids to
      // the server.
      case 10034:
        showUpMicInvite(body.getFromUserId(), body.getToUserId(), body.getFromUserIcon());
        break;
      case 10037://锁房时间
        updateLockCountdown(body.getLockTime());
        break;
      // Forwards the body's check result to the lock-mic request for this room.
      case 10039:
        requestLockMicIndex(body.getCheckResult());
        break;
      case 10026:
        // Only the muted user sees the toast. The forbiddenWords flag was already set before the
        // switch.
        if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
          ToastUtils.showShort("您已经被禁言！");
        }
        break;
      // Like 10024, but the chat entry carries every gift field and uses message type 8.
      case 10027:
        if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {//自己送的礼物不享受礼物特效
          namingState = -1;
        }
        showGiftAnimation(body.getUser(), body.getUid(), body.getGuid(),
                body.getReceiverName(), body.getGiftId(), body.getGiftName(), body.getGiftNum(),
                body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingState, true, null, body.getCharm());
        voiceChatRoomData.setMessageType(8);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        voiceChatRoomData.setGiftId(body.getGiftId());
        voiceChatRoomData.setGiftName(body.getGiftName());
        voiceChatRoomData.setGiftIcon(body.getGiftIcon());
        voiceChatRoomData.setGiftNum(body.getGiftNum());
        voiceChatRoomData.setReceiverName(body.getReceiverName());
        voiceChatRoomData.setReceiverEaseUid(body.getReceiverEaseUid());
        voiceChatRoomData.setGuid(body.getGuid());
        voiceChatRoomData.setUid(body.getUid());
        voiceChatRoomData.setCharm(body.getCharm());
        voiceChatRoomData.setBoxIcon(body.getBoxIcon());
        voiceChatRoomData.setBoxNum(body.getBoxNum());
        voiceChatRoomData.setGiftType(body.getGiftType());
        addChatMessageAsync(voiceChatRoomData);
        break;
      case 10029:
        // The banner shows only in the foreground and while this activity is open.
        if (!inBackground && GlobalApplication.isOpenActivity(VoiceGameRoomActivity.class)) {
          topFloating.show(body);
        }
        break;
      case 10030:
        // A guid of -1 skips this message entirely. The count comes from getNum, and no chat entry
        // is added.
        if (body.getGuid() == -1) {
          return;
        }
        if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {//自己送的礼物不享受礼物特效
          namingState = -1;
        }
        showGiftAnimation(body.getUser(), body.getUid(), body.getGuid(),
                body.getReceiverName(), body.getGiftId(), body.getGiftName(), body.getNum(),
                body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingState, true, null, body.getCharm());
        break;
      case 20001://聊天
        // In the game identified by this third id, a user whose player state is 1 and whose
        // isDeath check is true gets no chat text. The same check blocks images below and the chat
        // input in onClick.
        if (roomDetail != null && "1472142747708284929".equals(roomDetail.getRoom().getGameConfInfo().getThirdId()) && gameHelper.getPlayerState(UserManager.getUserId()) == 1 && gameHelper.isDeath()) {
          return;
        }
        voiceChatRoomData.setMessageType(3);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        voiceChatRoomData.setText(body.getMsg());
        voiceChatRoomData.setMsgId(body.getMsgId());
        addChatMessageAsync(voiceChatRoomData);
        break;
      case 20002://图片消息
        if (roomDetail != null && "1472142747708284929".equals(roomDetail.getRoom().getGameConfInfo().getThirdId()) && gameHelper.getPlayerState(UserManager.getUserId()) == 1 && gameHelper.isDeath()) {
          return;
        }
        voiceChatRoomData.setMessageType(4);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        voiceChatRoomData.setImgUrl(body.getMsg());
        voiceChatRoomData.setMsgId(body.getMsgId());
        addChatMessageAsync(voiceChatRoomData);
        break;
      case 20004:
        // Only the unmuted user clears forbiddenWords. The roomDetail flag checked in onClick is
        // not changed here.
        if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
          VoiceChatRoomUserData.forbiddenWords = false;
          ToastUtils.showShort("您已经被解除禁言！");
        }
        break;
      case 20005:// 撤回
        try {
          body.getMsgId();
          // Marks the first adapter message whose id matches withdrawMsgId as recalled. Exceptions
          // are printed and swallowed.
          String withdrawMsgId = body.getWithdrawMsgId();
          if (chatAdapter.getMessages() == null || chatAdapter.getMessages().size() <= 0)
            return;
          for (int i = 0; i < chatAdapter.getMessages().size(); i++) {
            if (chatAdapter.getMessages().get(i) != null
                    && chatAdapter.getMessages().get(i).getMsgId() != null
                    && chatAdapter.getMessages().get(i).getMsgId().equals(withdrawMsgId)) {
              chatAdapter.markRecalled(i);
              break;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 10001://用户进入
        // The entry animation runs only in the foreground. The chat entry goes through
        // addChatMessage, so it lands in the local list while the adapter is still empty.
        if (!inBackground && GlobalApplication.isOpenActivity(VoiceGameRoomActivity.class)) {
          approachAnim.startApproach(body, svgaParser);
        }
        if (headAdapter != null) {
          headAdapter.notifyDataSetChanged();
        }
        voiceChatRoomData.setMessageType(1);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        addChatMessage(voiceChatRoomData);
        refreshRoomUI();
        break;
      case 10002:
        // Only messages with roomFlag 1 refresh the seats; others return early.
        if (message.getBody().getRoomFlag() != 1) {
          return;
        }
        if (headAdapter != null) {
          headAdapter.notifyDataSetChanged();
        }
        refreshRoomUI();
        break;
      case 10003:
      // A seat change for anyone clears the wave views, rebinds the seats and adds a type 5 entry.
      case 10005:
        if (headAdapter != null) {
          VoiceChatRoomUserData.clearFleetImageViewHashMap();
          headAdapter.notifyDataSetChanged();
        }
        refreshRoomUI();
        voiceChatRoomData.setMessageType(5);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        addChatMessageAsync(voiceChatRoomData);
        //判断当前的uid是不是自己，是自己才进行操作房间状态
        if (body.getUid().intValue() == UserManager.getUserInfo().userId) {
          // When the change concerns the current user, the user joins the game, and their seat's
          // ready status is copied from the game's player state.
          gameHelper.joinGame();
          for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
            if (VoiceChatRoomUserData.voiceHeadData.get(i).getMemberData() != null) {
              if (String.valueOf(body.getUid()).equals("" + VoiceChatRoomUserData.voiceHeadData.get(i).getMemberData().getMemberId())) {
                VoiceChatRoomUserData.voiceHeadData.get(i).getMemberData().setReadyStatus(gameHelper.getPlayerState(String.valueOf(VoiceChatRoomUserData.voiceHeadData.get(i).getMemberData().getMemberId())));
                headAdapter.notifyDataSetChanged();
                break;
              }
            }
          }
        }
        break;
      case 10006:
      // Seat departures add a type 6 entry. The game self state is refreshed only when the current
      // user is the one leaving.
      case 10007:
        if (headAdapter != null) {
          LogUtil.i("VoiceFleetRoomActivity", "10007 roomMicAdapter.notifyDataSetChanged");
          VoiceChatRoomUserData.clearFleetImageViewHashMap();
          headAdapter.notifyDataSetChanged();
        }
        refreshRoomUI();
        voiceChatRoomData.setMessageType(6);
        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
        addChatMessageAsync(voiceChatRoomData);
        if (body.getUid().intValue() == UserManager.getUserInfo().userId) {
          gameHelper.refreshSelfState();
        }
        break;
      case 10008:
        LogUtil.i("VoiceFleetRoomActivity", " body.getUid():" + body.getUid());
        // When the current user is removed, the shared state is reset and the page exits to the
        // parent room. For anyone else, only the seats rebind.
        if (body.getUid().intValue() == UserManager.getUserInfo().userId) {
          stayInRoom = false;
          VoiceChatRoomUserData.reSet();
          exitRoomPage();
          gameHelper.refreshSelfState();
        } else {
          if (headAdapter != null) {
            VoiceChatRoomUserData.clearFleetImageViewHashMap();
            headAdapter.notifyDataSetChanged();
          }
        }
        refreshRoomUI();
        break;
      default:
        break;
    }
  }

  @Override
  public void onMessage(VoiceChatRoomMessage message) {
    // Handles multi-body messages. 10045 is the only code processed, and any exception is printed
    // and swallowed.
    try {
      if (message == null) return;
      if (CollectionUtils.isEmpty(message.getBodys())) return;
      List<VoiceChatRoomMessage.BodyBean> bodyList = message.getBodys();
      switch (message.getMn()) {

        case 10045://批量礼物
          SweetArrayList<VoiceChatRoomData> vcrds = new SweetArrayList<>();
          for (VoiceChatRoomMessage.BodyBean body : bodyList) {
            VoiceChatRoomData voiceChatRoomData8 = new VoiceChatRoomData();
            voiceChatRoomData8.setVisitor(body.getVisitor2());
            voiceChatRoomData8.setUser(body.getUser());
            // Bodies with a guid of -1 become type 10 entries with no animation. Others become
            // type 9 and animate, with the naming value taken from the body when the sender is the
            // current user.
            if (body.getGuid() != -1) {

              if (String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
                // Unlike the single-gift cases, the naming value here comes from the message body
                // rather than from onGiftSent.
                namingState = body.getNaming();
              } else {
                namingState = -1;
              }

              voiceChatRoomData8.setMessageType(9);
              showGiftAnimation(body.getUser(), body.getUid(), body.getGuid(),
                      body.getReceiverName(), body.getGiftId(), body.getGiftName(), body.getGiftNum(),
                      body.getGiftIcon(), body.getGiftGif(), body.getGiftType(), namingState, true, body.getGiftExtraData(), body.getCharm());
            } else {
              voiceChatRoomData8.setMessageType(10);
            }
            voiceChatRoomData8.setGiftId(body.getGiftId());
            voiceChatRoomData8.setGiftName(body.getGiftName());
            voiceChatRoomData8.setGiftIcon(body.getGiftIcon());
            voiceChatRoomData8.setGiftNum(body.getGiftNum());
            voiceChatRoomData8.setRoomFlag(body.getRoomFlag());
            voiceChatRoomData8.setReceiverName(body.getReceiverName());
            voiceChatRoomData8.setReceiverEaseUid(body.getReceiverEaseUid());
            voiceChatRoomData8.setGuid(body.getGuid());
            voiceChatRoomData8.setUid(body.getUid());
            voiceChatRoomData8.setCharm(body.getCharm());
            voiceChatRoomData8.setBoxIcon(body.getBoxIcon());
            voiceChatRoomData8.setBoxNum(body.getBoxNum());
            voiceChatRoomData8.setGiftType(body.getGiftType());
            vcrds.add(voiceChatRoomData8);
          }
          // Every body in the batch is posted together, so the list updates once per RTM message.
          postChatMessages(vcrds);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showUpMicInvite(String fromUserId, String toUserId, String fromUserIcon) {
    // Accepting sends both ids to the server for this fleet room. Declining only records a
    // refuse_mic point.
    new XPopup.Builder(VoiceGameRoomActivity.this).d(Boolean.TRUE).e(true).a(new VoiceUserUpMicPopup(this, fromUserIcon, new VoiceUserUpMicPopup.UpMicListener() {
      @Override
      public void onConfirm() {
        AppServices.httpApi.acceptChildInviteMicUp(fromUserId, toUserId, 1, String.valueOf(VoiceChatRoomUserData.fleetId), VoiceGameRoomActivity::onAcceptResult);
      }

      @Override
      public void onCancel() {
        reportBuryingPoint("refuse_mic");
      }
    })).i();
  }

  private static void onAcceptResult(ResponseData result) {
    if (result.success()) {
      ToastUtils.showShort("您已同意上麦邀请");
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  private void showGiftAnimation(VoiceMemberData voiceMemberData, int uid, int receiverId,
                                 String receiverName, int giftId, String giftName, int giftNum, String giftIcon,
                                 String gif, int giftType, int naming, boolean isGift, List<VoiceGiftExtraData> giftExtraDataList, int charm) {
    // Nothing animates while the app is in the background. giftBar calls back with GiftManagerData
    // when the naming popup should open for the receiver.
    if (inBackground) return;
    giftBar.showGiftSvga(voiceMemberData, charm, isGift, giftExtraDataList,
            uid, receiverId, receiverName, giftId,
            giftName, giftNum, giftIcon, gif, giftType, naming, data -> showNamingFromGift(receiverId, data));
  }


  private void showNamingFromGift(int receiverId, GiftManagerData data) {
    // Passes on the gift id and the receiver nickname that the gift manager resolved.
    showNamingPopup(receiverId, data.giftId, data.finalGetNickName);
  }

  private void showNamingPopup(int receiverId, int giftId, String toNick) {
    // Any open gift list popup is passed through I() before the naming popup is built. The naming
    // popup receives the receiver id as a Long.
    if (giftListPopup != null) {
      giftListPopup.I();
    }
    new XPopup.Builder(this)
            .d(false)
            .b(Boolean.FALSE)
            .a(Boolean.FALSE)
            .e(true)
            .a(PopupAnimation.ScaleAlphaFromCenter)
            .a(new NamingPopup(this, Long.valueOf(receiverId), giftId, toNick))
            .i();
  }


  private void playAcousticWave(SVGAImageView svgaImageView) {
    // Skips null views and views still playing, so one long speech does not restart the wave on
    // every volume callback.
    if (svgaImageView == null) {
      return;
    }
    if (svgaImageView.isAnimating()) return;
    LogUtil.i("VoiceFleetRoomActivity", "setAcousticWave");
    // Posted to the UI thread, because the caller is the RTC volume callback.
    runOnUiThread(() -> loadAcousticWave(svgaImageView));
  }

  /**
   * A cache hit plays the wave once from frame 0. A miss decodes the asset first, then caches the
   * entity under the same asset name and plays it.
   */
  private void loadAcousticWave(SVGAImageView anim) {
    if (svgaCache.containsKey("shengbo_white.svga")) {
      anim.setLoops(1);
      anim.setVideoItem(svgaCache.get("shengbo_white.svga"));
      anim.stepToFrame(0, true);
      return;
    }
    svgaParser.decodeFromAssets("shengbo_white.svga", new SVGAParser.ParseCompletion() {
      @Override
      public void a(SVGAVideoEntity videoEntity) {
        LogUtil.i("VoiceFleetRoomActivity", "setAcousticWave decodeFromAssets onComplete " + videoEntity.b());
        if (!svgaCache.containsKey(videoEntity)) {
          svgaCache.put("shengbo_white.svga", videoEntity);
        }
        anim.setLoops(1);
        anim.setVideoItem(videoEntity);
        anim.stepToFrame(0, true);
      }

      @Override
      public void a() {
        LogUtil.i("VoiceFleetRoomActivity", "setAcousticWave decodeFromAssets onError ");
      }
    }, null);
  }

  private void onJoinRoomError() {
    // Every join failure, whether RTM login, RTM join, RTC error or a failed detail request, ends
    // in this dialog. Both of its buttons leave the room.
    runOnUiThread(() -> showRetryDialog());
  }

  private void showRetryDialog() {
    DialogHelper.showTipsPopup("提示", "加入房间，请稍后重试一下", "确定", "退出", new CommonTipsPopup.ActionListener() {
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

  private void leaveRoom() {
    // Listeners are removed first so no callbacks arrive during teardown. The mic is closed on the
    // server, both channels are left, the shared state is reset and the chat is cleared before
    // exitRoomPage routes away.
    LogUtil.i("VoiceFleetRoomActivity", "leaveRoom");
    stayInRoom = false;
    RtcManager.unregisterChannelListener(rtcListener);
    RtmManager.removeChannelListener(messageListener);
    AppServices.httpApi.closeChildMic(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.fleetId),
            1, VoiceGameRoomActivity.this::onLeaveResult);
    RtcManager.leaveChannel();
    VoiceChatRoomUserData.breakTeamRoom();
    VoiceChatRoomUserData.reSet();
    RtmManager.leaveChannel();
    clearChat();
    // Zeroing roomId here means exitRoomPage passes "1" unless chatRoomId is also 0. For example,
    // with chatRoomId 88, the comparison is 0 == 88, which is false, so "1" is passed.
    VoiceChatRoomUserData.fleetRoomId = 0;
    VoiceChatRoomUserData.roomId = 0;
    exitRoomPage();
  }

  private void onLeaveResult(ResponseData result) {
    // Only response code 0 refreshes the player's game state.
    if (result.code == 0) {
      gameHelper.refreshSelfState();
    }
  }

  private void exitRoomPage() {
    // Stops the stay timer, which saves a final duration, then repeats the channel teardown. It
    // removes the lock float, opens the parent voice chat room and finishes this screen.
    try {
      stopGoinRoomTimer();
      RtcManager.unregisterChannelListener(rtcListener);
      RtmManager.removeChannelListener(messageListener);
      RtcManager.leaveChannel();
      VoiceChatRoomUserData.breakTeamRoom();
      VoiceChatRoomUserData.reSet();
      RtmManager.leaveChannel();
      clearChat();
      VoiceChatRoomUserData.isFromFleet = true;
      EasyFloat.d("game_lock_room_float");
      // "0" when the shared roomId still equals this room's parent and "1" otherwise. The string
      // is then parsed back to an int for the router.
      String roomId = VoiceChatRoomUserData.roomId == chatRoomId ? "0" : "1";
      AppServices.activityRouter.openVoiceChatRoom("VoiceGameRoomActivity", chatRoomId, Integer.parseInt(roomId)).start(VoiceGameRoomActivity.this);
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showMoreMenu() {
    // The more menu anchors to its button. Report uses source type 1 with the room id, and share
    // requests content with share type 4.
    new XPopup.Builder(this).a(PopupAnimation.TranslateFromTop).a(ivRoomMore).e(true).a(new VoiceRoomMorePopup(this, false, false, volumeEnabled, new VoiceRoomMorePopup.MorePopupListener() {
      @Override
      public void onReport() {
        reportUser(1, childRoomId);
      }

      @Override
      public void onReturnRoom() {
        leaveRoom();
      }

      @Override
      public void onShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("objId", childRoomId);
        map.put("shareType", 4);
        map.put("userId", UserManager.getUserInfo().userId);
        AppServices.fileApi.shareContent(AppServices.gson2.toJson(map), this::onShareResult);
      }

      private void onShareResult(ResponseData result) {
        if (result.check()) {
          ShareData shareData = (ShareData) result.data;
          // The share dialog is shown in whichever activity is currently the latest one, cast to
          // FragmentActivity.
          shareDialog = ShareDialogFragment.newInstance(new ShareBean(shareData.getShareUrl(), shareData.getShareTitle(), shareData.getShareText(),
                  shareData.getShareImage(), 0), "share_voice_room");

          shareDialog.showIn((FragmentActivity) GlobalApplication.getLatestActivity(), "VoiceFleetRoomActivity");
        }
      }

      @Override
      public void onFollow() {

      }

      @Override
      public void onVolume() {//音量
        // The first press silences both playback and music mixing. The second restores both to the
        // shared music volume, for example 80 for each.
        if (!volumeEnabled) {
          RtcManager.adjustPlaybackSignalVolume(0);
          RtcManager.adjustAudioMixingVolume(0);
          VoiceChatRoomUserData.VoiceFleetRoomVolume = true;
          volumeEnabled = true;
        } else {
          VoiceChatRoomUserData.VoiceFleetRoomVolume = false;
          volumeEnabled = false;
          int musicVolume = VoiceChatRoomUserData.musicVolume;
          RtcManager.adjustPlaybackSignalVolume(musicVolume);
          RtcManager.adjustAudioMixingVolume(musicVolume);
        }
      }
    })).i();
  }

  //举报
  private void reportUser(int sourceType, int objId) {
    // Sends the chosen report reason with the reporter, the target id and the source type as JSON.
    // Success or failure is only shown as a toast.
    new XPopup.Builder(this).e(true).a(new ReportPopup(this, reportData -> {
      Map<String, Object> map = new HashMap<>();
      map.put("userId", UserManager.getUserId());
      map.put("objId", objId);
      map.put("opinion", reportData.getReportName());
      map.put("sourceType", sourceType);
      AppServices.fileApi.complainCm(AppServices.gson2.toJson(map), response -> {
        if (response.success()) {
          ToastUtils.showShort("举报成功");
        } else {
          ToastUtils.showShort("举报失败，请重试");
        }
      });
    })).i();
  }

  private void leaveMicPosition(int oldPosition) {
    // Leaves the seat at the given index in the current fleet room. The result is ignored, so seat
    // changes arrive through RTM.
    AppServices.httpApi.downChildMic(UserManager.getUserId(), 1, String.valueOf(VoiceChatRoomUserData.fleetId), oldPosition, this, VoiceGameRoomActivity::onNoopResult);
  }

  private void requestTakeMic() {
    // Failures are shown as a toast. A successful seat change arrives later as an RTM seat
    // message.
    AppServices.httpApi.applyChildMicUp(UserManager.getUserId(), 1, String.valueOf(VoiceChatRoomUserData.fleetId), this, VoiceGameRoomActivity::onTakeMicResult);
  }

  private static void onTakeMicResult(ResponseData result) {
    if (!result.success()) {
      ToastUtils.showShort(result.msg);
    }
  }

  @OnClick({R.id.iv_back, R.id.iv_gift, R.id.rl_menu, R.id.iv_mike_state, R.id.iv_queue, R.id.ll_input_chat,
          R.id.iv_room_more, R.id.tv_upper_wheat, R.id.iv_music, R.id.iv_message, R.id.btn_new_message_point})
  public void onClick(View v) {
    // Repeated taps on the same view within the fast-click window are dropped.
    if (ClickUtils.isViewFastClick(v)) return;

    switch (v.getId()) {
      case R.id.btn_new_message_point:
        // The badge scrolls to the newest message after flushing the buffered messages.
        flushPendingMessages(true);
        updateNewMessageHint();
        break;
      case R.id.iv_back:
        exitRoomPage();
        break;
      case R.id.iv_gift:
        sendGift((VoiceMemberData) null);
        break;
      case R.id.iv_message:
        // The messaging login is retried when the app is disconnected, before the private chat
        // popup opens.
        if (GlobalApplication.isDisconnected) {
          EmUtils.login();
        }
        if (singleChatPopup == null) {
          // The popup is built once and reused on each open.
          singleChatPopup = (SingleChatPopup) new XPopup.Builder(this).a(true).f(true).a(new SingleChatPopup(this));
        }
        singleChatPopup.i();
        break;
      case R.id.iv_mike_state:
        checkMicPermission();
        break;
      case R.id.iv_music:
        AppServices.activityRouter.openVoiceMusic().start(VoiceGameRoomActivity.this);
        // Opening the music page removes the floating music player.
        EasyFloat.d("game_music_float");
        break;
      case R.id.iv_queue:
        gameHelper.refreshSelfState();
        leaveRoom();
        break;
      case R.id.iv_room_more:
        showMoreMenu();
        break;
      case R.id.ll_input_chat:
        // Chat is blocked until detail loads, for a player whose isDeath check is true in the
        // special game, and when the user is muted by either room detail or RTM.
        if (roomDetail == null) return;
        if ("1472142747708284929".equals(roomDetail.getRoom().getGameConfInfo().getThirdId()) && gameHelper.getPlayerState(UserManager.getUserId()) == 1 && gameHelper.isDeath()) {
          ToastUtils.showShort("请专心游戏");
          return;
        }
        if (roomDetail.getForbiddenWords() || VoiceChatRoomUserData.forbiddenWords) {
          ToastUtils.showShort("您已被禁言！");
        } else {
          if (inputPopup == null) {
            // The input popup is created once with this page and room id.
            inputPopup = bottomBar.createInputPopup("VoiceGameRoomActivity", sourcePage, String.valueOf(childRoomId), 1);
          }
          // When RTM has marked emojis as added, the popup reloads its emotion images once and the
          // flag is reset.
          if (RtmManager.emojiAdded) {
            RtmManager.emojiAdded = false;
            inputPopup.refreshEmotionImg();
          }
          inputPopup.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
          // The keyboard opens 200 ms later, after the popup has been placed.
          v.postDelayed(() -> showChatInputKeyboard(), 200);
        }
        break;
      case R.id.rl_menu:
        UserManager.setMenuClicked(true);
        showMenuPopup();
        break;
      case R.id.tv_upper_wheat:
        onUpperWheatClick();


        break;
    }
  }

  private void showChatInputKeyboard() {
    if (inputPopup != null) {
      inputPopup.showKeyboard();
    }
  }

  private void showMenuPopup() {
    if (roomDetail == null) return;
    // The task item's visibility depends on showAnchorTaskFlg being 1.
    new XPopup.Builder(this).e(true).a(new VoiceMenuPopup(this, roomDetail.getShowAnchorTaskFlg() == 1, 0, data -> {
      onMenuItemSelected(data);
    })).i();
  }

  private void onMenuItemSelected(VoiceMenuData data) {
    // Items are matched by their displayed text: "daily tasks" opens the task popup, and "gift
    // effects" sets showAnimationSvga to the opposite of the item's isShowSvga.
    if (TextUtils.equals("每日任务", data.getDesc())) {
      showTaskPopup();
    } else if (TextUtils.equals("礼物特效", data.getDesc())) {
      VoiceChatRoomUserData.showAnimationSvga = !data.isShowSvga();
    }
  }

  private void showTaskPopup() {
    new XPopup.Builder(this).e(true).a(false).a(new VoiceTaskPopup(this, childRoomId, () -> openTaskPage())).i();
  }

  private void openTaskPage() {
    AppServices.activityRouter
            .openWebView("", AgreementUrls.getTaskUrl()).
            start(this);
  }

  private void flushPendingMessages(boolean autoScroll) {
    // Moves every buffered message into the adapter in arrival order. It scrolls only when asked,
    // because the scroll listener calls it when the list is already at the bottom.
    if (!CollectionUtils.isEmpty(pendingMessages)) {
      chatAdapter.addMessages(pendingMessages);
      pendingMessages.clear();
    }
    if (autoScroll) {
      scrollChatToBottom();
    }
  }

  /**
   * 检查麦克风权限
   */
  private void checkMicPermission() {
    // Branches on r.a with RECORD_AUDIO. On the other branch, the callback's first method toggles
    // only when all is true, and its second shows a toast that speaking needs recording
    // permission.
    if (r.a(activityContext, Manifest.permission.RECORD_AUDIO)) {
      toggleMicState();
    } else {
      // 申请麦克风权限
      r.a(activityContext).a(Manifest.permission.RECORD_AUDIO).a(new com.b.a.c() {
        @Override
        public void a(List<String> permissions, boolean all) {
          if (all) {
            toggleMicState();
          }
        }

        @Override
        public void b(List<String> permissions, boolean never) {
          ToastUtils.showShort("说话需要录音权限");
        }
      });
    }
  }

  /**
   * 切换麦克风状态
   */
  private void toggleMicState() {
    // In the special game, a toggle is refused while the game state is non-zero,
    // microphoneLiveData has not granted permission and isOffWheat is false. The first check also
    // requires that the user is not a game player.
    if (roomDetail == null) {
      return;
    }
    if ("1472142747708284929".equals(roomDetail.getRoom().getGameConfInfo().getThirdId())) {
      if (!gameHelper.isPlayerIn(Long.valueOf(UserManager.getUserId())) && gameHelper.getGameState() != 0 && !micPermitted && !VoiceChatRoomUserData.isOffWheat) {
        ToastUtils.showShort("观战中不可以发言哦~");
        return;
      }

      if (gameHelper.getGameState() != 0 && !micPermitted && !VoiceChatRoomUserData.isOffWheat) {
        ToastUtils.showShort("还未轮到您发言哦~");
        return;
      }
    }


    // Flips isOffWheat, then starts or stops the open-mic timer based on openWheat(). Stopping
    // also saves the speak count and resets it.
    VoiceChatRoomUserData.isOffWheat = !VoiceChatRoomUserData.isOffWheat;
    if (VoiceChatRoomUserData.openWheat()) {
      micOpenTimeId = UUID.randomUUID().toString();
      micOpenStartTime = System.currentTimeMillis() / 1000;
      scheduleTask(micOpenTimeTask);
      micOpenTimeFuture = scheduledTask;
    } else {
      stopMicOpenTimer();
      reportMicSpeak();
      micSpeakCount = 0;
    }
    // The client role changes only when the shared broadcaster flag is false: role 1 when the user
    // is on a room seat, 2 otherwise.
    if (!VoiceChatRoomUserData.agoraRoleBroadcaster) {
      if (VoiceChatRoomUserData.isUserOnRoomWheat()) {
        RtcManager.setClientRole(1);
      } else {
        RtcManager.setClientRole(2);
      }
    }
    // Passes openWheat() to the RTC mute call, then sets the mic icon from the same value.
    RtcManager.muteLocalAudio(VoiceChatRoomUserData.openWheat());
    bottomBar.mIvMikeState.setImageResource(VoiceChatRoomUserData.openWheat() ? R.mipmap.icon_open_mike : R.mipmap.icon_off_mike);
  }

  private void requestLockMicIndex(int i) {
    // Sends the room id and the check result from RTM message 10039. The reply is not used.
    AppServices.httpApi.lockMic(String.valueOf(childRoomId), i, VoiceGameRoomActivity::onLockMicResult);
  }

  private static void onLockMicResult(ResponseData result) {
    result.success();
  }

  private void updateLockCountdownRoom(LockRoomGiftData data) {
    // A null selection shows a network-error toast. A room already marked as locked ignores the
    // request, and a gift id of 0 or less shows a toast.
    if (data == null) {
      ToastUtils.showShort("网络异常，请刷新再尝试");
      return;
    }
    if (VoiceChatRoomUserData.isFleetVipRoom) {
      return;
    }
    if (data.getGiftId() > 0) {
      AppServices.httpApi.lockGift(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.fleetId), data.getGiftId(), 1, VoiceGameRoomActivity::onGiftUnlockResult);
    } else {
      ToastUtils.showShort("礼物id不对");
    }
  }

  private static void onGiftUnlockResult(ResponseData result) {
    // A successful gift lock marks the room as locked. The countdown itself arrives later through
    // RTM.
    if (result.success()) {
      VoiceChatRoomUserData.isFleetVipRoom = true;
    } else {
      ToastUtils.showShort(result.msg);
    }
  }

  private void updateLockFloat(Long countdown, boolean isLocked) {
    try {
      // The float may not exist yet, in which case the update is skipped.
      View floatingView = EasyFloat.c("game_lock_room_float");
      if (floatingView == null) {
        return;
      }
      ImageView iv = floatingView.findViewById(R.id.iv_lock_room);
      CountdownView cv = floatingView.findViewById(R.id.tv_lock_countdown);
      TextView txt = floatingView.findViewById(R.id.tv_lock_status);

      if (isLocked) {
        cv.setVisibility(View.VISIBLE);
        txt.setVisibility(View.GONE);
        // A running countdown is stopped before restarting with the new value. Seconds become
        // milliseconds, so 90 becomes 90000.
        if (cv.getRemainTime() > 0) {
          cv.stop();
        }
        cv.start(countdown * 1000);
        iv.setImageResource(R.mipmap.ic_lock_room);
        // The shared locked flag follows the float state: true while counting down and false once
        // it shows as unlocked.
        VoiceChatRoomUserData.isFleetVipRoom = true;
      } else {
        iv.setImageResource(R.mipmap.ic_un_lock_room);
        txt.setVisibility(View.VISIBLE);
        cv.setVisibility(View.GONE);
        VoiceChatRoomUserData.isFleetVipRoom = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onUpperWheatClick() {
    // A seated user leaves their current seat. A user without a seat goes through the
    // recording-permission check before a seat is requested.
    if (VoiceChatRoomUserData.onTheWheat) {
      leaveMicPosition(VoiceChatRoomUserData.publisherPositionIndex);
    } else {
      if (r.a(activityContext, Manifest.permission.RECORD_AUDIO)) {
        applyForMic();
      } else {
        r.a(activityContext).a(Manifest.permission.RECORD_AUDIO).a(new com.b.a.c() {
          @Override
          public void a(List<String> permissions, boolean all) {
            if (all) {
              applyForMic();
            }
          }

          @Override
          public void b(List<String> permissions, boolean never) {
            ToastUtils.showShort("上麦需要录音权限");
          }
        });
      }
    }
  }

  private void applyForMic() {
    // A request goes out only when at least one seat has no member. For example, with 6 seats all
    // filled, the user gets the no-seats toast.
    for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
      if (voiceHeadData != null && voiceHeadData.getMemberData() == null) {
        requestTakeMic();
        return;
      }
    }
    ToastUtils.showShort("没有麦位了！");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Returning to the foreground enables the animations again and refreshes the unread count on
    // the bottom bar.
    inBackground = false;
    if (EasyFloat.b("fleet_float")) {
      EasyFloat.a("fleet_float");
    }
    VoiceBottomBar bar = this.bottomBar;
    if (bar != null) {
      bar.refreshUnreadCount();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Listener cleanup runs only when the activity is finishing, not on every pause.
    releaseOnFinish();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (topFloating != null) topFloating.hide();
  }

  @Override
  protected void onDestroy() {
    // Releases gift animations, closes the private chat popup, stops every timer with its final
    // report, shuts down the scheduler and saves the speak count.
    super.onDestroy();
    if (giftBar != null) {
      giftBar.release();
    }
    dismissSingleChat();
    if (micTimeFuture != null) stopMicTimer();
    if (micOpenTimeFuture != null) stopMicOpenTimer();
    stopGoinRoomTimer();
    shutdownScheduler();
    reportMicSpeak();
    micSpeakCount = 0;
  }

  private void dismissSingleChat() {
    try {
      if (singleChatPopup != null && singleChatPopup.K()) {
        singleChatPopup.I();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void releaseOnFinish() {
    // Clears the RTM status callback and both channel listeners, then drops the references so the
    // activity is no longer reachable from the managers.
    if (isFinishing()) {
      if (topFloating != null) {
        topFloating.hide();
      }
      RtmManager.roomItemClickHolder = null;
      RtmManager.removeChannelListener(messageListener);
      RtcManager.unregisterChannelListener(rtcListener);
      messageListener = null;
      rtcListener = null;
    }
  }

  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    // Marks the app as in the background and clears the gift containers so no animation keeps
    // running off screen.
    inBackground = true;

    if (giftBar != null) {
      giftBar.release();
      if (mFrameLayout != null) mFrameLayout.removeAllViews();
      if (flAllRoomLayout != null) flAllRoomLayout.removeAllViews();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key runs exitRoomPage and then still reaches the superclass handler.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exitRoomPage();
    }
    return super.onKeyDown(keyCode, event);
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
    return null;
  }

  @Event(runOn = ThreadType.MAIN)
  void onShowMusicEvent(ShowMusicEvent event) {
    // The music float is shown only if it is not already showing; it is removed once the button or
    // the setting no longer allows it.
    if (ivMusic != null && ivMusic.getVisibility() == View.VISIBLE && UserManager.isShowMusicFloat()) {
      if (!EasyFloat.b("game_music_float")) {
        showMusicFloat();
      }
    } else {
      EasyFloat.d("game_music_float");
    }
  }

  private void showMusicFloat() {
    try {
      // Nothing is shown with an empty play queue. The float sits 60 dp above the bottom centre of
      // this activity only.
      if (AudioController.getInstance().getQueue().size() < 1) return;
      EasyFloat.a(activityContext)
              .a(ShowPattern.CURRENT_ACTIVITY)
              .a(SidePattern.RESULT_HORIZONTAL)
              .a(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, -DensityUtil2.dp2px(VoiceGameRoomActivity.this, 60.0F))
              .a(5)
              .a("game_music_float")
              .a(R.layout.voice_music_float_view, VoiceGameRoomActivity::setMusicFloatLayout)
              .a(true)
              .a(new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {
                @Override
                public void a(boolean isCreated, String result, View view) {
                  bindMusicFloatView(view);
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

                @Override
                public void a() {

                }
              })
              .a();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void setMusicFloatLayout(View view) {
    LogUtil.d("Music", "setLayout");
  }

  private void bindMusicFloatView(View view) {
    // Fills in the current track and sets the play/pause icon from the controller state: the play
    // icon while started or resumed, the pause icon otherwise. It then wires the three buttons.
    if (view == null) return;
    try {
      LogUtil.d("Music", "createdResult show");
      ImageView audioPlayer = view.findViewById(R.id.iv_music);
      TextView musicTitle = view.findViewById(R.id.tv_music_name);
      TextView musicSinger = view.findViewById(R.id.tv_music_anchor);

      ImageView musicPre = view.findViewById(R.id.iv_music_pre); // 上一首
      ImageView musicPlayPause = view.findViewById(R.id.iv_music_play_pause); // 暂停 播放
      ImageView musicNext = view.findViewById(R.id.iv_music_next); // 下一首

      MusicEntity musicEntity = AudioController.getInstance().getNowPlaying();
      if (musicEntity != null) {
        LogUtil.d("Music", " createdResult MusicEntity name: " + musicEntity.getName());
        musicTitle.setText(musicEntity.getName());
        musicSinger.setText(musicEntity.getAuthor());
      }

      LogUtil.d("Music", " createdResult status: " + AudioController.getInstance().getStatus());
      if (AudioController.getInstance().isStarted() || AudioController.getInstance().isResumed()) {
        musicPlayPause.setImageResource(R.mipmap.ic_music_play);
      } else {
        musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
      }

      musicPre.setOnClickListener(v -> onPrevMusic(musicTitle, musicSinger, musicPlayPause, v));
      musicNext.setOnClickListener(v -> onNextMusic(musicTitle, musicSinger, musicPlayPause, v));
      musicPlayPause.setOnClickListener(v -> onMusicPlayPause(musicPlayPause, v));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void onPrevMusic(TextView musicTitle, TextView musicSinger, ImageView musicPlayPause, View v) {
    // After moving to the previous track, the title, artist and icon are read back from the
    // controller. If nothing is playing, the view is left unchanged.
    AudioController.getInstance().playPrevious();
    MusicEntity musicEntity1 = AudioController.getInstance().getNowPlaying();
    if (musicEntity1 == null) return;
    musicTitle.setText(musicEntity1.getName());
    musicSinger.setText(musicEntity1.getAuthor());
    if (AudioController.getInstance().isStarted() || AudioController.getInstance().isResumed()) {
      musicPlayPause.setImageResource(R.mipmap.ic_music_play);
    } else {
      musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
    }
  }

  private static void onNextMusic(TextView musicTitle, TextView musicSinger, ImageView musicPlayPause, View v) {
    // Same as the previous-track handler, but moves forward in the queue.
    AudioController.getInstance().playNext();
    MusicEntity musicEntity1 = AudioController.getInstance().getNowPlaying();
    if (musicEntity1 == null) return;
    musicTitle.setText(musicEntity1.getName());
    musicSinger.setText(musicEntity1.getAuthor());
    if (AudioController.getInstance().isStarted() || AudioController.getInstance().isResumed()) {
      musicPlayPause.setImageResource(R.mipmap.ic_music_play);
    } else {
      musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
    }
  }

  private static void onMusicPlayPause(ImageView musicPlayPause, View v) {
    LogUtil.d("Music", " setOnClickListener status: " + AudioController.getInstance().getStatus());
    // Does nothing when no track is loaded. The icon and audio mixing follow the state before
    // playOrPause, so a paused track shows the play icon and resumes mixing.
    if (AudioController.getInstance().getNowPlaying() == null) return;
    if (!AudioController.getInstance().isStarted() && !AudioController.getInstance().isResumed()) {

      musicPlayPause.setImageResource(R.mipmap.ic_music_play);
      RtcManager.resumeAudioMixing();
    } else {
      musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
      RtcManager.pauseAudioMixing();
    }
    AudioController.getInstance().playOrPause();
  }

  @Event(runOn = ThreadType.MAIN)
  void onAudioStartEvent(AudioStartEvent event) {
    LogUtil.d("Music", "VoiceFleetRoom onAudioStartEvent");
    // Rebinds the float when a track starts. A missing float view is ignored by
    // bindMusicFloatView.
    bindMusicFloatView(EasyFloat.c("game_music_float"));
  }

  /* -------------------- 游戏逻辑相关回调 -------------------- */
  @Event(runOn = ThreadType.MAIN)
  void onVoiceGameJoinStatusEvent(VoiceGameReadinessEvent event) {
    // Matches the event's gameId to a seated member id. A ready member gets status 2 and anyone
    // else gets 3, and only the first match is updated.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        List<VoiceHeadData> voiceHeadData = VoiceChatRoomUserData.voiceHeadData;
        for (int i = 0; i < voiceHeadData.size(); i++) {
          if (voiceHeadData.get(i).getMemberData() != null) {
            if (event.gameId.equals("" + voiceHeadData.get(i).getMemberData().getMemberId())) {
              if (event.ready) {
                voiceHeadData.get(i).getMemberData().setReadyStatus(2);
              } else {
                voiceHeadData.get(i).getMemberData().setReadyStatus(3);
              }
              headAdapter.notifyDataSetChanged();
              break;
            }
          }
        }
      }
    });

  }

  @Event(runOn = ThreadType.MAIN)
  void onVoiceGameStatusEvent(VoiceGameStatusEvent event) {
    // Recomputes every seated member's ready status from the game's player state, then rebinds the
    // seats once.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        List<VoiceHeadData> voiceHeadData = VoiceChatRoomUserData.voiceHeadData;
        for (int i = 0; i < voiceHeadData.size(); i++) {
          if (voiceHeadData.get(i).getMemberData() != null) {
            voiceHeadData.get(i).getMemberData().setReadyStatus(gameHelper.getPlayerState(String.valueOf(voiceHeadData.get(i).getMemberData().getMemberId())));
          }
        }
        headAdapter.notifyDataSetChanged();
      }
    });
  }

  @Event(runOn = ThreadType.MAIN)
  void onGameNewsEvent(GameNewsEvent event) {
    // Sends the game's text to the room channel as a barrage message. Only failures show a toast.
    AppServices.httpApi.sendChildBarrage(UserManager.getUserId(), event.content, 1, 1, VoiceChatRoomUserData.roomChannelCode, VoiceGameRoomActivity::onGameNewsSent);
  }

  private static void onGameNewsSent(ResponseData result) {
    if (!result.success()) {
      ToastUtils.showShort(result.msg);
    }
  }

  private void pushVoicePcm(VoiceGamePCMEvent event) {
    // Passes the PCM buffer and its length straight to the game decorator.
    gameHelper.fstappDecorator.pushAudio(event.pcmData, event.length);
  }

  @Event(runOn = ThreadType.MAIN)
  void onVoiceGamePCMEvent(VoiceGamePCMEvent event) {
    runOnUiThread(() -> pushVoicePcm(event));
  }

  @Event(runOn = ThreadType.MAIN)
  void onNewsEvent(NewsEvent event) {
    // Empty chat text and an unset keyword are ignored.
    if (TextUtils.isEmpty(event.content)) {
      return;
    }

    String targetText = gameHelper.keyWordLiveData.getValue();

    if (targetText == null || targetText.isEmpty()) {
      return;
    }
    // A hit is reported once per keyword. For example, with the keyword "apple", the text "an
    // apple pie" notifies the game and then clears the keyword.
    if (event.content.contains(targetText)) {
      gameHelper.fstappDecorator.notifyAPPCommonSelfTextHitState(true, targetText, event.content, null, null, null);
      gameHelper.keyWordLiveData.setValue(null);
    }
  }

  @Event(runOn = ThreadType.MAIN)
  void onMGCommonPlayerInEvent(MGCommonPlayerInEvent event) {
    // When the current user joins the game without a seat, a seat is requested for them.
    if (event.inRoom && event.playerId.equals(UserManager.getUserId()) && !VoiceChatRoomUserData.onTheWheat) {
      // 上麦请求
      applyForMic();
    }
    List<VoiceHeadData> voiceHeadData = VoiceChatRoomUserData.voiceHeadData;
    for (int i = 0; i < voiceHeadData.size(); i++) {
      if (voiceHeadData.get(i).getMemberData() != null) {
        if (event.playerId.equals("" + voiceHeadData.get(i).getMemberData().getMemberId())) {
          // A member who joined gets status 3. A member who left gets 4 while the game state is
          // non-zero and 5 when it is 0.
          if (event.inRoom) {
            voiceHeadData.get(i).getMemberData().setReadyStatus(3);
          } else {
            if (gameHelper.getGameState() != 0) {
              voiceHeadData.get(i).getMemberData().setReadyStatus(4);
            } else {
              voiceHeadData.get(i).getMemberData().setReadyStatus(5);
            }
          }
          headAdapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  private GameViewInfoModel.GameViewRectModel initRect() {
    // Left and right are 0. The top is the header offset, and the bottom is 163 dp converted to
    // pixels.
    GameViewInfoModel.GameViewRectModel model = new GameViewInfoModel.GameViewRectModel();
    model.left = 0;
    model.top = gameViewTop;
    model.right = 0;
    model.bottom = ScreenUtils.dpToPx(163.0f);
    return model;
  }


  private void initGameSdk() {
    // The header height is summed in dp and converted back to pixels. For example, a back button
    // of 40 dp, seats of 80 dp and a room id of 20 dp give 40 + 80 + 20 + 43 = 183 dp. Heights are
    // read at call time, so unmeasured views count as 0.
    if (roomDetail.getRoom().getGameConfInfo().getMicShowFlg() == 0) {
      gameViewTop = ScreenUtils.dpToPx(DisplayUtil.px2dp(this, mIvBack.getHeight()) + DisplayUtil.px2dp(this, mTvRoomId.getHeight()) + 43);
    } else {
      gameViewTop = ScreenUtils.dpToPx(DisplayUtil.px2dp(this, mIvBack.getHeight()) + DisplayUtil.px2dp(this, mRvVoiceHead.getHeight()) + DisplayUtil.px2dp(this, mTvRoomId.getHeight()) + 43);
    }
    gameHelper.viewRect = initRect();
    gameHelper.gameConfig.ui.version.hide = true;
    gameHelper.gameConfig.ui.ping.hide = true;

    // Lobby players are hidden when the seat list is shown, and the cancel-join button is hidden
    // for the user on seat 0.
    if (roomDetail.getRoom().getGameConfInfo().getMicShowFlg() != 0) {
      gameHelper.gameConfig.ui.lobby_players.hide = true;
    }

    VoiceHeadData voiceHeadData = VoiceChatRoomUserData.voiceHeadData.get(0);
    if (voiceHeadData != null && voiceHeadData.getMemberData() != null) {
      if (String.valueOf(voiceHeadData.getMemberData().getMemberId()).equals(UserManager.getUserId())) {
        gameHelper.gameConfig.ui.cancel_join_btn.hide = true;
      }
    }

    // Starts the game with the child room id and the game config's third id. Long.parseLong throws
    // if that id is not numeric.
    gameHelper.start(VoiceGameRoomActivity.this, roomDetail.getRoom().getChildRoomId() + "", Long.parseLong(roomDetail.getRoom().getGameConfInfo().getThirdId()));


    updateGameNumber();

    // Observers are tied to this activity's lifecycle, so they stop with the screen.
    gameHelper.gameViewLiveData.observe(this, this::onGameViewChanged);
    gameHelper.playerInLiveData.observe(this, this::onRoomDataChanged);
    gameHelper.gameStartedLiveData.observe(this, this::onGameStateChanged);

    gameHelper.asrLiveData.observe(this, this::setPlayingState);
    gameHelper.microphoneLiveData.observe(this, this::setMicPermitted);
  }

  private void onGameViewChanged(View view) {
    // A null view clears the container; otherwise the game view fills it, since -1 is
    // MATCH_PARENT.
    if (view == null) {
      gameContainer.removeAllViews();
    } else {
      gameContainer.addView(view, -1, -1);
    }
  }

  private void onRoomDataChanged(Object o) {
    updateGameNumber();
  }

  private void onGameStateChanged(Object o) {
    // Each game start signal asks the controller to join the game again.
    gameHelper.joinGame();
  }

  private void setPlayingState(Boolean playing) {
    // Returns early when the value is unchanged. gamePlaying is updated only when the holder
    // instance exists, so a missing holder leaves the next call to retry.
    if (gamePlaying == playing) return;
    AudioFrameControl afc = VoiceRoomHolder.getInstance();
    if (afc != null) {
      gamePlaying = playing;
      if (playing) {
        afc.enableAudioFrameObserver();
      } else {
        afc.disableAudioFrameObserver();
      }
    }
  }

  private void setMicPermitted(Boolean permitted) {
    // Stores the permission. When isOffWheat is true and permission is withdrawn, the mic toggle
    // runs again through the permission check.
    if (permitted == null) return;

    micPermitted = permitted;
    if (VoiceChatRoomUserData.isOffWheat && !micPermitted) {
      checkMicPermission();
    }
  }

  protected void updateGameNumber() {
    // Shown as players over mic slots, for example "3/6". Reads roomDetail, so it runs only after
    // detail has loaded.
    String gameNum = "游戏人数：" + gameHelper.getPlayerCount() + "/" + roomDetail.getRoom().getMicNum();
    tvGameNumber.setText(gameNum);
  }

  private void reportBuryingPoint(String eventCode) {
    // Each entry records this page, the source page and the room id. The three timing codes store
    // elapsed seconds under their random id, so a timing that started at 1000 s and is reported at
    // 1009 s stores 9.
    BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
    buryingPointEntity.setFromCurrentPage("VoiceFleetRoomActivity");
    buryingPointEntity.setFromParentPage(sourcePage);
    buryingPointEntity.setTargetId(String.valueOf(childRoomId));

    // A refusal is saved as a new record each time rather than updating one.
    if (TextUtils.equals(eventCode, "refuse_mic")) {
      buryingPointEntity.setEventCode("refuse_mic");
      BuryingPointUtils.save(buryingPointEntity);
    } else if (TextUtils.equals(eventCode, "mic_time")) {
      buryingPointEntity.setEventCode("mic_time");
      buryingPointEntity.setRandomId(micTimeId);
      long time = (System.currentTimeMillis() / 1000) - micStartTime;
      int micTime = (int) time;
      buryingPointEntity.setEventNum(micTime);
      BuryingPointUtils.saveOrUpdate(micTimeId, buryingPointEntity);
    } else if (TextUtils.equals(eventCode, "mic_open_time")) {
      buryingPointEntity.setEventCode("mic_open_time");
      buryingPointEntity.setRandomId(micOpenTimeId);
      long time = (System.currentTimeMillis() / 1000) - micOpenStartTime;
      int micTime = (int) time;
      buryingPointEntity.setEventNum(micTime);
      BuryingPointUtils.saveOrUpdate(micOpenTimeId, buryingPointEntity);
    } else if (TextUtils.equals(eventCode, "goin_room_time")) {
      buryingPointEntity.setEventCode("goin_room_time");
      buryingPointEntity.setRandomId(goinRoomTimeId);
      long time = (System.currentTimeMillis() / 1000) - goinRoomStartTime;
      int goinRoomTime = (int) time;
      buryingPointEntity.setEventNum(goinRoomTime);
      BuryingPointUtils.saveOrUpdate(goinRoomTimeId, buryingPointEntity);
    }

  }


  /**
   * 成麦打点
   */
  @Event(runOn = ThreadType.MAIN)
  void onClientRoleEvent(ClientRoleEvent event) {
    // Only RTC room type 2 counts. Becoming a broadcaster with role 1 logs success and starts the
    // seat timer, and any other role stops it.
    if (event == null) return;
    if (event.getRoomType() != 2) return;
    if (event.getRole() == 1) {
      reportBuryingPoint("succ_mic");
      micTimeId = UUID.randomUUID().toString();
      micStartTime = System.currentTimeMillis() / 1000;
      scheduleTask(micTimeTask);
      micTimeFuture = scheduledTask;
    } else {
      stopMicTimer();
    }
  }

  /**
   * Each runnable saves its timing record. They are held as fields so stop methods can cancel
   * their queued posts.
   */
  private Runnable micTimeTask;
  private void reportMicTime() {
    reportBuryingPoint("mic_time");
  }

  private Runnable micOpenTimeTask;
  private void reportMicOpenTime() {
    reportBuryingPoint("mic_open_time");
  }

  private Runnable goinRoomTimeTask;
  private void reportGoinRoomTime() {
    reportBuryingPoint("goin_room_time");
  }

  /**
   * 停止麦时调用
   */
  private void stopMicTimer() {
    // Saves the final duration before cancelling. cancel(false) lets a running tick finish, and
    // removeCallbacks drops any tick already posted to the handler.
    reportBuryingPoint("mic_time");
    if (micTimeFuture != null) {
      micTimeFuture.cancel(false);
      micTimeFuture = null;
    }
    if (handler != null && micTimeTask != null) {
      handler.removeCallbacks(micTimeTask);
    }
  }

  private void stopMicOpenTimer() {
    // Same stop order as the seat timer, applied to the open-mic timing.
    reportBuryingPoint("mic_open_time");
    if (micOpenTimeFuture != null) {
      micOpenTimeFuture.cancel(false);
      micOpenTimeFuture = null;
    }
    if (handler != null && micOpenTimeTask != null) {
      handler.removeCallbacks(micOpenTimeTask);
    }
  }

  private void stopGoinRoomTimer() {
    // Same stop order, applied to the stay timing. It is also called on every exit path.
    reportBuryingPoint("goin_room_time");
    if (goinRoomTimeFuture != null) {
      goinRoomTimeFuture.cancel(false);
      goinRoomTimeFuture = null;
    }
    if (handler != null && goinRoomTimeTask != null) {
      handler.removeCallbacks(goinRoomTimeTask);
    }
  }

  private void scheduleTask(Runnable task) {
    // Nothing is scheduled after shutdown, and scheduledTask keeps its old value. The scheduler
    // thread only posts, so each task runs on the main handler.
    if (scheduler != null && !scheduler.isShutdown()) {
      scheduledTask = scheduler.scheduleAtFixedRate(() -> postTask(task),
              initialDelay, period, TimeUnit.MILLISECONDS);
    }
  }

  private void postTask(Runnable task) {
    handler.post(task);
  }

  private void shutdownScheduler() {
    // Called once from onDestroy. Later scheduleTask calls become no-ops.
    if (scheduler != null && !scheduler.isShutdown()) {
      scheduler.shutdown();
    }
  }

  private void reportMicSpeak() {
    // A count of 0 saves nothing. Otherwise the number of speaking callbacks is saved as a new
    // record.
    if (micSpeakCount == 0) return;
    BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
    buryingPointEntity.setEventCode("mic_speak_time ");
    buryingPointEntity.setEventNum(micSpeakCount);
    buryingPointEntity.setFromCurrentPage("VoiceFleetRoomActivity");
    buryingPointEntity.setFromParentPage(sourcePage);
    buryingPointEntity.setTargetId(String.valueOf(childRoomId));
    BuryingPointUtils.save(buryingPointEntity);
  }


  @Event(runOn = ThreadType.MAIN)
  void onDeleteBuryingPointEvent(DeleteBuryingPointEvent event) {
    // Resets the count.
    micSpeakCount = 0;
  }

  @Event(runOn = ThreadType.MAIN)
  void onUpdateMessageEvent(UpdateMessageEvent event) {
    if (bottomBar != null) {
      bottomBar.refreshUnreadCount();
    }
  }

  private void showLockFloat() {
    try {
      // The lock float is tagged so updateLockFloat and exitRoomPage can find it. It sits on the
      // right, 60 dp above the vertical centre.
      EasyFloat.a(activityContext)
              .a(ShowPattern.CURRENT_ACTIVITY)
              .a(SidePattern.RESULT_RIGHT)
              .a(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, -DensityUtil2.dp2px(VoiceGameRoomActivity.this, 60.0F))
              .a(5)
              .a("game_lock_room_float")
              .a(R.layout.voice_lock_room_float_view, VoiceGameRoomActivity::onNoopView)
              .a(true)
              .a(new com.lzf.easyfloat.interfaces.OnFloatCallbacks() {
                @Override
                public void a(boolean isCreated, String result, View view) {
                  bindLockFloatView(view);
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

                @Override
                public void a() {

                }
              })
              .a();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void onNoopView(View view) {

  }

  private void bindLockFloatView(View view) {
    // The icon shows unlocked when the room's lockUser is 0 or the room is missing. Every other
    // value shows it as locked.
    try {
      if (view == null) {
        return;
      }
      if (roomDetail == null) {
        return;
      }
      LinearLayout ll = view.findViewById(R.id.ll_lock);
      ImageView iv = view.findViewById(R.id.iv_lock_room);
      VoiceRoomData mAgoraData = roomDetail.getRoom();
      if (mAgoraData != null) {
        if (mAgoraData.getLockUser() == 0) {
          iv.setImageResource(R.mipmap.ic_un_lock_room);
        } else {
          iv.setImageResource(R.mipmap.ic_lock_room);
        }
      } else {
        iv.setImageResource(R.mipmap.ic_un_lock_room);
      }
      ll.setOnClickListener(this::onLockClicked);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onLockClicked(View v) {
    // Taps are ignored while the room is already locked. A user on the room anchor seat gets a
    // toast instead of the lock popup.
    if (ClickUtils.isViewFastClick(v)) {
      return;
    }
    if (VoiceChatRoomUserData.isFleetVipRoom) {
      return;
    }
    if (VoiceChatRoomUserData.isRoomAnchorWheat()) {
      ToastUtils.showShort("房主不可以自主锁房");
    } else {
      new XPopup.Builder(this).e(true).a(new LockRoomPopup(this, this::onLockPopupResult)).i();
    }
  }

  private void onLockPopupResult(LockRoomGiftData lockRoomGiftData) {
    // The gift chosen in the lock popup goes to the lock-room request.
    updateLockCountdownRoom(lockRoomGiftData);
  }

  private void reportMessageRead(int position, String msgId) {
    // Sends the message id, roomFlag 0 and the chat room channel code to withdrawBarrage. It reads
    // roomDetail without a null check.
    Map<String, Object> map = new HashMap<>();
    map.put("msgId", msgId);
    map.put("roomFlag", 0);
    map.put("chatRoomChannelCode", roomDetail.getRoom().getChatRoomChannelCode());
    AppServices.fileApi.withdrawBarrage(AppServices.gson2.toJson(map),
            VoiceGameRoomActivity::onReadReceiptResult);
  }

  private static void onReadReceiptResult(ResponseData result) {
    // The response is only checked, and its result is not used.
    result.success();
  }

  @Event(runOn = ThreadType.MAIN)
  void onKickedOutEvent(KickedOutEvent event) {
    // Closes an open private chat popup.
    if (event == null) {
      return;
    }
    if (singleChatPopup != null && singleChatPopup.K()) {
      singleChatPopup.I();
    }
  }

  private void onAlchemyConfLoaded(ResponseData result) {
    // Stores the thresholds only on success; a failed request keeps the previous list.
    if (result.check()) {
      DetailExpand detailExpand = (DetailExpand) result.data;
      alchemyRemindConf = detailExpand.getAlchemyRemindConf();
    }
  }

  /**
   * Carried over between events, so an event that matches no configured gift keeps the previous
   * result.
   */
  private boolean alchemyReminded = false;

  @Event(runOn = ThreadType.MAIN)
  void onAlchemyRemindEvent(AlchemyRemindEvent event) {
    if (event == null) return;
    try {
      // For each gift, a configured match with a count below its threshold sets false and stops
      // the inner loop, while a match that meets it sets true. The last match processed decides:
      // with a threshold of 10 for gift 7, [7×12] shows the dialog, while [7×12, 7×3] does not.
      if (alchemyRemindConf != null
              && alchemyRemindConf.size() > 0
              && event.getGiftDetails() != null
              && event.getGiftDetails().size() > 0) {

        for (int i = 0; i < event.getGiftDetails().size(); i++) {
          for (int j = 0; j < alchemyRemindConf.size(); j++) {
            if (event.getGiftDetails().get(i).getGiftId() == alchemyRemindConf.get(j).getGiftId()) {
              if (event.getGiftDetails().get(i).getGiftNum() < alchemyRemindConf.get(j).getGiftNum()) {
                alchemyReminded = false;
                break;
              }
              alchemyReminded = true;
            }
          }
        }

        if (alchemyReminded) {
          // Confirming the dialog opens the alchemy web page.
          DialogHelper.showAlchemyRemindDialog(this::showAlchemyTip);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showAlchemyTip() {
    AppServices.activityRouter
            .openWebView("", AgreementUrls.alchemyUrl())
            .start(activityContext);
  }

  /**
   * Callback for requests whose result this screen does not use.
   */
  private static void onNoopResult(ResponseData result) {

  }

  private static void onNoopCallback(ResponseData result) {

  }
}

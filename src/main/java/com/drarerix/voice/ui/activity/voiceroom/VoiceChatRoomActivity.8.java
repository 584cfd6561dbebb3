package com.drarerix.voice.ui.activity.voiceroom;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.ChatRoomStarData;
import com.drarerix.voice.data.PopupData;
import com.drarerix.voice.data.chat.VoiceMatchMsgData;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.chatroom.alchemyRemindData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.AlchemyRemindEvent;
import com.drarerix.voice.event.ClientRoleEvent;
import com.drarerix.voice.event.DeleteBuryingPointEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.music.events.AudioStartEvent;
import com.drarerix.voice.popuwindow.chatroom.SingleChatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyMatchPopup;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.share.dialog.WebviewDialogFragment;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.q;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements
		VoiceRoomAdapter.OnMemberClickListener, ItemClickSetter,
		VoiceFleetListBottomPopup.FleetActionListener,
		RtmChannelMessageListener.MessageCallback,
		VoiceUserInfoController.UserActionListener,
		GiftSendPresenter.GiftPackageListener {


	VoiceUserInfoController fleetHelper;

	private VoiceRoomAdapter roomAdapter;

	private SingleChatPopup singleChatPopup;

	private VoiceGiftListPopup giftListPopup;

	private VoiceApplyMatchPopup applyMatchPopup;

	private VoiceRoomDetailData roomDetail;

	private boolean applyAllowed = true;

	private int roomId;

	private long timeoutMillis = 30000L;

	private String onMicLabel = "上麦";

	private String chatInputKey;

	private Disposable micTimeDisposable;

	private Disposable micOpenTimeDisposable;

	private long endTime;

	private long openMicStartTime;

	private Disposable listDisposable;

	private boolean isFlagAe = false;

	private boolean fleetFloatShowing = false;

	private boolean fromNewIntent = false;

	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	private Handler handler = createHandler();

	private String extraTagA, extraTagB;

	private int micSpeakSeconds = 0;

	private List<alchemyRemindData> alchemyRemindConf;

	private int boxPosition;

	private ObjectAnimator iconAnimator;

	private boolean alchemyReached = false;

	private boolean dispatchFinished;

	private void wrapWithStatusBar(View view) {
		if (view == null) {
			return;
		}
		try {
			LogUtil.log("Music", "createdResult show");
			ImageView musicIcon = view.findViewById(R.id.iv_music);
			TextView musicName = view.findViewById(R.id.tv_music_name);
			TextView musicTitle = view.findViewById(R.id.tv_music_anchor);
			ImageView prevIcon = view.findViewById(R.id.iv_music_pre);
			ImageView playIcon = view.findViewById(R.id.iv_music_play_pause);
			ImageView nextIcon = view.findViewById(R.id.iv_music_next);
			MusicEntity playing = AudioController.getInstance().getNowPlaying();
			if (playing != null) {
				LogUtil.log("Music", " createdResult MusicEntity name: " + playing.getName());
				musicName.setText(playing.getName());
				musicTitle.setText(playing.getAuthor());
			}
			LogUtil.log("Music", " createdResult status: " + AudioController.getInstance().getStatus());
			if (AudioController.getInstance().isStarted()
					|| AudioController.getInstance().isResumed()) {
				playIcon.setImageResource(R.mipmap.ic_music_play);
			} else {
				playIcon.setImageResource(R.mipmap.ic_music_pause);
			}
			prevIcon.setOnClickListener(v -> playPreviousMusic(musicName, musicTitle, playIcon, v));
			nextIcon.setOnClickListener(v -> playNextMusic(musicName, musicTitle, playIcon, v));
			playIcon.setOnClickListener(v -> toggleMusicPlayback(playIcon, v));
			// The flag is set only after every view and listener is wired; an exception leaves it
			// unchanged.
			VoiceChatRoomUserData.showMusicFloat = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Event(runOn = ThreadType.MAIN)
	void onAudioStartEvent(AudioStartEvent event) {
		LogUtil.log("Music", "VoiceChatRoom onAudioStartEvent");
		// The float view may be absent, in which case wrapWithStatusBar returns at once.
		wrapWithStatusBar(EasyFloat.getAppFloatView("music_float"));
	}

	private void reportBuryingPoint(String eventCode) {
		BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
		entity.setFromCurrentPage("VoiceChatRoomActivity");
		entity.setFromParentPage(chatInputKey);
		entity.setTargetId(String.valueOf(roomId));
		// Codes other than the five listed build an entity but save nothing.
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
			// endTime holds the second the user went on mic, set in onClientRoleEvent. Going on
			// mic at 1000 and reporting at 1045 gives 45.
			entity.setEventNum((int) (System.currentTimeMillis() / 1000 - endTime));
			// Every report from one mic session is saved under the same id, which is generated
			// fresh each time the user goes on mic.
			BuryingPointUtils.saveWithRandomId(extraTagA, entity);
		} else if (TextUtils.equals(eventCode, "mic_open_time")) {
			entity.setEventCode("mic_open_time");
			entity.setRandomId(extraTagB);
			entity.setEventNum((int) (System.currentTimeMillis() / 1000 - openMicStartTime));
			BuryingPointUtils.saveWithRandomId(extraTagB, entity);
		}
	}

	private void reportGoinRoom(String currentPage, String parentPage, String roomId) {
		// No event is recorded without a room id.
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
			if (event.getCode() == 0) {
				// Only successful role changes (code 0) count. Role 1 starts the mic timing; any
				// other role reports the final duration and stops it.
				if (event.getRole() == 1) {
					reportBuryingPoint("succ_mic");
					// The id and start second must be set before startMicTimer, because the
					// timer's callback reads both.
					extraTagA = UUID.randomUUID().toString();
					endTime = System.currentTimeMillis() / 1000;
					startMicTimer();
				} else {
					stopMicTimer();
				}
			}
		}
	}

	@Event(runOn = ThreadType.MAIN)
	void onDeleteBuryingPointEvent(DeleteBuryingPointEvent event) {
		micSpeakSeconds = 0;
	}

	@Event(runOn = ThreadType.MAIN)
	void onKickedOutEvent(KickedOutEvent event) {
		if (event != null && singleChatPopup != null) {
			if (singleChatPopup.K()) {
				singleChatPopup.I();
			}
		}
	}

	private void stopMicTimer() {
		// The report comes before the dispose, so the duration is recorded even when the timer
		// never fired.
		reportBuryingPoint("mic_time");
		if (micTimeDisposable != null) {
			micTimeDisposable.dispose();
			micTimeDisposable = null;
		}
	}

	private void stopMicOpenTimer() {
		reportBuryingPoint("mic_open_time");
		if (micOpenTimeDisposable != null) {
			micOpenTimeDisposable.dispose();
			micOpenTimeDisposable = null;
		}
	}

	private void startMicOpenTimer() {
		try {
			// Any running timer is disposed before it is replaced, so two timers never report for
			// one session.
			if (micOpenTimeDisposable != null && !micOpenTimeDisposable.isDisposed()) {
				micOpenTimeDisposable.dispose();
			}
			micOpenTimeDisposable = q.a(3000, TimeUnit.MILLISECONDS)
					.b(io.reactivex.f.a.b())
					.a(io.reactivex.a.b.a.a())
					.a(aLong -> reportBuryingPoint("mic_open_time"), Throwable::printStackTrace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startMicTimer() {
		try {
			if (micTimeDisposable != null && !micTimeDisposable.isDisposed()) {
				micTimeDisposable.dispose();
			}
			micTimeDisposable = q.a(3000, TimeUnit.MILLISECONDS)
					.b(io.reactivex.f.a.b())
					.a(io.reactivex.a.b.a.a())
					.a(aLong -> reportBuryingPoint("mic_time"), Throwable::printStackTrace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void shutdownScheduler() {
		// The guard makes repeated shutdown calls harmless.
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
	private void sendMsgReceipt(int isSend, String msgId) {
		Map<String, Object> params=new HashMap<>();
		params.put("msgId",msgId);
		params.put("roomFlag",0);
		params.put("chatRoomChannelCode", roomDetail.getRoom().getChatRoomChannelCode());
		// roomDetail must already be loaded, since it is dereferenced without a check.
		AppServices.fileApi.msgReceipt(AppServices.gson2.toJson(params), responseData -> ackResponse(responseData));
	}

	private void reportMicSpeakTime() {
		// A zero total means nothing is reported; onDeleteBuryingPointEvent resets the total to
		// zero.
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

	private WebviewDialogFragment webviewDialog;
	@BindView(R.id.stars_layout)
	View mStarsLayout;
	@BindView(R.id.tv_dispatch_order)
	TextView mTvDispatchOrder;
	@BindView(R.id.tv_menu_count)
	TextView mTvMenuCount;
	boolean isOrderRoom;
	private void requestRoomDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("chatRoomId", roomId);
		AppServices.fileApi.roomDetailExpand(AppServices.gson2.toJson(params), resp -> applyRoomDetail(resp));
	}

	private void applyRoomDetail(ResponseData responseData) {
		if (responseData.check()) {
			try {
				// The stars layout is only ever shown here, never hidden.
				if (((DetailExpand) responseData.data).getIsShowStarTask() == 1) {
					mStarsLayout.setVisibility(View.VISIBLE);
				}
				// The dispatch button is only updated in an order room when
				// isOrderRoomAnchorWheat() holds; otherwise it keeps its state.
				if (isOrderRoom && VoiceChatRoomUserData.isOrderRoomAnchorWheat()) {
					// The null check must come before the comparison with 2, because the state is
					// boxed and unboxing null would throw. A null state hides the button, 2 shows
					// "finished", and any other value shows "dispatch".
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
				// onAlchemyRemindEvent ignores events until this config is loaded.
				boxPosition = ((DetailExpand) responseData.data).getStreamerNum();
				alchemyRemindConf = ((DetailExpand) responseData.data).getAlchemyRemindConf();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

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

		// The member id is turned into a string to compare it with the current user's id. Tapping
		// your own seat requests room data; tapping another seat kicks that member off the mapped
		// seat.
		if (TextUtils.equals(voiceMemberData.getMemberId() + "", UserManager.getUserId())) {
			requestRoomData(micSeat);
		} else {
			// A negative seat means the guest has left, so no request is sent.
			if(micSeat<0){
				ToastUtils.showShort("嘉宾已经不在麦位上了哦~");
				return;
			}
			AppServices.httpApi.kickOffMic(UserManager.getUserId(), voiceMemberData.getMemberId() + "",
					0, VoiceChatRoomUserData.roomId + "", micSeat,
					VoiceChatRoomActivity.this, responseData -> showDismissResult(responseData));
		}
	}

	@Override
	public void onShowDispatchOrderAction(VoiceDispatchOrderData data) {
		showDispatchOrder();
	}

	private void requestPopupData() {
		Map<String, Object> params = new HashMap<>();
		params.put("chatRoomId", roomId);
		AppServices.fileApi.chatRoomStar(AppServices.gson2.toJson(params), resp -> onPopupResponse(resp));
	}

	private void onPopupResponse(ResponseData responseData) {
		if (responseData.check()) {
			ChatRoomStarData starData = (ChatRoomStarData) responseData.data;
			PopupData popupData = starData.getPopup();
			showPopupDialog(popupData);
		}
	}

	private void showPopupDialog(PopupData popupData) {
		try {
			View v = LayoutInflater.from(this).inflate(R.layout.office_tasks_dialog, null);
			ImageView iv_close = v.findViewById(R.id.iv_close);
			TextView tv_name = v.findViewById(R.id.tv_name);
			ImageView iv_icon = v.findViewById(R.id.iv_icon);
			// With no button text only the close icon can dismiss, since the dialog is not
			// cancelable.
			if (TextUtils.isEmpty(popupData.getButtonText())) {
				tv_name.setVisibility(View.GONE);
			} else {
				tv_name.setVisibility(View.VISIBLE);
				tv_name.setText(popupData.getButtonText());
			}
			AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent_NoTitle).setCancelable(false).show();
			ImageLoadUtils.loadImage(iv_icon, popupData.getImgUrl());
			// Size and content are set on the window after show(); the width is fixed at 270dp and
			// the height wraps.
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
		// The app link is preferred and the H5 link is the fallback; nothing opens when both are
		// empty.
		if (TextUtils.isEmpty(popupData.getToAppUrl())) {
			toAppUrl = popupData.getToH5Url();
		}
		if (!TextUtils.isEmpty(toAppUrl)) {
			String url = AgreementUrls.buildUrl(toAppUrl);
			webviewDialog = WebviewDialogFragment.newInstance(url, roomId + "");
			if (webviewDialog != null && !webviewDialog.isAdded() && !webviewDialog.isDetached()) {
				// Showing on a destroyed fragment manager throws, so the dialog is skipped once
				// the activity is torn down.
				if (!getSupportFragmentManager().isDestroyed()) {
					webviewDialog.show(getSupportFragmentManager(), "VoiceChatRoomActivity");
				}
			}
		}
	}

	private void updateMemberIcon(int memberId, String icon, String giftRLAnimUrl) {
		for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
			VoiceHeadData voiceHeadData = VoiceChatRoomUserData.voiceHeadData.get(i);
			if (voiceHeadData.memberData != null
					&& voiceHeadData.memberData.getMemberId().intValue() == memberId) {
				voiceHeadData.memberData.setMemberIcon(icon);
				voiceHeadData.memberData.setUserMicBitAnimationImg(giftRLAnimUrl);
				voiceHeadData.memberData.setUserAnimationImg(true);
				// The seat is only redrawn when there is no animation URL.
				if(TextUtils.isEmpty(giftRLAnimUrl)) {
					roomAdapter.notifyItemChanged(i);
				}
				fleetHelper.updateUserInfo(icon);
				// Only the first seat with a matching member is updated.
				break;
			}
		}
	}

	private void startMatchTimer() {
		try {
			if (listDisposable != null) {
				return;
			}
			// This copy is made once per timer and reused on every tick. It is cleared at the
			// start of each check.
			final HashMap<String, VoiceMatchCmdMessageData> temp = new HashMap<>();
			listDisposable = q.a(2, TimeUnit.SECONDS)
					.b(io.reactivex.f.a.b())
					.a(io.reactivex.a.b.a.a())
					.a(aLong -> checkMatchTimeout(temp, aLong), throwable -> printError(throwable));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Drops match requests whose timeout has passed; stops the timer once none are left
	private void checkMatchTimeout(HashMap<String, VoiceMatchCmdMessageData> temp, Long aLong) throws Exception {
		if (VoiceChatRoomUserData.requestMatchUser.size() > 0) {
			temp.clear();
			temp.putAll(VoiceChatRoomUserData.requestMatchUser);
			// Expired entries are removed from the copy, not from requestMatchUser, because
			// removing from a map while iterating its own key set would fail. The map is then
			// cleared and refilled, so the same instance stays shared with the popup.
			for (Object obj : VoiceChatRoomUserData.requestMatchUser.keySet()) {
				VoiceMatchCmdMessageData matchData = VoiceChatRoomUserData.requestMatchUser.get(obj);
				long current = System.currentTimeMillis() / 1000;
				long endTime = matchData.getStartMatchingTime() + matchData.getMatchingTimeOut();
				// Times are in epoch seconds and the bound is strict. For example, start 1000 and
				// timeout 30 give 1030: the entry is kept at 1030 and dropped at 1031.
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
				// Nulling the reference lets startMatchTimer start a new timer the next time a
				// request arrives, since it returns early while the field is non-null.
				listDisposable = null;
			}
		}
	}

	private static void printError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}

	private void requestAlchemyRemind() {
		AppServices.activityRouter.buildWeb("", AgreementUrls.alchemyUrl()).start(activityContext);
	}

	@Event(runOn = ThreadType.MAIN)
	void onAlchemyRemindEvent(AlchemyRemindEvent event) {
		if (event != null) {
			try {
				if (alchemyRemindConf != null && alchemyRemindConf.size() > 0 && event.getGiftDetails() != null && event.getGiftDetails().size() > 0) {
					for (int i = 0; i < event.getGiftDetails().size(); i++) {
						for (int g = 0; g < alchemyRemindConf.size(); g++) {
							if (((VoiceGiftDetailData) event.getGiftDetails().get(i)).getGiftId() == alchemyRemindConf.get(g).getGiftId()) {
								// A configured gift counts as reached when the sent count is at
								// least the configured count. For example, a config of 10 with 9
								// sent gives false.
								if (((VoiceGiftDetailData) event.getGiftDetails().get(i)).getGiftNum() < alchemyRemindConf.get(g).getGiftNum()) {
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

	@Override
	public void onMatchMessageAction(String content) {
		try {
			VoiceMatchMsgData data = AppServices.gson2.fromJson(content, VoiceMatchMsgData.class);
			if (data == null) {
				return;
			}
			VoiceMatchCmdMessageData result = data.getData();
			// Only action 1 is handled, and only for operators who are not an on-mic anchor.
			if (data.getData().getAction() == 1) {
				if (UserManager.isOperatorRole() && !VoiceChatRoomUserData.isRoomOnWheatAnchor()) {
					if (result != null && result.getSendUser() != null) {
						// Requests are keyed by sender id, so a repeat request from the same user
						// replaces the earlier entry and its timeout.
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

	private static void ignoreResponseFirst(ResponseData responseData) {
	}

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

	private static void ackResponse(ResponseData responseData) {
		responseData.success();
	}

	private static void noopAction() {
	}

	private static void dismissDialog(AlertDialog dialog, View v) {
		dialog.dismiss();
	}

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

	private static void toggleMusicPlayback(ImageView playIcon, View v) {
		LogUtil.log("Music", " setOnClickListener status: " + AudioController.getInstance().getStatus());
		if (AudioController.getInstance().getNowPlaying() == null) {
			return;
		}
		// The state is read before playOrPause, so the icon set here matches the state after the
		// toggle. The play resource shows while playing, as in wrapWithStatusBar.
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

package com.drarerix.voice.ui.activity.voiceroom;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.ChatRoomStarData;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceRoomData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.event.RefreshOpenBlackEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.popuwindow.chatroom.CreateFleetPopup;
import com.drarerix.voice.popuwindow.chatroom.SingleChatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyMatchPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyWheatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.popuwindow.voice.VoiceMenuPopup;
import com.drarerix.voice.popuwindow.voice.VoiceOrderDetailPopup;
import com.drarerix.voice.popuwindow.voice.VoiceRoomMorePopup;
import com.drarerix.voice.ui.activity.chatroom.RankingView;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.share.ShareBean;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.dialog.ShareDialogFragment;
import com.drarerix.voice.ui.share.dialog.WebviewDialogFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.EmUtils;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, ItemClickSetter, VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener, GiftSendPresenter.GiftPackageListener {
    private SingleChatPopup singleChatPopup;
    private VoiceGiftListPopup giftPopup;
    private VoiceApplyMatchPopup applyMatchPopup;
    private VoiceApplyWheatPopup applyWheatPopup;
    private CreateFleetPopup createFleetPopup;
    private VoiceFleetListBottomPopup fleetListPopup;
    private ShareDialogFragment shareDialog;
    private WebviewDialogFragment webviewDialog;
    boolean followed;
    // true while the room sound is muted
    private boolean isKickedOut;
    RankingView rankingView;
    private boolean applyAllowed=true;
    private long applyIntervalMs=3000;
    private VoiceCommentPopupWindow voicePopup;
    boolean isOrderRoom;
    private boolean dispatchFinished;
    private VoiceRoomDetailData roomDetail;
    private boolean hasJoined = false;
    private boolean hasLeft = false;
    private int pageNum = 1;
    private boolean isFirstLoad = true;

    private int followStatus;

    @BindView(R.id.cl_banner_activities)
    ConstraintLayout clBannerActivities;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.btn_follow)
    ImageView mBtnFollow;
    @BindView(R.id.tv_dispatch_order)
    TextView mTvDispatchOrder;
    @BindView(R.id.tv_mai_xu_count)
    TextView mTvMaiXuCount;
    @BindView(R.id.tv_menu_count)
    TextView mTvMenuCount;

    private void showRoomMorePopup() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .a(ivRoomMore)
                .e(true)
                .asCustom(new VoiceRoomMorePopup(this, followed, true, isKickedOut, new VoiceRoomMorePopup.MorePopupListener() {
                    @Override
                    public void onReturnRoom() {
                        returnRoom();
                    }

                    @Override
                    public void onShare() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("objId", roomId);
                        map.put("shareType", 3);
                        map.put("userId", UserManager.getUserInfo().userId);
                        AppServices.commonApi.shareRoom(AppServices.jsonHelper.toJson(map), data -> {
                            if (data.check()) {
                                ShareData shareData = (ShareData) data.data;
                                shareDialog = ShareDialogFragment.newInstance(new ShareBean(shareData.getShareUrl(), shareData.getShareTitle(), shareData.getShareText(), shareData.getShareImage(), 0), "share_voice_room");
                                shareDialog.showIn((FragmentActivity) GlobalApplication.getLatestActivity(), "VoiceChatRoomActivity");
                            }
                        });
                    }

                    @Override
                    public void onFollow() {
                        if (followed) {
                            AppServices.httpApi.followRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, VoiceChatRoomActivity.this, data -> {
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
                            AppServices.httpApi.followRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 1, VoiceChatRoomActivity.this, data -> {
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


    private void showReportPopup(int sourceType, int objId) {
        new XPopup.Builder(this)
                .e(true)
                .asCustom(new ReportPopup(this, data -> submitReport(objId, sourceType, data)))
                .i();
    }

    private static void submitReport(int objId, int sourceType, MomentReportData data) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("objId", objId);
        map.put("opinion", data.getReportName());
        map.put("sourceType", sourceType);
        AppServices.commonApi.reportMoment(AppServices.jsonHelper.toJson(map), d -> onReportSubmitted(d));
    }

    private static void onReportSubmitted(ResponseData response) {
        if (response.success()) {
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort("");
        }
    }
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
                                AppServices.httpApi.approveOrderWheat(String.valueOf(VoiceChatRoomUserData.roomId), wheatGearId, String.valueOf(data.getMemberId()), data.getMicBit(), 1, VoiceChatRoomActivity.this, data1 -> {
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
                                AppServices.httpApi.answerWheatApply(String.valueOf(VoiceChatRoomUserData.roomId), currentWheat, String.valueOf(data.getMemberId()), 1, VoiceChatRoomActivity.this, data1 -> {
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
                                AppServices.httpApi.rejectWheat(data.getMemberId(), 1, roomId, data2 -> {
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
                                AppServices.httpApi.answerWheatApply(String.valueOf(VoiceChatRoomUserData.roomId), wheatGearId, String.valueOf(data.getMemberId()), 0, VoiceChatRoomActivity.this, data1 -> {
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

        applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
        applyWheatPopup.i();
    }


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

    private void requestRoomData(int isOwner) {
        AppServices.httpApi.sendWheatRequest(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), isOwner, this, VoiceChatRoomActivity::ignoreResponseFirst);
    }

    private void requestWheatApply() {
      if(roomDetail==null){
          return;
      }
        if (applyAllowed) {
            AppServices.httpApi.applyUpperWheat(UserManager.getUserId(), 0, String.valueOf(VoiceChatRoomUserData.roomId), this, this::onApplyResult);
        } else {
            ToastUtils.showShort("请不要频繁申请！");
        }

    }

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
                if (roomDetail != null) {
                    if (roomDetail.getForbiddenWords()||VoiceChatRoomUserData.forbiddenWords) {
                        ToastUtils.showShort("您已被禁言！");
                        return;
                    }
                    if (voicePopup == null) {
                        voicePopup = bottomBar.showSendPopup("VoiceChatRoomActivity",chatInputKey, String.valueOf(roomId), 0);
                    }
                    if (RtmManager.loggedIn) {
                        RtmManager.loggedIn = false;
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
                    showExitDialog();
                }
                break;
            case R.id.iv_music:
                pageRouter.instance().open(this);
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
                showGiftListPopup(null);
                break;
            case R.id.stars_layout:
                if (ClickUtils.isViewFastClick(view)) {
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("chatRoomId",roomId);
                AppServices.commonApi.loadStarPopup(AppServices.jsonHelper.toJson(param), this::onStarPopupResult);

                break;
            case R.id.iv_message:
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
                if (!followed) {
                    AppServices.httpApi.followRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 1, this, this::onFollowResult);
                }
                break;
            case R.id.btn_new_message_point:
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
    private void onFollowResult(ResponseData data) {
        if (data.success() && mBtnFollow != null) {
            updateFollowState(true);
            AppConstants.eventBus.post(new RefreshOpenBlackEvent());
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }
    private void onStarPopupResult(ResponseData data) {
        if (data.check()) {
            ChatRoomStarData starData = (ChatRoomStarData) data.data;
            showPopupDialog(starData.getPopup());
        } else {
            Map<String, Object> task = new HashMap<>();
            task.put("chatRoomId", roomId);
            AppServices.commonApi.loadStarTask(AppServices.jsonHelper.toJson(task), this::onStarTaskResult);
        }
    }


    private void onStarTaskResult(ResponseData data) {
        if (data.check()) {
            VoiceRoomData detail = roomDetail.getRoom();
            DetailExpand star = (DetailExpand) data.data;
            pageRouter.buildStarTask(roomId, detail.getChatRoomName(), detail.getAppCoverImg(), detail.getAppSvga(),star.getStarTaskFinishNum()).start(activityContext);
        }
    }
    private void showDispatchOrder() {
        if (dispatchFinished) {
            DialogHelper.showTipsPopup("", "", "", "", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    AppServices.httpApi.cancelDispatchOrder(1, roomId, data -> {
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

    private void placeOrder() {
        AppServices.httpApi.placeDispatchOrder(1, roomId, VoiceChatRoomActivity::onPlaceOrderResult);
    }

    private static void onPlaceOrderResult(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }
    private void clearNewMessages(boolean update) {
        if (!CollectionUtils.isEmpty(pendingChatList)) {
            chatAdapter.addMessages(pendingChatList);
            pendingChatList.clear();
        }
        if (update) {
            refreshChatView();
        }
    }

    private SweetArrayList<VoiceChatRoomData> pendingChatList = new SweetArrayList<>();

    private VoiceChatRoomAdapter chatAdapter;
    private VoiceRoomAdapter roomAdapter;
    private VoiceTokenData tokenData;
    private int roomId;
    private String chatInputKey;
    private String extraTag;
    public VoiceBottomBar bottomBar;

    private void showMenuPopup() {
        if(roomDetail==null){
            return;
        }
        new XPopup.Builder(this)
                .e(true)
                .asCustom(new VoiceMenuPopup(this, (roomDetail.getShowAnchorTaskFlg() == 1), mTvMenuCount.getVisibility() == View.VISIBLE ? 1 : 0, this::handleMenuClick))
                .i();
    }

}

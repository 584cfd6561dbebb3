package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.BoxStreamerData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.popuwindow.chatroom.OpenBoxPopup;
import com.drarerix.voice.popuwindow.voice.VoiceApplyWheatPopup;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.activity.chatroom.ApproachAnim;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.chatroom.ChatRoomBoxGiftLayout;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener,
        ItemClickSetter,
        VoiceFleetListBottomPopup.FleetActionListener,
        VoiceUserInfoController.UserActionListener,
        GiftSendPresenter.GiftPackageListener,
        RtmChannelMessageListener.MessageCallback {

    @BindView(R.id.boxgift_layout)
    ChatRoomBoxGiftLayout boxGiftLayout;

    private VoiceChatRoomAdapter chatAdapter;
    private VoiceRoomAdapter roomAdapter;

    private VoiceGiftListPopup giftListPopup;

    private VoiceApplyWheatPopup applyWheatPopup;


    private int boxPosition;
    private int roomMode = 1;


    private boolean isActive = true;


    boolean inBackground = false;

    ApproachAnim approachAnim;
    boolean followed;

    private boolean fleetFloatShowing = false;
    private VoiceFleetListBottomPopup fleetListPopup;

    private int currentState = -1;



    private TopFloating topFloating;

    // user id -> expire time (seconds) of the user's mic animation
    private Map<String, String> expireTimes = new HashMap<>();

    private com.opensource.svgaplayer.g svgaParser;

    private VoiceCommentPopupWindow voicePopup;

    @BindView(R.id.tv_mai_xu_count)
    TextView mTvMaiXuCount;

    @Override
    public void showInviteConfirm(int uid, String nick) {
        DialogHelper.showTipsPopup("", "" + nick + "",
                "", "", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        AppServices.httpApi.inviteUpWheat(UserManager.getUserId(), String.valueOf(uid), 0, String.valueOf(VoiceChatRoomUserData.roomId), VoiceChatRoomActivity.this, data -> showConfirmResult(data));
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

    @Override
    public void inviteUser(int uid) {
        AppServices.httpApi.inviteUpWheat(UserManager.getUserId(), String.valueOf(uid), 0, String.valueOf(VoiceChatRoomUserData.roomId), data -> showInviteResult(data));
    }

    private static void showInviteResult(final ResponseData t) {
        if (t.success()) {
            ToastUtils.showShort("邀请用户成功");
        } else {
            ToastUtils.showShort(t.msg);
        }
    }

    @Override
    public void onReportClick(int uid) {
        showReportPopup(3, uid);
    }

    public void onHeadClick(VoiceHeadData voiceHeadData) {
        if (voiceHeadData != null) {
            switch (voiceHeadData.type) {
                case 1:
                case 6:
                    if (voiceHeadData.getMemberData() != null) {
                        openMemberCard(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        if (!VoiceChatRoomUserData.onTheWheat) {
                            AppServices.httpApi.upHostWheat(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), this,
                                    data -> applyUpHostResult(voiceHeadData, data));
                        } else {
                            ToastUtils.showShort("需要先下麦才能上主持麦位哦~");
                        }
                    }
                    break;
                case 2:
                    if (voiceHeadData.getMemberData() != null) {
                        openMemberCard(voiceHeadData.getMemberData().getMemberId());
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
                        openMemberCard(voiceHeadData.getMemberData().getMemberId());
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
                        openMemberCard(voiceHeadData.getMemberData().getMemberId());
                    } else {
                        placeOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static void applyUpHostResult(VoiceHeadData voiceHeadData, ResponseData data) {
        if (data.check()) {
            voiceHeadData.voiceState = 1;
            voiceHeadData.positionIndex = 0;
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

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

    @Override
    public void onGiftSent(VoiceGiftDetailData voiceGiftDetailData) {
        currentState = voiceGiftDetailData.getNaming();
    }

    @Override
    public void onBodyMessage(VoiceChatRoomMessage message, VoiceChatRoomMessage.BodyBean body) {
        LogUtil.log("VoiceChatRoomActivity", "handlerRTMAction Mn:" + message.getMn());

        if (message == null || body == null) {
            return;
        }
        VoiceMemberData memberData = body.getUser();
        if (message.getMn() == 10026) {
            VoiceChatRoomUserData.forbiddenWords = true;
        }
        VoiceChatRoomData data = new VoiceChatRoomData();
        data.setVisitor(body.getVisitor2());
        if (memberData != null) {
            data.setUser(memberData);
        }
        switch (message.getMn()) {
            case 10032:
                if (body.getRoomFlag() != 0) {
                    return;
                }
                showImageNotice(body.getAppImg(), "");
                break;
            case 10034:
                showEnterNotice(body.getFromUserId(), body.getToUserId(), body.getFromUserIcon());
                break;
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

                refreshRoomState();
                data.setMessageType(5);
                data.setRoomFlag(body.getRoomFlag());
                addChatMessage(data);
                break;
            case 10004:
                if (VoiceChatRoomUserData.memberRole == 1) {
                    if (VoiceChatRoomUserData.requestWheatUser.size() > 0) {
                        mTvMaiXuCount.setVisibility(View.VISIBLE);
                        mTvMaiXuCount.setText(String.valueOf(Math.min(VoiceChatRoomUserData.requestWheatUser.size(), 9)));
                    }
                    if (applyWheatPopup != null) {
                        applyWheatPopup.setApplyData(VoiceChatRoomUserData.requestWheatUser);
                    }

                }
                refreshRoomState();
                break;

            case 10006:
            case 10007:
                if (message.getBody().getRoomFlag() != 0) {
                    return;
                }
                if (0 == body.getIndex() && TextUtils.equals(
                        String.valueOf(body.getUid()), UserManager.getUserId())) {
                    VoiceChatRoomUserData.requestWheatUser.clear();
                }
                if (roomAdapter != null) {
                    LogUtil.log("VoiceChatRoomActivity", "10007 roomMicAdapter.notifyDataSetChanged");
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }

                refreshRoomState();
                data.setMessageType(6);
                data.setRoomFlag(body.getRoomFlag());
                addChatMessage(data);
                break;
            case 10008:
                LogUtil.log("VoiceChatRoomActivity", " body.getUid():" + body.getUid());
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
                    RoomEventBus.post(new StopServiceEvent());
                    finish();
                } else {
                    if (roomAdapter != null) {
                        VoiceChatRoomUserData.clearHeadImageViewHashMap();
                        roomAdapter.notifyDataSetChanged();
                    }

                }
                refreshRoomState();
                break;
            case 10041:
                data.setMessageType(13);
                data.setText(body.getTextMsg());
                addChatMessage(data);
                break;
            case 10042:
                if (roomAdapter != null) {
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }
                refreshRoomState();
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
                    applyRoomData(data);
                }
                break;
            case 10002: {
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                if (message.getBody().getRoomFlag() == 0 && roomAdapter != null) {
                    VoiceChatRoomUserData.clearHeadImageViewHashMap();
                    roomAdapter.notifyDataSetChanged();
                }
                refreshRoomState();
                break;
            }
            case 10013: {
                if (fleetListPopup != null) {
                    fleetListPopup.loadFleetData();
                }
                data.setMessageType(7);
                data.setRoomFlag(body.getRoomFlag());
                data.setChildRoom(body.getChildRoom());
                addChatMessage(data);
                break;
            }
            case 10018: {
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
            case 20001: {
                data.setMessageType(3);
                data.setRoomFlag(body.getRoomFlag());
                data.setMsgId(body.getMsgId());
                data.setText(body.getMsg());
                addChatMessage(data);
                break;
            }
            case 20002: {
                data.setMessageType(4);
                data.setRoomFlag(body.getRoomFlag());
                data.setImgUrl(body.getMsg());
                data.setMsgId(body.getMsgId());
                addChatMessage(data);
                break;
            }
            case 20005: {
                try {
                    body.getMsgId();
                    String withdrawMsgId = body.getWithdrawMsgId();
                    if (chatAdapter.getMessages() != null && chatAdapter.getMessages().size() > 0) {
                        int size = chatAdapter.getMessages().size();
                        for (int i = 0; i < size; i++) {
                            if (chatAdapter.getMessages().get(i) != null &&
                                    ((VoiceChatRoomData) chatAdapter.getMessages().get(i)).getMsgId() != null &&
                                    ((VoiceChatRoomData) chatAdapter.getMessages().get(i)).getMsgId().equals(withdrawMsgId)) {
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
            case 10027: {
                if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
                    currentState = -1;
                }
                showGiftMessage(body.getUser(), body.getUid(), body.getGuid(), body.getReceiverName(),
                        body.getGiftId(), body.getGiftName(), body.getGiftNum(), body.getGiftIcon(),
                        body.getGiftGif(), body.getGiftType(), currentState, true, body.getGiftExtraData(), body.getCharm());

                updateCharm(body.getGuid(), body.getCharm());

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

                addChatMessage(data);
                break;
            }
            case 10030: {
                if (body.getGuid() == -1) {
                    return;
                }
                if (!String.valueOf(body.getUid()).equals(UserManager.getUserId())) {
                    currentState = -1;
                }
                showGiftAnimation(body.getUser(), body.getUid(), body.getGuid(), body.getReceiverName(), body.getGiftId(), body.getGiftNum(), body.getGiftGif(), currentState, body.getGiftExtraData());
                break;
            }
            case 10047: {
                try {
                    BoxStreamerData boxStreamerData = new BoxStreamerData();
                    boxStreamerData.setBoxName(body.getBoxName());
                    boxStreamerData.setGname(body.getGiftName());
                    boxStreamerData.setUserName(body.getUserName());
                    boxGiftLayout.enqueueStreamer(boxStreamerData, boxPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 10029: {
                if (inBackground) break;
                if (GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class)) {
                    topFloating.show(body);
                }
                break;
            }
            case 10046: {
                try {
                    if (expireTimes == null && body.getUserId() == null) {
                        return;
                    }
                    if (VoiceChatRoomUserData.roomId != body.getRoomId() && VoiceChatRoomUserData.roomId == 0) {
                        return;
                    }
                    String userId = String.valueOf(body.getUserId());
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
                            updateMicAnimation(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                            return;
                        }
                        if (TextUtils.isEmpty(userMicBitAnimationImg)) {
                            expireTimes.remove(userId);
                            updateMicAnimation(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                        }
                        return;
                    }
                    expireTimes.put(userId, String.valueOf(expireTime));
                    updateMicAnimation(Integer.parseInt(userId), userIcon, userMicBitAnimationImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }


    }
}

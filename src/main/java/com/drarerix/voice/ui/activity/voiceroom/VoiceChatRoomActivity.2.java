package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.VoiceRoomAdapter;
import com.drarerix.voice.adapter.voiceroom.VoiceChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoiceMicBitData;
import com.drarerix.voice.data.voiceroom.VoiceRoomData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.voice.VoiceFleetListBottomPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.activity.chatroom.TopFloating;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.GiftExhibitionManager;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;
import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

/**
 * Screen for one voice chat room. Room-wide state lives in static VoiceChatRoomUserData fields,
 * which this activity reads and overwrites, so that state outlives any single instance of the
 * screen.
 */
@Layout2(layoutId= R.layout.activity_voice_chat_room)
public class VoiceChatRoomActivity extends BaseActivity implements VoiceRoomAdapter.OnMemberClickListener, ItemClickSetter, VoiceFleetListBottomPopup.FleetActionListener, RtmChannelMessageListener.MessageCallback, VoiceUserInfoController.UserActionListener,
GiftSendPresenter.GiftPackageListener{
    private int roomId;
    private VoiceRoomDetailData roomDetail;
    private VoiceTokenData tokenData;
    private VoiceRoomAdapter roomAdapter;
    private VoiceChatRoomAdapter chatAdapter;
    private GiftExhibitionManager chatRoomHelper2;
    private MGridLayoutManager chatLayoutManager;
    boolean isOrderRoom;
    private String platformNotice;
    private String chatNotice;
    private boolean isFlagI = false;
    private TopFloating topFloating;

    @BindView(R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.btn_follow)
    ImageView mBtnFollow;
    @BindView(R.id.iv_music)
    ImageView ivMusic;

    @BindView(R.id.cl_loading)
    ConstraintLayout clLoadingView;
    boolean followed;
    private boolean isKickedOut;
    private VoiceGiftListPopup giftListPopup;
    VoiceUserInfoController fleetHelper;

    private SweetArrayList<VoiceChatRoomData> chatDataList = new SweetArrayList<VoiceChatRoomData>();
    boolean isFlagU = false;

    /**
     * Decides how to enter the room held in roomId by comparing it with the room already stored in
     * VoiceChatRoomUserData. Every path, including the no-token path, hides the loading view
     * before returning.
     */
    private void joinOrSwitchRoom() {
        // Without a token nothing can be joined. A stored room id above zero only triggers a fresh
        // detail request, and zero or below falls back to the no-room handling.
        if(this.tokenData==null){
            if(VoiceChatRoomUserData.roomId>0){
                isFlagI = true;
                requestRoomDetail2();
            }else{
                handleNoRoom();
            }
            clLoadingView.setVisibility(View.GONE);
            return;
        }
        LogUtil.debug("VoiceChatRoomActivity", "roomId: "+ VoiceChatRoomUserData.roomId+" mRoomId: "+roomId+" VoiceChatRoomUserData.roomChannelCode: "+VoiceChatRoomUserData.roomChannelCode +
                " voiceTokenData.getChannelCode(): "+tokenData.getChannelCode());
        //首先判断是否进入同样的房间已经存在
        if(VoiceChatRoomUserData.roomId >0&& this.roomId ==VoiceChatRoomUserData.roomId&& TextUtils.equals(VoiceChatRoomUserData.roomChannelCode,tokenData.getChannelCode())&&VoiceChatRoomUserData.isService){
            LogUtil.info("VoiceChatRoomActivity"," 进了同样的房间");
            isFlagI = true;
            joinRoomChannel();
        }else if(VoiceChatRoomUserData.roomId>0 && roomId != VoiceChatRoomUserData.roomId){//退出之前房间，切换新房间
            LogUtil.info("VoiceChatRoomActivity","退出之前房间 切换新房间");
            if(VoiceChatRoomUserData.roomId>0) {
                AppServices.httpApi.exitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, response -> {
                    ignoreResponseThird(response);
                });
            }
            // Shared state is reset before the new room id and channel code are written, so
            // whatever reSet() clears, these two fields end up holding the new room.
            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            joinRoomChannel();
        }else if(VoiceChatRoomUserData.roomId<=0 && !VoiceChatRoomUserData.isFromFleet){
            LogUtil.info("VoiceChatRoomActivity","第一次进入房间");

            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            enterRoom();
        }else{
            VoiceChatRoomUserData.roomId = roomId;
            VoiceChatRoomUserData.roomChannelCode = tokenData.getChannelCode();
            joinRoomChannel();
        }

        clLoadingView.setVisibility(View.GONE);
    }

    /**
     * Copies the server's mic list onto VoiceChatRoomUserData.voiceHeadData. Mic 0 goes to head 0,
     * and every other mic goes to the head slot equal to its mic index. voiceHeadData must already
     * hold at least one entry. With no detail or an empty mic list nothing changes and the adapter
     * is not refreshed.
     */
    private void applyMicSeats() {
        if (roomDetail == null) return;
        List<VoiceMicBitData> micBits = roomDetail.getMicBit();
        if (micBits == null || micBits.size() < 1) return;
        VoiceMicBitData vMicBitData = null;
        for (VoiceMicBitData micBit : micBits) {
            // Only the first entry with mic index 0 is used, and later duplicates are ignored. A
            // null mic index would fail when unboxed.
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
            LogUtil.debug("VoiceChatRoomActivity", " isUserRoomAnchor: " + VoiceChatRoomUserData.isUserRoomAnchor() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //店主或者管理员 默认显示禁用状态
            if (VoiceChatRoomUserData.isUserRoomAnchor() || VoiceChatRoomUserData.isRoomManager()) {
                voiceMemberData.setShowMicStatus(true);
            } else {
                voiceMemberData.setShowMicStatus(false);
            }
            headData.setMemberData(voiceMemberData);
            // When the current user holds mic 0, memberRole becomes 1. isOffWheat is cleared only
            // when the room was not reopened from the floating view.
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
        LogUtil.debug("VoiceChatRoomActivity", "voiceSize: " + voiceSize);
        for (int i = 0; i < voiceSize; i++) {
            VoiceMicBitData listBean = voiceBits.get(i);
            if (listBean == null) {
                continue;
            }
            int positionIndex = listBean.getMicIndex();
            int size = VoiceChatRoomUserData.voiceHeadData.size();
            LogUtil.debug("VoiceChatRoomActivity", "positionIndex: " + positionIndex + "size: " + size);
            // The mic index doubles as the head slot. With 9 heads, indexes 1 to 8 are applied,
            // while 0, negatives and 9 or more are skipped.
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
            LogUtil.debug("VoiceChatRoomActivity", " getMemberId: " + listBean.getMemberId() + " getUserId: " + UserManager.getUserId() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //相同id  或 房主  或  管理员   显示禁用状态
            if (TextUtils.equals(String.valueOf(listBean.getMemberId()), UserManager.getUserId()) || VoiceChatRoomUserData.isRoomManager()
                    || VoiceChatRoomUserData.isUserRoomAnchor()) {
                voiceMemberData2.setShowMicStatus(true);
            } else {
                voiceMemberData2.setShowMicStatus(false);
            }
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(voiceMemberData2);
            LogUtil.info("VoiceChatRoomActivity", positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex).toString());
        }
        if (this.roomAdapter != null) {
            // The head-view map is cleared before the refresh, so the redraw does not start from
            // entries built for the previous layout.
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same mapping as applyMicSeats but with the first two seats swapped. Mic 1 is drawn in head 0
     * and mic 0 in head 1, and mics from 2 upward go to the head slot of the same number.
     * voiceHeadData must hold at least two entries.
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
        // As in applyMicSeats, only the holder of mic 0 gets memberRole 1, even though that seat
        // is drawn second here.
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
            LogUtil.debug("VoiceChatRoomActivity", " isUserRoomAnchor: " + VoiceChatRoomUserData.isUserRoomAnchor() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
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
            if (micBit.getMicIndex().intValue() != 0 && micBit.getMicIndex().intValue() != 1) {
                voiceBits.add(micBit);
            }
        }
        VoiceChatRoomUserData.onTheWheat = false;
        VoiceChatRoomUserData.publisherPositionIndex = 0;
        int voiceSize = voiceBits.size();
        LogUtil.debug("VoiceChatRoomActivity", "voiceSize: " + voiceSize);
        for (int i = 0; i < voiceSize; i++) {
            VoiceMicBitData listBean = voiceBits.get(i);
            if (listBean == null) {
                continue;
            }
            int positionIndex = listBean.getMicIndex();
            int size = VoiceChatRoomUserData.voiceHeadData.size();
            LogUtil.debug("VoiceChatRoomActivity", "positionIndex: " + positionIndex + "size: " + size);
            // Mics 0 and 1 are already filtered out, so in effect only indexes from 2 up to size
            // minus 1 reach the heads.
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
            LogUtil.debug("VoiceChatRoomActivity", " getMemberId: " + listBean.getMemberId() + " getUserId: " + UserManager.getUserId() + " isRoomManager: " + VoiceChatRoomUserData.isRoomManager());
            //相同id  或 房主  或  管理员   显示禁用状态
            if (TextUtils.equals(String.valueOf(listBean.getMemberId()), UserManager.getUserId()) || VoiceChatRoomUserData.isRoomManager()
                    || VoiceChatRoomUserData.isUserRoomAnchor()) {
                voiceMemberData2.setShowMicStatus(true);
            } else {
                voiceMemberData2.setShowMicStatus(false);
            }
            VoiceChatRoomUserData.voiceHeadData.get(positionIndex).setMemberData(voiceMemberData2);
            LogUtil.info("VoiceChatRoomActivity", positionIndex + "  voiceHeadData:" + VoiceChatRoomUserData.voiceHeadData.get(positionIndex).toString());
        }
        if (this.roomAdapter != null) {
            VoiceChatRoomUserData.clearHeadImageViewHashMap();
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns before storing the flag while the button is not bound, so followed keeps its old
     * value then. A followed room hides the button entirely.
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
     * Pushes the room detail into the shared static state and the header views. It does nothing
     * when either the detail or its room is missing.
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
        // The music button is shown only for member userType 1. getMember() must not be null here,
        // and neither may its userType.
        if (roomDetail.getMember().getUserType().intValue()==1){
            ivMusic.setVisibility(View.VISIBLE);
        }else{
            ivMusic.setVisibility(View.GONE);
        }
        setRoomBackground(vRoomData.getAppImg(), vRoomData.getAppSvga());
        // The platform notice is normalised to an empty string, while the chat notice may stay
        // null. setNoticeMessages treats both alike through isEmpty.
        platformNotice = TextUtils.isEmpty(vRoomData.getPlatFormNotice()) ? "" : vRoomData.getPlatFormNotice();
        chatNotice = vRoomData.getChatNotice();
        setNoticeMessages(platformNotice, chatNotice);
        mTvRoomName.setText(vRoomData.getChatRoomName());
        // The room code is shown when present, otherwise the numeric room id. For example, code
        // "8821" shows "ID:8821".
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
            // The fleet float window opens 300 ms later, posted on the follow button, and only for
            // rooms tied to a fleet id above zero.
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
     * Keeps the notices as the first one or two chat entries, each created with type -1. A list of
     * more than one entry is treated as already holding notices, and their text is replaced in
     * place. A list of zero or one entry gets the notices inserted at the front.
     */
    private void setNoticeMessages(String platformNotice, String chatNotice) {
        if(chatDataList==null)return;
        // With only one notice present, its text goes into entry 0 and entry 1 is left as it was.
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
            // Example: with both notices and an empty list the result is platform notice at 0 and
            // chat notice at 1. If one entry already exists, the two are placed ahead of it.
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
     * Does nothing until the chat adapter exists.
     */
    private void clearChatMessages() {
        if (this.chatAdapter == null) {
            return;
        }
        this.chatAdapter.clearMessages();
    }
}

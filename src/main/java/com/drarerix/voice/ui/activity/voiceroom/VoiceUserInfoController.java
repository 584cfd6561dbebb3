/*
 * Shows a user-info popup for a chosen room member and turns the popup's action labels into
 * UserActionListener calls. Three entry points pick the member. showMember takes one directly.
 * showMemberById searches the seat list, then the room's member data. showRankMember builds one
 * from contribution-rank data. Selections store the member, seat position and seat type in fields
 * the popup and the action handler read later. Only one popup view is kept: I() is called on the
 * previous one before a new one is built.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.voice.VoiceUserInfoPopup;
import com.drarerix.voice.ui.base.BaseActivity;

import aldevel.appbase.util.ToastUtils;

public class VoiceUserInfoController {
    public static final String TAG = "f";

    // 用户信息弹框
    private BasePopupView popupView;
    private VoiceUserInfoPopup userInfoPopup;
    private UserActionListener listener;
    private BaseActivity activity;
    /**
     * The selection fields are read when an action is clicked. selectedPosition goes to takeOffMic
     * and selectedType goes to the popup constructor.
     */
    private VoiceMemberData selectedMember = null;
    /**
     * -1 means no seat position is known for the selected member.
     */
    private int selectedPosition = -1;
    private int selectedType = 0;


    public VoiceUserInfoController(BaseActivity activity, UserActionListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    // 统一点击方法
    public void showMember(VoiceMemberData member) {
        // Null members and the signed-in user's own id are ignored, so no popup opens for oneself.
        if (null == member) {
            return;
        }
        if (member.getMemberId() == UserManager.getUserInfo().userId) {
            return;
        }
        selectedMember = member;
        // Position and type are reset because a member passed in directly carries no seat
        // information.
        selectedPosition = -1;
        selectedType = 0;
        showPopup(member);
    }

    public void showMemberById(int memberId) {
        // Ids of zero or below, and the user's own id, open nothing.
        if (memberId <= 0) {
            return;
        }
        if (memberId == UserManager.getUserInfo().userId) {
            return;
        }
        selectedMember = null;
        selectedPosition = -1;
        selectedType = 0;
        // 在麦位中查找
        for (VoiceHeadData headData : VoiceChatRoomUserData.voiceHeadData) {
            // Comparing the two ids as strings gives the same result as comparing the ints. The
            // first matching seat wins and supplies both position and type.
            if (headData.memberData != null &&
                    TextUtils.equals(String.valueOf(headData.memberData.getMemberId()), String.valueOf(memberId))) {
                selectedMember = headData.memberData;
                selectedPosition = headData.positionIndex;
                selectedType = headData.type;
                break;
            }
        }
        // Falls back to the room's member data for a user not on a seat. If that also returns
        // null, showPopup does nothing.
        if (selectedMember == null) {
            selectedMember = VoiceChatRoomUserData.getVoiceMemberData(memberId);
        }

        showPopup(selectedMember);
    }

    private void showPopup(VoiceMemberData member) {
        if (member != null) {
            // Only the latest popup view and VoiceUserInfoPopup are kept in the fields.
            if (this.popupView != null) {
                this.popupView.I();
            }
            // 创建用户信息弹窗
            this.userInfoPopup = new VoiceUserInfoPopup(activity, member, selectedType, action ->
                    // 处理按钮点击事件
                    onActionSelected(member, action)
            );
            this.popupView = new XPopup.Builder(activity)
                    .a(this.userInfoPopup)
                    .i();
        }
    }

    // 处理操作选择
    private void onActionSelected(VoiceMemberData member, String action) {
        if (null == member) {
            return;
        }
        // Matches the exact label strings sent by VoiceUserInfoPopup; any other label is ignored.
        // Every listener call is skipped when no listener was given.
        switch (action) {
            case "下麦":
                if (null != listener) {
                    listener.takeOffMic(member.getMemberId(), selectedPosition, member.getNickName());
                }
                break;
            case "禁言":
                if (null != listener) {
                    listener.muteUser(member.getMemberId(), member.getNickName());
                }
                break;
            case "踢人":
                // The kick permission is checked here, so the listener's kickUser is only called
                // when VoiceChatRoomUserData allows it; otherwise a toast is shown.
                if (!VoiceChatRoomUserData.kickPermission()) {
                    ToastUtils.showShort("您无权限踢人");
                    break;
                }
                if (null != listener) {
                    listener.kickUser(member.getMemberId(), member.getNickName());
                }
                break;
            case "邀请上麦":
                if (null != listener) {
                    listener.inviteToMic(member.getMemberId());
                }
                break;
            case "送礼物":
                if (null != listener) {
                    listener.sendGift(member);
                }
                break;
            case "举报":
                if (null != listener) {
                    listener.reportUser(member.getMemberId());
                }
                break;
        }
    }

    /**
     * Unlike the other entry points, this does not skip the user's own id and leaves
     * selectedMember, selectedPosition and selectedType as they were. The popup therefore gets the
     * type from the last showMember or showMemberById call.
     */
    public void showRankMember(ContributeRankData contributeRankData) {
        VoiceMemberData member = new VoiceMemberData();
        member.setMemberId(contributeRankData.getMemberId());
        member.setMemberIcon(contributeRankData.getMemberIcon());
        member.setNickName(contributeRankData.getNickName());
        member.setLvId(contributeRankData.getLvId());
        member.setLvIcon(contributeRankData.getLvIcon());
        member.setJwIcon(contributeRankData.getJwIcon());
        showPopup(member);
    }

    public interface UserActionListener {
        void takeOffMic(int userId, int selectPosition, String targetName);

        void muteUser(int userId, String nickName);

        void kickUser(int userId, String nickName);

        void inviteToMic(int userId);

        void sendGift(VoiceMemberData member);

        void reportUser(int userId);
    }


    /**
     * Only acts when a popup was built and the icon is non-empty, so calls before any popup or
     * with a blank icon are ignored. Exceptions are printed and swallowed.
     */
    public void updateUserInfo(String memberIcon) {
        try {
            if (popupView == null || userInfoPopup == null || TextUtils.isEmpty(memberIcon)) {
                return;
            }
            // 更新用户信息弹窗中的头像
            userInfoPopup.loadHeadIcon(memberIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds the shared, process-wide state of the current voice room in static fields: the seat list,
 * member lookups, fleet-mode flags and view caches keyed by member id. The init methods rebuild
 * voiceHeadData with a fixed seat layout for each room kind. The role queries then read seat 0, or
 * seat 1 in the order room, or scan every seat, and compare member ids as text with
 * UserManager.getUserId(). breakTeamRoom and reSet clear fleet and per-user state but leave
 * voiceHeadData and the room identity fields alone. Nothing is synchronized, so every caller reads
 * and writes the same static fields directly.
 */
package com.drarerix.voice.data.voiceroom;

import android.text.TextUtils;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.data.chatroom.FleetInfoData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class VoiceChatRoomUserData {
    public static final String TAG = "VoiceChatRoomUserData";
    /**
     * Seat list. Index 0 is the anchor seat in normal rooms and index 1 in the order room. The
     * init methods clear it and refill it, so its size depends on which init method ran last.
     */
    public static List<VoiceHeadData> voiceHeadData = new ArrayList<>();
    public static List<VoiceFleetListData> fleetDataList = new ArrayList<>();
    /**
     * Searched by getVoiceMemberData as the list of users who are not on a seat.
     */
    public static List<VoiceHeadData> voiceMemberData = new ArrayList<>();
    public static VoiceRoomData mAgoraData;
    public static FleetInfoData fleetInfoData;
    //服务是否存活 默认true
    public static boolean isService = true;
    public static boolean fromInvitePop;//是否从邀请上麦弹窗序麦的
    public static boolean fromFloatView;//是否从悬浮球快速培训的
    public static boolean againInRoom;//是否是从悬浮球再进的房间
    public static boolean agoraRoleBroadcaster;
    public static boolean forbiddenWords;
    public static int audioProfileMusicQuality;
    public static VoiceTokenData voiceTokenData;
    public static int memberRole;//用户的类型 0代表用户 1代表房主
    public static boolean onTheWheat = false;//判断是否在麦上
    public static boolean inTheFleet = false;//判断是否是车队模式
    public static boolean isOffWheat = false;//判断是否自己下麦或抱下麦
    /***是否显示麦上车队的动画****/
    public static boolean showAnimationSvga = true;
    /**
     * Compared with the current user's id in isLeader; breakTeamRoom and reSet put it back to 0.
     */
    public static long fleetLeaderId=0;
    public static int voiceRoomType;
    /***是否开启车队模式****/
    public static boolean isFleetVipRoom = false;
    public static boolean returnStartFleet;
    public static VoiceMemberData memberData;

    public static String roomChannelCode;
    /**
     * Keyed by member id; getVoiceMemberData checks this map second, right after the cached
     * memberData.
     */
    public static HashMap<Integer, VoiceMemberData> roomMemberMap = new HashMap<>();
    /**
     * Pending seat requests. A non-empty map lets getShowRequestWheat return true for role 1;
     * breakTeamRoom and reSet empty it.
     */
    public static HashMap<Integer, VoiceMemberData> requestWheatUser = new HashMap<>();
    /**
     * This map and imageViewHashMap are cleared together by clearHeadImageViewHashMap.
     */
    public static HashMap<Integer, SVGAImageView> svgAImageViewHashMap = new HashMap<>();
    public static HashMap<Integer, SVGAImageView> fleetSvgAImageViewHashMap = new HashMap<>();
    /**
     * This map and teamRippleImageViewHashMap are cleared only by breakTeamRoom, not by reSet.
     */
    public static HashMap<Integer, SVGAImageView> teamRippleViewHashMap = new HashMap<>();
    public static HashMap<Integer, SVGAImageView> gameSvgAImageViewHashMap = new HashMap<>();
    /**
     * getHeadImageView checks this map first, and only when its isFleet argument is true.
     */
    public static HashMap<Integer, ImageView> teamRippleImageViewHashMap = new HashMap<>();
    public static HashMap<Integer, ImageView> imageViewHashMap = new HashMap<>();
    /**
     * Cleared together with fleetSvgAImageViewHashMap; it is the last map getHeadImageView checks.
     */
    public static HashMap<Integer, ImageView> fleetImageViewHashMap = new HashMap<>();
    public static HashMap<String, VoiceMatchCmdMessageData> requestMatchUser = new HashMap<>();
    public static boolean isFromFleet;
    public static boolean isStartFleet;//判断是否是车队模式
    /**
     * Boxed so it can be null, which is why isLeader checks for null before unboxing;
     * breakTeamRoom and reSet set it to 0 rather than null.
     */
    public static Integer fleetId;
    public static Integer fleetVipId;
    public static String fleetName;
    public static String fleetImage;
    public static String roomRule="";
    public static String roomImage;
    public static String roomName;
    public static int roomId;
    public static int totalVolume=2;
    /**
     * A value of -1 means no fleet has started. isJoinTeam treats any value above 0 as joined, and
     * isFleetRoom compares this value with roomId.
     */
    public static long isStartFleetRoomId = -1;
    public static long giftActivitiesId;  //记录礼物赠送活动ID
    public static boolean orderRoom;//判断斗地主语音房
    public static boolean showMusicFloat;//判断是否显示音乐浮球
    public static int publisherPositionIndex;
    public static boolean VoiceRoomVolume;//判断语音房的音量是否调到最小
    public static boolean VoiceFleetRoomVolume;//判断车队语音房的音量是否调到最小
    public static int gameType;
    public static int fleetRoomId;
    public static int musicVolume=100;//默认音量100%
    public static int fleetRoomGameType;

    public static void clearHeadImageViewHashMap() {
        imageViewHashMap.clear();
        svgAImageViewHashMap.clear();
    }

    public static void clearFleetImageViewHashMap() {
        fleetImageViewHashMap.clear();
        fleetSvgAImageViewHashMap.clear();
    }

    /**
     * Returns the first view found, checking the team-ripple, head and fleet maps in that order,
     * or null if none has the id. For example, if id 7 is in both imageViewHashMap and
     * fleetImageViewHashMap, the head view is returned. With isFleet false the team-ripple map is
     * skipped.
     */
    public static ImageView getHeadImageView(int memberId, boolean isFleet) {
        ImageView imageView = null;
        if (isFleet) {
            imageView = teamRippleImageViewHashMap.get(memberId);
        }
        if (imageView == null) {
            imageView = imageViewHashMap.get(memberId);
        }
        if (imageView == null) {
            imageView = fleetImageViewHashMap.get(memberId);
        }
        return imageView;
    }

    /**
     * 判断是否在车队里面
     *
     * @return true在，false没有
     */
    public static boolean isJoinTeam() {
        // Both the reset value -1 and 0 count as not joined.
        return isStartFleetRoomId > 0;
    }

    /**
     * 判断当前用户是否可以踢人（房主和麦上主播可以踢人）
     *
     * @return true可以，false不可以
     */
    public static boolean kickPermission() {
        // The anchor half depends on orderRoom, which selects seat 1 or seat 0; the manager half
        // depends on mAgoraData.
        return isRoomOnWheatAnchor() || isRoomManager();
    }

    /**
     * 判断当前用户是否是车队队长
     *
     * @return true是，false不是
     */
    public static boolean isLeader() {
        // The null check short-circuits before fleetId is unboxed. A fleetId of 0, as set by
        // breakTeamRoom or reSet, makes this false whatever fleetLeaderId holds.
        return fleetId != null && fleetId > 0 && (fleetLeaderId == UserManager.getUserInfo().userId);
    }

    /**
     * 判断当前用户是否是管理
     *
     * @return
     */
    public static boolean isRoomManager() {
        boolean isManager = false;
        if (mAgoraData != null) {
            Integer chatAdminMemberId = mAgoraData.getChatAdminMemberId();
            String chatAdminAssistantMemberId = mAgoraData.getChatAdminAssistantMemberId();
            //ChatAdminAssistantMemberId 房间管理员Id
            //AdminMemberId  房间房主id
            if (TextUtils.equals(String.valueOf(chatAdminMemberId), UserManager.getUserId())) {
                isManager = true;
            } else {
                // The admin assistant field is a comma-separated id list, for example "12,34"
                // becomes ["12","34"]. A single id without a comma is scanned as a one-entry list.
                if (!TextUtils.isEmpty(chatAdminAssistantMemberId)) {
                    String[] split = chatAdminAssistantMemberId.split(",");
                    // Copied into an ArrayList because the list from Arrays.asList has a fixed
                    // size and would throw on clear().
                    List<String> asList = new ArrayList<>(Arrays.asList(split));
                    if (asList.size() == 1 && asList.get(0).equals("")) {
                        asList.clear();
                    }
                    if (asList.size() > 0) {
                        for (String ll : asList) {
                            // Entries are not trimmed, so with "12, 34" the second entry is " 34"
                            // and does not match "34". The loop stops at the first match.
                            if (TextUtils.equals(String.valueOf(ll), UserManager.getUserId())) {
                                isManager = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isManager;
    }


    /**
     * 获得聊天房普通房在麦上主播的用户id (通过0号位置人的id)
     *
     * @return
     */
    public static String getAnchorWheatId() {
        // Starts at "0" when seat 0 has no member. Seat 0 is read without a size check, so an init
        // method must have filled voiceHeadData first.
        String anchorWheatId = "0";
        if (voiceHeadData != null) {
            VoiceMemberData memberData = voiceHeadData.get(0).getMemberData();
            if (memberData != null) {
                anchorWheatId = String.valueOf(memberData.getMemberId());
            }
        }
        return anchorWheatId;
    }


    /**
     * 获得聊天房斗地主在麦上主播的用户id
     *
     * @return
     */
    public static String getOrderAnchorWheatId() {
        String anchorWheatId = "0";
        if (voiceHeadData != null) {
            // Index 1 holds the type 6 seat that initVoiceOrderHeadData creates. It is read
            // without a size check, so the list needs at least two seats.
            VoiceMemberData memberData = voiceHeadData.get(1).getMemberData();
            if (memberData != null) {
                anchorWheatId = String.valueOf(memberData.getMemberId());
            }
        }
        return anchorWheatId;
    }


    /**
     * 获得普通房在麦上主播
     *
     * @return
     */
    public static boolean isRoomOnWheatAnchor() {
        boolean isAnchor = false;
        if (orderRoom) {//斗地主
            if (isOrderRoomAnchorWheat()) {
                isAnchor = true;
            }
        } else {//语音房
            if (isRoomAnchorWheat()) {
                isAnchor = true;
            }
        }
        return isAnchor;
    }

    /**
     * 判断当前用户是否是在麦上主播
     *
     * @return
     */
    public static boolean isRoomAnchorWheat() {
        boolean isAnchorWheat = false;
        if (!CollectionUtils.isEmpty(voiceHeadData)) {
            if (voiceHeadData.get(0) != null) {
                VoiceMemberData memberData = voiceHeadData.get(0).getMemberData();
                if (memberData != null) {
                    // Both ids are compared as text, so the numeric member id goes through
                    // String.valueOf first.
                    if (TextUtils.equals(String.valueOf(memberData.getMemberId()), UserManager.getUserId())) {
                        isAnchorWheat = true;
                    }
                }
            }
        }
        return isAnchorWheat;
    }

    /**
     * 判断当前用户是否是在麦上主播(斗地主)
     *
     * @return
     */
    public static boolean isOrderRoomAnchorWheat() {
        boolean isAnchorWheat = false;
        if (!CollectionUtils.isEmpty(voiceHeadData)) {
            // This guard lets the method run safely on a list with a single seat, which
            // getOrderAnchorWheatId does not allow.
            if (voiceHeadData.size() > 1) {
                if (voiceHeadData.get(1) != null) {
                    VoiceMemberData memberData = voiceHeadData.get(1).getMemberData();
                    if (memberData != null) {
                        if (TextUtils.equals(String.valueOf(memberData.getMemberId()), UserManager.getUserId())) {
                            isAnchorWheat = true;
                        }
                    }
                }
            }
        }
        return isAnchorWheat;
    }


    /**
     * 判断麦上是否有房主
     *
     * @return
     */
    public static boolean isExistRoomBossWheat() {
        boolean isRoomBoss = false;
        if (!CollectionUtils.isEmpty(voiceHeadData)) {
            if (voiceHeadData.get(0) != null) {
                VoiceMemberData memberData = voiceHeadData.get(0).getMemberData();
                if (memberData != null) {
                    // A seat whose member id is 0 or below counts as empty here, even if
                    // memberData is set.
                    if (memberData.getMemberId() > 0) {
                        isRoomBoss = true;
                    }
                }
            }
        }
        return isRoomBoss;
    }

    /**
     * 判断斗地主房间麦上是否有房主
     *
     * @return
     */
    public static boolean isOrderRoomBossWheat() {
        boolean isRoomBoss = false;
        if (!CollectionUtils.isEmpty(voiceHeadData)) {
            if (voiceHeadData.get(0) != null) {
                VoiceMemberData memberData = voiceHeadData.get(0).getMemberData();
                if (memberData != null) {
                    if (memberData.getMemberId() > 0) {
                        // Unlike isExistRoomBossWheat, this also requires the seat 0 member to be
                        // the current user.
                        if (TextUtils.equals(String.valueOf(memberData.getMemberId()), UserManager.getUserId())) {
                            isRoomBoss = true;
                        }
                    }
                }
            }
        }
        return isRoomBoss;
    }

    /**
     * 判断当前用户是否在斗地主麦上
     *
     * @return
     */
    public static boolean isOnOrderRoomWheat() {
        boolean isOnWheat = false;
        if (voiceHeadData != null) {
            // Scans every seat, not only the anchor seat; it gives the same result as
            // isUserOnRoomWheat.
            for (VoiceHeadData data1 : voiceHeadData) {
                if (data1.getMemberData() != null) {
                    if (TextUtils.equals(String.valueOf(data1.getMemberData().getMemberId()), UserManager.getUserId())) {
                        isOnWheat = true;
                        break;
                    }
                }
            }
        }
        return isOnWheat;
    }

    /**
     * 判断用户是否在麦上
     *
     * @return true在，false不在
     */
    public static boolean isUserOnRoomWheat() {
        boolean isOnWheat = false;
        if (voiceHeadData != null) {
            for (VoiceHeadData data1 : voiceHeadData) {
                if (data1.getMemberData() != null) {
                    if (TextUtils.equals(String.valueOf(data1.getMemberData().getMemberId()), UserManager.getUserId())) {
                        isOnWheat = true;
                        break;
                    }
                }
            }
        }
        return isOnWheat;
    }

    /**
     * 判断当前用户是否是普通房房主
     *
     * @return
     */
    public static boolean isUserRoomAnchor() {
        boolean isUserOwnerAnchor = false;
        if (mAgoraData != null) {
            // Uses the owner recorded in mAgoraData, not whoever sits on a seat.
            if (TextUtils.equals(String.valueOf(mAgoraData.getChatOwnerUser()), UserManager.getUserId())) {
                isUserOwnerAnchor = true;
            }
        }
        return isUserOwnerAnchor;
    }


    /**
     * 判断传入的用户id在麦上是否是在麦上
     *
     * @return true在，false不在
     */
    public static boolean isRoomUserWheat(String memberId) {
        boolean isOnWheat = false;
        if (voiceHeadData != null) {
            // Same scan as isUserOnRoomWheat, but matches the id passed in instead of the current
            // user's id.
            for (VoiceHeadData data1 : voiceHeadData) {
                if (data1.getMemberData() != null) {
                    if (TextUtils.equals(String.valueOf(data1.getMemberData().getMemberId()), memberId)) {
                        isOnWheat = true;
                        break;
                    }
                }
            }
        }
        return isOnWheat;
    }


    /**
     * 评判主播是否显示申请上麦
     *
     * @return true:显示，false不显示。 true为显示
     */
    public static boolean getShowRequestWheat() {
        boolean isShowRequestWheat = false;
        // True only when role is 1 and at least one request is pending.
        if (memberRole == 1) {
            if (requestWheatUser.size() > 0) {
                isShowRequestWheat = true;
            }
        }
        return isShowRequestWheat;
    }


    /**
     * 检查麦位显示后，是否需要显示车队按钮
     *
     * @return true为显示
     */
    public static boolean isShowWheat() {
        // Gives the same result as openWheatC.
        boolean isShowWheat = false;
        LogUtil.d(TAG, "onTheWheat:" + onTheWheat + "   inTheFleet:" + inTheFleet);
        if (onTheWheat || inTheFleet) {
            isShowWheat = true;
        }
        return isShowWheat;
    }

    /**
     * 检查麦位显示后，是否需要显示车队按钮
     *
     * @return true为显示
     */
    public static boolean openWheat() {
        boolean isShowWheat = false;
        LogUtil.d(TAG, "onTheWheat:" + onTheWheat + "   inTheFleet:" + inTheFleet + "   isOffWheat: " + isOffWheat + "    :" + ((onTheWheat || inTheFleet) && isOffWheat));
        // Unlike openWheatC, this also requires isOffWheat. For example, onTheWheat true with
        // isOffWheat false gives false here and true in openWheatC.
        if ((onTheWheat || inTheFleet) && isOffWheat) {
            isShowWheat = true;
        }
        return isShowWheat;
    }

    /**
     * 检查麦位显示后，是否需要显示车队按钮
     *
     * @return true为显示
     */
    public static boolean openWheatC() {
        boolean isShowWheat = false;
        // The log still prints the expression that includes isOffWheat, although the returned
        // value ignores isOffWheat.
        LogUtil.d(TAG, "onTheWheat:" + onTheWheat + "   inTheFleet:" + inTheFleet + "   isOffWheat: " + isOffWheat + "    :" + ((onTheWheat || inTheFleet) && isOffWheat));
        if ((onTheWheat || inTheFleet)) {
            isShowWheat = true;
        }
        return isShowWheat;
    }

    /**
     * 检查是否需要显示麦序
     *
     * @return true为显示
     */
    public static boolean isShowMaiXu() {
        boolean isShowWheat = false;
        if (memberRole == 1) {
            isShowWheat = true;
        }
        return isShowWheat;
    }

    /**
     * 根据房间ID判断是否是车队房已开启的情况
     */
    public static boolean isFleetRoom() {
        // The fleet room id must equal the current roomId and isStartFleet must be set. After
        // breakTeamRoom, isStartFleet is false, so this is false whatever roomId is.
        return (isStartFleetRoomId == roomId) && isStartFleet;
    }

    /**
     * 通过用户ID查找房间内用户数据
     *
     * @param memberId
     * @return
     */
    public static VoiceMemberData getVoiceMemberData(int memberId) {
        // The first match wins, searched in this order: the cached memberData, roomMemberMap, the
        // seat list, then the off-seat list. It returns null when nothing matches.
        VoiceMemberData member = null;
        if (memberData != null && memberData.getMemberId() == memberId) {
            member = memberData;
        } else {
            member = roomMemberMap.get(memberId);
            if (member == null) {
                //查找麦上用户
                for (VoiceHeadData data : voiceHeadData) {
                    if ((data.memberData != null && data.memberData.getMemberId() == memberId)) {
                        member = data.memberData;
                        break;
                    }
                }
            }
            if (member == null) {
                //查找麦下用户
                for (VoiceHeadData data : voiceMemberData) {
                    if ((data.memberData != null && data.memberData.getMemberId() == memberId)) {
                        member = data.memberData;
                        break;
                    }
                }
            }
        }
        return member;
    }


    /**
     * 结束车队房
     */
    public static void breakTeamRoom() {
        // Leaves voiceHeadData, the head and fleet view maps and roomId untouched; only fleet
        // membership and the team-ripple caches are cleared.
        isStartFleet = false;
        isStartFleetRoomId = -1;
        fleetId = 0;
        fleetLeaderId = 0;
        inTheFleet = false;
        fleetInfoData = null;
        teamRippleViewHashMap.clear();
        teamRippleImageViewHashMap.clear();
        requestWheatUser.clear();
    }

    /**
     * 清空数据
     */
    public static void reSet() {
        // Clears per-user and seat-view state. roomId, mAgoraData, voiceHeadData and the
        // team-ripple maps keep their values.
        memberData = null;
        memberRole = 0;
        onTheWheat = false;
        publisherPositionIndex = 0;
        inTheFleet = false;
        isOffWheat = false;
        fleetId = 0;
        fleetLeaderId = 0;
        forbiddenWords = false;
        showAnimationSvga = true;
        requestWheatUser.clear();
        clearHeadImageViewHashMap();
        clearFleetImageViewHashMap();
    }


    /**
     * 初始化普通房位置数据
     */
    public static void initVoiceHeadData() {
        // Builds nine seats: one type 1 anchor seat at index 0, then eight type 2 seats.
        voiceHeadData.clear();
        voiceHeadData.add(new VoiceHeadData(1));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
        voiceHeadData.add(new VoiceHeadData(2));
    }

    /**
     * 初始化车队位置数据
     */
    public static void initTeamFleetVoiceData() {
        voiceHeadData.clear();
        // Builds five seats: one leader seat, then four member seats.
        voiceHeadData.add(new VoiceHeadData(3, true, "队长"));
        for (int i = 0; i < 4; i++) {
            voiceHeadData.add(new VoiceHeadData(4, true, "队员"));
        }
    }


    /**
     * 初始化创建游戏房麦位
     * @param type
     */
    public static void initTeamGameVoiceData(int type) {
        voiceHeadData.clear();
        // A positive type gives exactly that many seats with the leader first; for example, 6
        // gives one leader and five members. Zero or a negative type falls back to ten seats.
        if (type>0) {
            for (int i = 0; i < type; i++) {
                if (i==0){
                    voiceHeadData.add(new VoiceHeadData(3, true, "队长"));
                }else {
                    voiceHeadData.add(new VoiceHeadData(4, true, "队员"));
                }
            }
        }else {
            voiceHeadData.add(new VoiceHeadData(3, true, "队长"));
            for (int i = 0; i < 9; i++) {
                voiceHeadData.add(new VoiceHeadData(4, true, "队员"));
            }
        }
    }

    /**
     * 初始化斗地主位置数据
     */
    public static void initVoiceOrderHeadData() {
        // Builds eight seats: type 5 at index 0, type 6 at index 1 (the anchor seat), then six
        // type 7 seats.
        voiceHeadData.clear();
        voiceHeadData.add(new VoiceHeadData(5));
        voiceHeadData.add(new VoiceHeadData(6));
        voiceHeadData.add(new VoiceHeadData(7));
        voiceHeadData.add(new VoiceHeadData(7));
        voiceHeadData.add(new VoiceHeadData(7));
        voiceHeadData.add(new VoiceHeadData(7));
        voiceHeadData.add(new VoiceHeadData(7));
        voiceHeadData.add(new VoiceHeadData(7));
    }


    /**
     * 检查语音房0号麦位有人时是否还有空麦位
     *
     * @return true还有空麦位
     */
    public static boolean checkVoiceWheatPositionStatus() {
        boolean hasEmptySeat = false;
        if (voiceHeadData != null) {
            if (voiceHeadData.get(0) != null) {
                // Only when seat 0 is occupied are the other seats checked, so an empty seat 0
                // gives false. For example, seat 0 taken and seat 3 empty gives true.
                if (voiceHeadData.get(0).getMemberData() != null) {
                    for (VoiceHeadData data : voiceHeadData) {
                        if (data != null) {
                            if (data.getMemberData() == null) {
                                hasEmptySeat = true;
                                break;
                            }
                        } else {
                            // A null entry stops the scan, so seats after it are not checked.
                            break;
                        }
                    }
                }
            }
        }
        return hasEmptySeat;
    }

}

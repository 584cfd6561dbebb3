/*
 * A data holder for one entry in the fleet list, with room, creator, rank, game and seat details.
 * Each Integer getter replaces a null field with a default: 0 for most, and 1 for gameType.
 * Callers can therefore unbox these values without a null check. String, list and GameConfinfoData
 * getters return their fields as stored, which may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.util.List;

/**
 * 车队列表数据
 */
public class VoiceFleetListData {
    private Integer  lockUser; //成员数量
    private String  jw; //爵位
    private String  lv; //等级
    private Integer  lvId; //等级id
    private String  lvIcon; //等级Icon
    private Integer  jwId; //爵位id
    private Integer  createMemberId;
    private String  nickName;
    private List<String>  memberIcons;
    private Integer  chatRoomId;
    private Integer  childRoomId;
    private String  roomChannelCode;
    private String  gameName;
    private String  roomDesc;
    private String  roomIcon;
    private Integer  gameType; //游戏类型，默认1
    private Integer  roomNum; //房间号
    private Integer  micNum; //麦位数量
    /**
     * Returned as stored by getGameConfInfo, with no default, so it may be null.
     */
    private GameConfinfoData gameConfInfo;
    private String  jwIcon; //爵位icon

    public Integer getChildRoomId() {
        // Never returns null; an unset childRoomId reads as 0.
        return null==childRoomId?0:childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public Integer getChatRoomId() {
        return null==chatRoomId?0:chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getRoomChannelCode() {
        return roomChannelCode;
    }

    public void setRoomChannelCode(String roomChannelCode) {
        this.roomChannelCode = roomChannelCode;
    }


    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }


    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    public Integer getCreateMemberId() {
        return null==createMemberId?0:createMemberId;
    }

    public void setCreateMemberId(Integer createMemberId) {
        this.createMemberId = createMemberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getLockUser() {
        // An unset member count reads as 0, so it cannot be told apart from an empty fleet.
        return null==lockUser?0:lockUser;
    }

    public void setLockUser(Integer lockUser) {
        this.lockUser = lockUser;
    }

    public Integer getRoomNum() {
        return null==roomNum?0:roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public String getJw() {
        return jw;
    }

    public void setJw(String jw) {
        this.jw = jw;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public Integer getLvId() {
        return null==lvId?0:lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
    }

    public String getLvIcon() {
        return lvIcon;
    }

    public void setLvIcon(String lvIcon) {
        this.lvIcon = lvIcon;
    }

    public Integer getJwId() {
        return null==jwId?0:jwId;
    }

    public void setJwId(Integer jwId) {
        this.jwId = jwId;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }

    public List<String> getMemberIcons() {
        return memberIcons;
    }

    public void setMemberIcons(List<String> memberIcons) {
        this.memberIcons = memberIcons;
    }

    public Integer getGameType() {
        // An unset game type reads as 1, not 0 like the other Integer getters.
        return null==gameType?1:gameType;
    }

    /**
     * Takes a primitive int, so after this call gameType can no longer be null and the default of
     * 1 no longer applies.
     */
    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public Integer getMicNum() {
        // An unset seat count reads as 0.
        return null==micNum?0:micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public GameConfinfoData getGameConfInfo() {
        return gameConfInfo;
    }

    public void setGameConfInfo(GameConfinfoData gameConfInfo) {
        this.gameConfInfo = gameConfInfo;
    }
}

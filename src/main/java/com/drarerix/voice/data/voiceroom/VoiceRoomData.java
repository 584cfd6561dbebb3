/*
 * Carries one room's data as a Serializable bean: ids and channel codes for the room and a child
 * room, display texts and image strings, member ids, game settings and a nested GameConfinfoData.
 * Getters return their fields as stored, except four Integer getters that turn null into 0. Every
 * setter stores its argument unchanged. The class keeps no shared state and needs no call order.
 */
package com.drarerix.voice.data.voiceroom;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field changes it, and bytes written before such a change no longer
 * deserialize into the new class.
 */
public class VoiceRoomData implements java.io.Serializable {

    /**
     * Boxed Integer fields like this one stay null until set, and their plain getters return that
     * null, so callers must check before unboxing to int.
     */
    private Integer chatRoomId;

    private String  chatRoomName;

    private String  chatRoomChannelCode;

    private Integer childRoomId;

    private String  childRoomChannelCode;

    private Integer chatRoomLabelId;

    private String  state;

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public String getChatRoomChannelCode() {
        return chatRoomChannelCode;
    }

    public void setChatRoomChannelCode(String chatRoomChannelCode) {
        this.chatRoomChannelCode = chatRoomChannelCode;
    }

    public Integer getChatRoomLabelId() {
        return chatRoomLabelId;
    }

    public void setChatRoomLabelId(Integer chatRoomLabelId) {
        this.chatRoomLabelId = chatRoomLabelId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Reads pcCoverImg, which is declared further down; Java lets methods use fields declared
     * anywhere in the class.
     */
    public String getPcCoverImg() {
        return pcCoverImg;
    }

    public void setPcCoverImg(String pcCoverImg) {
        this.pcCoverImg = pcCoverImg;
    }

    public String getAppCoverImg() {
        return appCoverImg;
    }

    public void setAppCoverImg(String appCoverImg) {
        this.appCoverImg = appCoverImg;
    }

    private String  pcCoverImg;

    private String  appCoverImg;

    private String  appImg;

    private String  pcImg;

    private String  roomDesc;
    private String  chatNotice;
    private String  roomIcon;
    private Integer createMemberId;
    private String  nickName;
    private String  guanMing;
    private Integer chatOwnerUser;
    private Integer chatAdminMemberId;
    private String  chatAdminAssistantMemberId;
    private Integer lockUser;
    private String     gameName;
    private Integer roomNum;

    private Integer templetId;

    private String appSvga;

    /**
     * gameType and micNum are primitive ints, so they start at 0 and can never be null, unlike the
     * boxed fields around them.
     */
    private int gameType;

    private int micNum;

    /**
     * Java serialization of a room succeeds only if the object held here is serializable too; a
     * null value is simply written as null.
     */
    private GameConfinfoData gameConfInfo;

    private String chatRoomCode;

    private String platFormNotice;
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
        return createMemberId;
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
        // A null lockUser reads as 0, so callers can't tell an unset value from an explicit 0. For
        // example, setLockUser(null) followed by getLockUser() gives 0.
        return lockUser==null?0:lockUser;
    }

    public void setLockUser(Integer lockUser) {
        this.lockUser = lockUser;
    }

    public Integer getChildRoomId() {
        return childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public String getChildRoomChannelCode() {
        return childRoomChannelCode;
    }

    public void setChildRoomChannelCode(String childRoomChannelCode) {
        this.childRoomChannelCode = childRoomChannelCode;
    }

    public String getChatNotice() {
        return chatNotice;
    }

    public void setChatNotice(String chatNotice) {
        this.chatNotice = chatNotice;
    }

    public String getPlatFormNotice() {
        return platFormNotice;
    }

    public void setPlatFormNotice(String platFormNotice) {
        this.platFormNotice = platFormNotice;
    }

    public String getGuanMing() {
        return guanMing;
    }

    public void setGuanMing(String guanMing) {
        this.guanMing = guanMing;
    }

    public Integer getChatOwnerUser() {
        // Same null-to-0 rule as getLockUser.
        return chatOwnerUser==null?0:chatOwnerUser;
    }

    public void setChatOwnerUser(Integer chatOwnerUser) {
        this.chatOwnerUser = chatOwnerUser;
    }

    public Integer getChatAdminMemberId() {
        // Null reads as 0 here, while getChatAdminAssistantMemberId, a String, returns null
        // unchanged.
        return chatAdminMemberId==null?0:chatAdminMemberId;
    }

    public void setChatAdminMemberId(Integer chatAdminMemberId) {
        this.chatAdminMemberId = chatAdminMemberId;
    }

    public String getChatAdminAssistantMemberId() {
        return chatAdminAssistantMemberId;
    }

    public void setChatAdminAssistantMemberId(String chatAdminAssistantMemberId) {
        this.chatAdminAssistantMemberId = chatAdminAssistantMemberId;
    }

    public Integer getRoomNum() {
        // roomNum has no null default, unlike getTempletId, so this can return null.
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public String getPcImg() {
        return pcImg;
    }

    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }


    public void setAppSvga(String appSvga){
        this.appSvga = appSvga;
    }

    public String getAppSvga() {
        return appSvga;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getMicNum() {
        return micNum;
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

    public String getChatRoomCode() {
        return chatRoomCode;
    }

    public void setChatRoomCode(String chatRoomCode) {
        this.chatRoomCode = chatRoomCode;
    }

    public void setTempletId(Integer templetId) {
        this.templetId = templetId;
    }

    public Integer getTempletId() {
        // Null reads as 0, so a room with no templetId set reports 0.
        return templetId==null?0:templetId;
    }
}

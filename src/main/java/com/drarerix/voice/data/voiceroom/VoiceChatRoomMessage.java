/*
 * A Gson-mapped data holder for one voice chat room message: an outer envelope with a single body,
 * a list of bodies and three image URLs, plus the nested BodyBean that carries most of the
 * payload. Data flows in through Gson or the setters and out through getters, with no other logic.
 * Many getters replace a missing boxed value with a fixed default, and those defaults differ from
 * getter to getter. Other getters return the raw field, so callers must check which kind they are
 * calling before unboxing or dereferencing.
 */
package com.drarerix.voice.data.voiceroom;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarerix.voice.data.PopupData;

import java.util.List;

/**
 * The envelope holds both body and bodys, and nothing here links them: either, both or neither may
 * be set, so readers check each one on its own.
 */
public class VoiceChatRoomMessage {

    /**
     * Primitive fields such as this one and mn read as 0 when the key is absent from the JSON, so
     * a zero value cannot be told apart from a missing one.
     */
    private long t;
    private BodyBean body;
    private List<BodyBean> bodys;
    private int mn;
    private String giftImg;
    private String roomImg;
    private String userImg;

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getMn() {
        return mn;
    }

    public void setMn(int mn) {
        this.mn = mn;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setBodys(List<BodyBean> bodys) {
        this.bodys = bodys;
    }

    public List<BodyBean> getBodys() {
        return bodys;
    }

    public String getGiftImg() {
        // Null becomes an empty string here and in the other two image getters, so callers can
        // pass the result straight to string or image APIs; an empty value from the JSON also
        // comes back as empty.
        return giftImg == null ? "" : giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getRoomImg() {
        return roomImg == null ? "" : roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getUserImg() {
        return userImg == null ? "" : userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public static class BodyBean {
        private AgoraRTMMessage object;

        private VoiceMemberData user;
        private VoiceFleetListData childRoom;

        private Integer uid;
        @SerializedName("bicon")
        private String boxIcon;
        @SerializedName("gicon")
        private String giftIcon;
        @SerializedName("bnum")
        private Integer boxNum;
        @SerializedName("gid")
        private Integer giftId;
        @SerializedName("gprice")
        private Integer giftPrice;
        @SerializedName("gtype")
        private Integer giftType;
        @SerializedName("gnaming")
        private Integer naming;
        @SerializedName("ggif")
        private String giftGif;
        @SerializedName("gname")
        private String giftName;
        @SerializedName("rname")
        private String roomName;
        @SerializedName("zuoqi")
        private String mount;
        @SerializedName("xiangkuang")
        private String avatarFrame;
        @SerializedName("gnum")
        private Integer giftNum;
        @SerializedName("ulvicon")
        private String lvIcon;
        @SerializedName("touxian")
        private String touXian;
        @SerializedName("naingname")
        private String namingName;
        @SerializedName("namingicon")
        private String namingIcon;
        private String textMsg;
        private String appImg;
        private Integer color;

        private String pendant;

        private String fromUserId;
        private String fromUserIcon;
        private String fromUserNickName;
        private String toUserId;
        private String msg;
        private String msgId;
        private String withdrawMsgId;
        /**
         * index is a primitive int, unlike most numeric fields in this class, so it defaults to 0
         * rather than null when absent.
         */
        private int index;
        private String userIcon;
        @SerializedName("gucharm")
        private Integer charm;
        @SerializedName("gemuid")
        private Integer receiverEaseUid;
        @SerializedName("guname")
        private String receiverName;
        private Integer roomId;
        private Integer childRoomId;
        private Integer num;
        private Integer roomFlag;
        private String userToken;
        private String rtmToken;
        private Integer chatRoomId;
        private String userMicBitAnimationImg;
        private Integer ucb;
        private Integer guid;
        private PopupData popup;
        private Long expireTime;
        private Long lockTime;
        private Integer isNew;
        private Integer lockUserId;
        private Integer checkResult;
        private Integer visitor2;
        private Integer type;
        private String userName;

        private Integer userId;
        private String boxName;
        /**
         * micBitsIndex holds a list of positions and micBit a single one; they are separate
         * fields, and setting one does not update the other.
         */
        private List<Integer> micBitsIndex;
        private Integer micBit;

        /**
         * One list backs two accessor pairs, getGiftExtraData/setGiftExtraData and
         * getExtra/setExtra. A write through either pair is visible through the other.
         */
        private List<VoiceGiftExtraData> extra;

        public AgoraRTMMessage getObject() {
            return object;
        }

        public void setObject(AgoraRTMMessage object) {
            this.object = object;
        }

        public VoiceMemberData getUser() {
            return user;
        }

        public void setUser(VoiceMemberData user) {
            this.user = user;
        }

        public VoiceFleetListData getChildRoom() {
            return childRoom;
        }

        public void setChildRoom(VoiceFleetListData childRoom) {
            this.childRoom = childRoom;
        }

        public Integer getUid() {
            // The return type is Integer, but this getter never returns null: a missing uid
            // becomes 0. Callers cannot tell an absent uid from an explicit 0. Contrast getUserId,
            // which returns null when absent.
            return uid == null ? 0 : uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public Integer getRoomId() {
            return roomId == null ? 0 : roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public Integer getChildRoomId() {
            return childRoomId == null ? 0 : childRoomId;
        }

        public void setChildRoomId(Integer childRoomId) {
            this.childRoomId = childRoomId;
        }

        public Integer getNum() {
            return num == null ? 0 : num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public Integer getRoomFlag() {
            return roomFlag == null ? 0 : roomFlag;
        }

        public void setRoomFlag(Integer roomFlag) {
            this.roomFlag = roomFlag;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getUserToken() {
            // Both token getters return the stored string as is, including null when the key is
            // missing.
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getRtmToken() {
            return rtmToken;
        }

        public void setRtmToken(String rtmToken) {
            this.rtmToken = rtmToken;
        }

        public Integer getUcb() {
            return ucb == null ? 0 : ucb;
        }

        public void setUcb(Integer ucb) {
            this.ucb = ucb;
        }

        public Integer getGuid() {
            return guid == null ? 0 : guid;
        }

        public void setGuid(Integer guid) {
            this.guid = guid;
        }

        public String getReceiverName() {
            // TextUtils.isEmpty is true for both null and zero length, so either case yields "".
            // The result is never null.
            return TextUtils.isEmpty(receiverName) ? "" : receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public Integer getCharm() {
            return charm == null ? 0 : charm;
        }

        public void setCharm(Integer charm) {
            this.charm = charm;
        }

        public Integer getReceiverEaseUid() {
            return receiverEaseUid == null ? 0 : receiverEaseUid;
        }

        public void setReceiverEaseUid(Integer receiverEaseUid) {
            this.receiverEaseUid = receiverEaseUid;
        }

        public Integer getGiftId() {
            return giftId == null ? 0 : giftId;
        }

        public void setGiftId(Integer giftId) {
            this.giftId = giftId;
        }

        public Integer getGiftType() {
            // giftType defaults to 1 rather than 0, so a message with no gtype key reports type 1,
            // the same as one that sends 1.
            return giftType == null ? 1 : giftType;
        }

        public void setGiftType(Integer giftType) {
            this.giftType = giftType;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public String getGiftGif() {
            return giftGif;
        }

        public void setGiftGif(String giftGif) {
            this.giftGif = giftGif;
        }

        public Integer getGiftNum() {
            // With the 0 defaults, arithmetic such as giftPrice times giftNum never unboxes a
            // null. For example, a missing gnum with a gprice of 10 gives 10 × 0 = 0.
            return giftNum == null ? 0 : giftNum;
        }

        public void setGiftNum(Integer giftNum) {
            this.giftNum = giftNum;
        }

        public Integer getGiftPrice() {
            return giftPrice == null ? 0 : giftPrice;
        }

        public void setGiftPrice(Integer giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getBoxIcon() {
            return boxIcon;
        }

        public void setBoxIcon(String boxIcon) {
            this.boxIcon = boxIcon;
        }

        public Integer getBoxNum() {
            return boxNum == null ? 0 : boxNum;
        }

        public void setBoxNum(Integer boxNum) {
            this.boxNum = boxNum;
        }

        public String getLvIcon() {
            return lvIcon;
        }

        public void setLvIcon(String lvIcon) {
            this.lvIcon = lvIcon;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getTouXian() {
            return touXian;
        }

        public void setTouXian(String touXian) {
            this.touXian = touXian;
        }

        public Integer getColor() {
            return color == null ? 0 : color;
        }

        public void setColor(Integer color) {
            this.color = color;
        }

        public String getPendant() {
            return pendant;
        }

        public void setPendant(String pendant) {
            this.pendant = pendant;
        }

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }

        public String getMount() {
            return mount;
        }

        public void setMount(String mount) {
            this.mount = mount;
        }

        public String getNamingName() {
            return namingName;
        }

        public void setNamingName(String namingName) {
            this.namingName = namingName;
        }

        public String getNamingIcon() {
            return namingIcon;
        }

        public void setNamingIcon(String namingIcon) {
            this.namingIcon = namingIcon;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserIcon() {
            return fromUserIcon;
        }

        public void setFromUserIcon(String fromUserIcon) {
            this.fromUserIcon = fromUserIcon;
        }

        public String getFromUserNickName() {
            return fromUserNickName;
        }

        public void setFromUserNickName(String fromUserNickName) {
            this.fromUserNickName = fromUserNickName;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public Long getLockTime() {
            // Unlike getExpireTime, this returns the raw Long. Assigning the result to a long when
            // the key was absent throws a NullPointerException.
            return lockTime;
        }

        public void setLockTime(Long lockTime) {
            this.lockTime = lockTime;
        }

        public Integer getIsNew() {
            return isNew == null ? 0 : isNew;
        }

        public void setIsNew(Integer isNew) {
            this.isNew = isNew;
        }

        public Integer getLockUserId() {
            // Returns null when absent; there is no default here.
            return lockUserId;
        }

        public void setLockUserId(Integer lockUserId) {
            this.lockUserId = lockUserId;
        }

        public Integer getUserId() {
            // No default is applied, so a missing userId comes back as null while a missing uid
            // comes back as 0.
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getCheckResult() {
            // Returns null when absent, so comparing the result with == against an int unboxes it
            // and throws if it is null.
            return checkResult;
        }

        public void setCheckResult(Integer checkResult) {
            this.checkResult = checkResult;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getWithdrawMsgId() {
            return withdrawMsgId;
        }

        /**
         * The parameter is named msgId, but it is written to withdrawMsgId, not to the msgId
         * field.
         */
        public void setWithdrawMsgId(String msgId) {
            this.withdrawMsgId = msgId;
        }

        public List<VoiceGiftExtraData> getGiftExtraData() {
            return extra;
        }

        public void setGiftExtraData(List<VoiceGiftExtraData> extra) {
            this.extra = extra;
        }

        public void setVisitor2(Integer visitor2) {
            this.visitor2 = visitor2;
        }

        public Integer getVisitor2() {
            // A missing visitor2 reads as 0.
            return visitor2 == null ? 0 : visitor2;
        }

        public Integer getNaming() {
            // naming defaults to -1 rather than 0, so an absent gnaming key is distinct from an
            // explicit 0.
            return naming == null ? -1 : naming;
        }

        public void setNaming(Integer naming) {
            this.naming = naming;
        }

        public void setTextMsg(String textMsg) {
            this.textMsg = textMsg;
        }

        public String getTextMsg() {
            return textMsg;
        }

        public void setMicBit(Integer micBit) {
            this.micBit = micBit;
        }

        public Integer getMicBit() {
            // micBit also defaults to -1 when absent, keeping a missing value apart from a real 0.
            // Callers should test for -1 before using the result as a position.
            return micBit == null ? -1 : micBit;
        }

        public void setChatRoomId(Integer chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public Integer getChatRoomId() {
            // Returns the raw field, so a missing chatRoomId is null, unlike getRoomId and
            // getChildRoomId, which return 0.
            return chatRoomId;
        }

        public void setMicBitsIndex(List<Integer> micBitsIndex) {
            this.micBitsIndex = micBitsIndex;
        }

        public List<Integer> getMicBitsIndex() {
            // Returns the stored list reference itself, or null if none was set. Changes made
            // through the returned list change this bean.
            return micBitsIndex;
        }

        public PopupData getPopup() {
            // popup is returned as stored and may be null when the message carries no popup.
            return popup;
        }

        public void setPopup(PopupData popup) {
            this.popup = popup;
        }

        public List<VoiceGiftExtraData> getExtra() {
            return extra;
        }

        public void setExtra(List<VoiceGiftExtraData> extra) {
            this.extra = extra;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public Long getExpireTime() {
            // A missing expireTime reads as 0L, so comparisons against a current time never
            // unboxing-fail. For example, 0L < now is true.
            return expireTime == null ? 0L : expireTime;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

        public String getUserMicBitAnimationImg() {
            // Returned without a default, so the value may be null.
            return userMicBitAnimationImg;
        }

        public void setUserMicBitAnimationImg(String userMicBitAnimationImg) {
            this.userMicBitAnimationImg = userMicBitAnimationImg;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getType() {
            // An absent type is reported as 5, not 0 or null. Code that switches on this value
            // takes the branch for 5 when the key is missing.
            return type == null ? 5 : type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}

/*
 * Models one chat line of a room: its type and text, the sending member, the visitor, roomFlag and
 * isNew markers, an optional child room, gift and box details, uid, guid and receiver, charm, and
 * name styling. Message fields are set through setters after either constructor. Each Integer
 * getter maps a missing value to 0, so readers can unbox without checks. Loaded drawables and the
 * local photo sit in public fields next to the data. Unlike most neighbouring data classes, it
 * does not implement Serializable.
 */
package com.drarerix.voice.data.voiceroom;

import android.graphics.drawable.Drawable;

import com.huantansheng.easyphotos.models.album.entity.Photo;

/**
 * 房间公屏的一条消息。messageType 决定显示样式；礼物与宝箱图片加载后缓存在 giftDrawable、
 * boxDrawable 与 unamIngDrawable 中，photo 为本地刚发出的图片。
 */
public class VoiceChatRoomData {

    /**
     * Picks the rendering style; an instance from the no-arg constructor holds 0 until
     * setMessageType is called.
     */
    private int messageType;
    private String text;
    private VoiceMemberData user;
    private Integer visitor;
    private Integer roomFlag;
    private Integer isNew;
    private String msgId;
    private String imgUrl;
    private VoiceFleetListData childRoom;
    private Integer giftId;
    private String giftName;
    private String giftIcon;
    private Integer giftNum;
    private Integer giftType;
    private String boxIcon;
    private Integer boxNum;
    private Integer uid;
    private Integer guid;
    private String receiverName;
    private Integer receiverEaseUid;
    private Integer charm;
    private String nameColor;
    private String namingIcon;

    /**
     * Not part of the message data: public fields filled by whichever code loads the images, and
     * null until then.
     */
    public Drawable giftDrawable;
    public Drawable boxDrawable;
    public Drawable unamIngDrawable;
    public Photo photo;

    /**
     * Leaves every field at its default: messageType 0 and all references null.
     */
    public VoiceChatRoomData() {
    }

    /**
     * Sets only the type and the text; the other fields stay null, and their Integer getters
     * report 0.
     */
    public VoiceChatRoomData(int messageType, String text) {
        this.messageType = messageType;
        this.text = text;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public VoiceMemberData getUser() {
        return user;
    }

    public void setUser(VoiceMemberData user) {
        this.user = user;
    }

    public Integer getVisitor() {
        // Null reads as 0, so a later setVisitor(null) also makes this return 0.
        return visitor == null ? 0 : visitor;
    }

    public void setVisitor(Integer visitor) {
        this.visitor = visitor;
    }

    public Integer getRoomFlag() {
        return roomFlag == null ? 0 : roomFlag;
    }

    public void setRoomFlag(Integer roomFlag) {
        this.roomFlag = roomFlag;
    }

    public Integer getIsNew() {
        return isNew == null ? 0 : isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public VoiceFleetListData getChildRoom() {
        return childRoom;
    }

    public void setChildRoom(VoiceFleetListData childRoom) {
        this.childRoom = childRoom;
    }

    public Integer getGiftId() {
        return giftId == null ? 0 : giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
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

    public Integer getGiftNum() {
        return giftNum == null ? 0 : giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public Integer getGiftType() {
        return giftType == null ? 0 : giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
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

    public Integer getUid() {
        // Like the other Integer getters, a null uid gives 0, which callers cannot tell apart from
        // a stored 0.
        return uid == null ? 0 : uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getGuid() {
        return guid == null ? 0 : guid;
    }

    public void setGuid(Integer guid) {
        this.guid = guid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public Integer getReceiverEaseUid() {
        return receiverEaseUid == null ? 0 : receiverEaseUid;
    }

    public void setReceiverEaseUid(Integer receiverEaseUid) {
        this.receiverEaseUid = receiverEaseUid;
    }

    public Integer getCharm() {
        return charm == null ? 0 : charm;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

    /**
     * nameColor and namingIcon have no setters, so on a message built through the constructors
     * they stay null.
     */
    public String getNameColor() {
        return nameColor;
    }

    public String getNamingIcon() {
        return namingIcon;
    }
}

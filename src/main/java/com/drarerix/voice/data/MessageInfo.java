/*
 * Carries one chat item for display: a ChatItemType, a ZIMMessage, the sender's name and icon, a
 * locally sent message type and text, and a media path and duration. Every accessor simply stores
 * or returns its field, so the two int fields read 0 and the references read null until they are
 * set.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.chat.ChatItemType;

import im.zego.zim.entity.ZIMMessage;

public class MessageInfo {

    private ChatItemType type;
    private ZIMMessage message;

    private String userName;
    private String userIcon;
    private int sendLocallyType;
    private String sendLocallyMsg;
    private String mediaPath;
    /**
     * Because this is a primitive int, it reads 0 when no media time has been set.
     */
    private int mediaTime;
    public void setType(ChatItemType type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public ChatItemType getType() {
        return type;
    }

    public void setZIMMessage(ZIMMessage message) {
        this.message = message;
    }

    public ZIMMessage getZIMMessage() {
        return message;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getSendLocallyType() {
        return sendLocallyType;
    }

    public void setSendLocallyType(int sendLocallyType) {
        this.sendLocallyType = sendLocallyType;
    }

    public String getSendLocallyMsg() {
        return sendLocallyMsg;
    }

    public void setSendLocallyMsg(String sendLocallyMsg) {
        this.sendLocallyMsg = sendLocallyMsg;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath=mediaPath;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(int mediaTime) {
        this.mediaTime = mediaTime;
    }
}

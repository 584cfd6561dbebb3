/*
 * One hot chat room entry: room icon and name, owner id and icon, online count, popularity, a
 * label and a list of online users' avatar addresses. chatRoomId and popularity fall back to 0
 * when missing. ownerId, onlineNum and the String and list fields are returned as stored and may
 * be null.
 */
package com.drarerix.voice.data.home;

import java.util.List;

public class HotConfQueryData {
    private String chatIcon; // 聊天室头像
    private String chatName; // 聊天室名称
    private Integer ownerId; // 房主id
    private String ownerIcon; // 房主icon
    private Integer onlineNum; // 在线人数
    private Integer popularity; // 人气值
    private Integer chatRoomId; // 聊天室ID
    private String labelName;
    private List<String> icons; // 在线人的头像

    /**
     * Returns 0 for a missing id instead of null, so it can be unboxed directly.
     */
    public Integer getChatRoomId() {
        if (chatRoomId == null) {
            return 0;
        }
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * No default here: unboxing a null owner id into an int throws NullPointerException.
     */
    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerIcon() {
        return ownerIcon;
    }

    public void setOwnerIcon(String ownerIcon) {
        this.ownerIcon = ownerIcon;
    }

    /**
     * No default either, so a missing online count comes back as null; code that needs a number
     * must check for it first.
     */
    public Integer getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    /**
     * A missing popularity reads as 0.
     */
    public Integer getPopularity() {
        if (popularity == null) {
            return 0;
        }
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}

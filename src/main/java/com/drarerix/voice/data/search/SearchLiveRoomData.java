/*
 * Serializable search hit for a chat room, in private fields behind getters and setters. Each
 * Integer getter maps null to 0, so counts and ids can be unboxed directly, while the string
 * fields and the icons list are returned as stored and may be null.
 */
package com.drarerix.voice.data.search;

import java.io.Serializable;
import java.util.List;

public class SearchLiveRoomData implements Serializable {
    private Integer chatRoomId;
    private String chatIcon;
    private String chatName;
    private String ownerIcon;
    private String labelName;
    private Integer onlineNum;
    private Integer ownerId;
    private Integer popularity;
    private List<String> icons;

    public Integer getChatRoomId() {
        // 0 stands for a missing room id.
        return chatRoomId == null ? 0 : chatRoomId;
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

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getOnlineNum() {
        // A missing online count reads as 0; e.g. null gives 0.
        return onlineNum == null ? 0 : onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public Integer getOwnerId() {
        return ownerId == null ? 0 : ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getPopularity() {
        // A missing popularity reads as 0, so sorting or summing never hits null.
        return popularity == null ? 0 : popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public String getOwnerIcon() {
        return ownerIcon;
    }

    public void setOwnerIcon(String ownerIcon) {
        this.ownerIcon = ownerIcon;
    }

    public List<String> getIcons() {
        // Returns the stored list reference, not a copy, so changes made through it affect this
        // object.
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }
}

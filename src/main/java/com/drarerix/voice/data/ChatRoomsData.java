package com.drarerix.voice.data;

import java.util.List;

/**
 * Chat square listing entry. Some getters replace null with a default, while others return the raw
 * value.
 */
public class ChatRoomsData  {
    /**
     * 广场id
     */
    private Integer chatRoomId;
    /**
     * 分区icon
     */
    private String chatIcon;
    /**
     * 分区Pcicon
     */
    private String pcChatIcon;
    /**
     * 分区name
     */
    private String chatName;
    /**
     * 标签名
     */
    private String labelName;
    /**
     *分区标签
     */
    private Integer roomLabelId;
    /**
     * 广场创建者
     */
    private Long ownerId;
    /**
     * 广场创建者icon
     */
    private String ownerIcon;
    /**
     * 广场创建者name
     */
    private String nickName;
    /**
     * 在线人数
     */
    private Integer onlineNum;
    /**
     * 热度
     */
    private Integer popularity;
    /**
     * icons
     */
    private List<String> icons;
    /**
     * 官明
     */
    private String guanMing;

    public Integer getChatRoomId() {
        // A missing id reads as 0.
        return chatRoomId==null?0:chatRoomId;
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

    public String getPcChatIcon() {
        return pcChatIcon;
    }

    public void setPcChatIcon(String pcChatIcon) {
        this.pcChatIcon = pcChatIcon;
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

    public Integer getRoomLabelId() {
        // No default, so this may return null.
        return roomLabelId;
    }

    public void setRoomLabelId(Integer roomLabelId) {
        this.roomLabelId = roomLabelId;
    }

    public Long getOwnerId() {
        // Boxed Long, so it may be null.
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerIcon() {
        return ownerIcon;
    }

    public void setOwnerIcon(String ownerIcon) {
        this.ownerIcon = ownerIcon;
    }

    public String getNickName() {
        // A missing nickname reads as an empty string, so it is safe to concatenate or display.
        return nickName==null?"":nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getOnlineNum() {
        // No default, unlike popularity, so unboxing a missing value throws.
        return onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public Integer getPopularity() {
        // A missing popularity reads as 0.
        return popularity==null?0:popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public List<String> getIcons() {
        // Returns the stored list or null.
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getGuanMing() {
        return guanMing;
    }

    public void setGuanMing(String guanMing) {
        this.guanMing = guanMing;
    }
}

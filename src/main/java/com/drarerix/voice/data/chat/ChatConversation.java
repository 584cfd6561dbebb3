/*
 * Pairs a ZIM conversation with the other side's icon, name, sex and an order time, all settable
 * after creation. The conversation, icon, name and orderTime are returned exactly as stored, so
 * they may be null.
 */
package com.drarerix.voice.data.chat;

import im.zego.zim.entity.ZIMConversation;

/**
 * 会话列表的一项：会话与对方的资料
 */
public class ChatConversation {
    private ZIMConversation zimConversation;
    private String userIcon;
    private String userName;
    private Integer userSex;
    private String orderTime;

    public ZIMConversation getZimConversation() {
        return zimConversation;
    }

    public void setZimConversation(ZIMConversation zimConversation) {
        this.zimConversation = zimConversation;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 when no sex has been set, so 0 also serves as the value for unknown.
     */
    public Integer getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}

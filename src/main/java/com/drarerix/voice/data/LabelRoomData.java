/*
 * Holds one labelled room entry as plain fields with matching getters and setters. It pairs a
 * child room id and channel code with a parent chat room id, and adds the room's description and
 * icon, its creator's id and nickname, a room count, a list of member icon strings and an app
 * image string. Only the room count getter changes what it returns; every other accessor passes
 * its field through unchanged, nulls included.
 */
package com.drarerix.voice.data;

import java.util.List;

public class LabelRoomData {
    private Integer childRoomId;
    private String childRoomChannelCode;
    private Integer chatRoomId;
    private String roomDesc;
    private String roomIcon;
    private Long createMemberId;
    private String nickName;
    private Integer roomNum;
    private List<String> memberIcons;
    private String appImg;

    public Integer getChildRoomId() {
        return childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChildRoomChannelCode() {
        return childRoomChannelCode;
    }

    public void setChildRoomChannelCode(String childRoomChannelCode) {
        this.childRoomChannelCode = childRoomChannelCode;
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

    public Long getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(Long createMemberId) {
        this.createMemberId = createMemberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getRoomNum() {
        // A room count that was never set, or was set to null, reads as 1 rather than null, so
        // callers can unbox it without a check; a stored 0 is still returned as 0.
        return roomNum == null ? 1 : roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public List<String> getMemberIcons() {
        return memberIcons;
    }

    public void setMemberIcons(List<String> memberIcons) {
        this.memberIcons = memberIcons;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }
}

/*
 * Holds one match command message between a caller and a receiver: its action code, room ids,
 * match timing and an allowed app version range. Callers fill it through the setters. The action,
 * room-id and free-state getters substitute defaults when a field was never set, so readers can
 * compare them without null checks. Every other getter returns its field as stored, which may be
 * null.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 匹配消息体
 **/
public class VoiceMatchCmdMessageData implements Serializable {

    private String msgId;//消息体Id
    private VoiceMatchUserData sendUser;//主动拨打/请求耳麦的人
    private VoiceMatchUserData acceptUser;//接收拨打/上耳麦的人
    private Integer startMatchingTime;//开始匹配的时间
    private Integer matchingTimeOut;//记录开始匹配时间(达到此时间则暂停匹配)
    private Integer action;//互动情况0.开始匹配1.匹配中2.对方通话中(拨打者判断他人通话中判断,匹配中，按照正常逻辑),
    //3.无人接听4.耳麦座位空闲退出匹配中5.忙线6.匹配结束
    private String msg;//错误码提示
    private String minAppVersion;//最小版本
    private String maxAppVersion;//最大版本
    private Integer chatRoomId;//主房间id
    private Integer childRoomId;//分房间id
    private Integer matchingFreeState;//是否可以选择匹配0可以1不可以

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public VoiceMatchUserData getSendUser() {
        return sendUser;
    }

    public void setSendUser(VoiceMatchUserData sendUser) {
        this.sendUser = sendUser;
    }

    public VoiceMatchUserData getAcceptUser() {
        return acceptUser;
    }

    public void setAcceptUser(VoiceMatchUserData acceptUser) {
        this.acceptUser = acceptUser;
    }

    public Integer getStartMatchingTime() {
        return startMatchingTime;
    }

    public void setStartMatchingTime(Integer startMatchingTime) {
        this.startMatchingTime = startMatchingTime;
    }

    public Integer getMatchingTimeOut() {
        return matchingTimeOut;
    }

    public void setMatchingTimeOut(Integer matchingTimeOut) {
        this.matchingTimeOut = matchingTimeOut;
    }

    public Integer getAction() {
        // An unset action reads as 0, the code the field comment gives to starting a match, so a
        // message without an action is handled as a start request.
        return action==null?0:action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public String getMaxAppVersion() {
        return maxAppVersion;
    }

    public void setMaxAppVersion(String maxAppVersion) {
        this.maxAppVersion = maxAppVersion;
    }

    public Integer getChatRoomId() {
        // An unset main room id reads as -1, not 0, so -1 means no room here. VoiceMatchData
        // reports an unset room as 0 instead, so the two must not be mixed when checking for no
        // room.
        return chatRoomId==null?-1:chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public Integer getChildRoomId() {
        // An unset child room id also reads as -1, the same rule as getChatRoomId.
        return childRoomId==null?-1:childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public Integer getMatchingFreeState() {
        // An unset value reads as 0, which the field comment defines as matching allowed, so a
        // missing state never blocks matching.
        return matchingFreeState==null?0:matchingFreeState;
    }

    public void setMatchingFreeState(Integer matchingFreeState) {
        this.matchingFreeState = matchingFreeState;
    }
}

/*
 * Holds a main room id and a matching timeout; both getters return 0 when unset, so 0 is the
 * no-value mark here, unlike the -1 room default in VoiceMatchCmdMessageData.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 欢聊匹配数据
 */
public class VoiceMatchData implements Serializable {

    private Integer chatRoomId;//主房间id
    private Integer matchingTimeOut;//记录开始匹配时间(达到此时间则暂停匹配)

    public Integer getMatchingTimeOut() {
        return matchingTimeOut==null?0:matchingTimeOut;
    }

    public void setMatchingTimeOut(Integer matchingTimeOut) {
        this.matchingTimeOut = matchingTimeOut;
    }

    public Integer getChatRoomId() {
        return chatRoomId==null?0:chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}

/*
 * A read-only room id and name. The id is a primitive int that reads 0 when unset; the name may be
 * null.
 */
package com.drarerix.voice.data.message;

import java.io.Serializable;

/**
 * 私聊里分享的房间
 */
public class MessageVoiceRoomData implements Serializable {
    private int chatRoomId;
    private String chatRoomName;

    public int getChatRoomId() {
        return chatRoomId;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }
}

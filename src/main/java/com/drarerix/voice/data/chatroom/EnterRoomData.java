/*
 * Serializable holder for a room id whose getter returns 0 when no id was set, so a fresh object
 * reads roomId 0.
 */
package com.drarerix.voice.data.chatroom;

import java.io.Serializable;

public class EnterRoomData implements Serializable {

    private Integer roomId;

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getRoomId() {
        return roomId == null ? 0 : roomId;
    }
}

/*
 * Names the room to enter by a room id and a child room id.
 */
package com.drarerix.voice.data;

public class GotoRoom {

    /**
     * Neither id has a default, so both getters can return null and must be checked before
     * unboxing.
     */
    private Integer childRoomId;
    private Integer roomId;

    public Integer getChildRoomId() {
        return childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }
}

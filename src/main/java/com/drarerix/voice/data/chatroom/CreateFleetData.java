/*
 * Holds childRoomId and gameType. childRoomId is boxed and returned as stored, so it can be null,
 * while gameType is a primitive that reads 0 when unset.
 */
package com.drarerix.voice.data.chatroom;

public class CreateFleetData {

    private Integer childRoomId;
    private int gameType;

    public Integer getChildRoomId() {
        return childRoomId;
    }

    public void setChildRoomId(Integer childRoomId) {
        this.childRoomId = childRoomId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }
}

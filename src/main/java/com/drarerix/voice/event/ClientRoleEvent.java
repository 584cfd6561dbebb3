/*
 * Immutable event carrying the room type and the new role as plain ints, both set once in the
 * constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 房间内用户角色变化（上麦 / 下麦） */
public class ClientRoleEvent extends BaseEvent {
    private final int roomType;
    private final int role;

    public ClientRoleEvent(int roomType, int role) {
        this.roomType = roomType;
        this.role = role;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRole() {
        return role;
    }
}

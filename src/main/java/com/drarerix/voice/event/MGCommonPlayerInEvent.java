/*
 * Event pairing a player id string with an inRoom flag; both fields are public and stay writable
 * after construction.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class MGCommonPlayerInEvent extends BaseEvent {

    public MGCommonPlayerInEvent(String playerId, boolean inRoom) {
        this.playerId = playerId;
        this.inRoom = inRoom;
    }

    public String playerId;

    public boolean inRoom;

}

/*
 * Event carrying a success flag and a message string, both public and writable after construction.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class AlipayEvent extends BaseEvent {

    public AlipayEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean success;

    public String message;

}

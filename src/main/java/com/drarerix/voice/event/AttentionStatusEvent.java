/*
 * Event carrying one public int status that the constructor stores without validating it.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class AttentionStatusEvent extends BaseEvent {

    public AttentionStatusEvent(int status) {
        this.status = status;
    }

    public int status;

}

/*
 * Event carrying one public int state, assigned by its only constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class OrderStateEvent extends BaseEvent {

    public OrderStateEvent(int state) {
        this.state = state;
    }

    public int state;
}

/*
 * Event carrying an int count that is set once at construction and read only through getCount.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class OnlineUserEvent extends BaseEvent {

    public OnlineUserEvent(int count) {
        this.count = count;
    }

    private int count;

    public int getCount() {
        return count;
    }
}

/*
 * Event carrying an index and a count as public ints; the constructor stores both without checking
 * one against the other.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class CurrentItemEvent extends BaseEvent {

    public CurrentItemEvent(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public int index;

    public int count;

}

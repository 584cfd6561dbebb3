/*
 * Event carrying a single public boolean named black, set by its constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class BlackEvent extends BaseEvent {

    public BlackEvent(boolean black) {
        this.black = black;
    }

    public boolean black;

}

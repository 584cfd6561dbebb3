/*
 * Event carrying one boolean, fixed at construction and exposed read-only through isAlive.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class KeepAliveEvent extends BaseEvent {

    public KeepAliveEvent(boolean alive) {
        this.alive = alive;
    }

    private boolean alive;

    public boolean isAlive() {
        return alive;
    }

}

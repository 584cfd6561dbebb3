/*
 * Event carrying a code string; the no-argument constructor leaves code null.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class WXLoginEvent extends BaseEvent {
    public WXLoginEvent(String code) {
        this.code = code;
    }

    public WXLoginEvent() {
    }

    public String code;
}

/*
 * Event carrying one public int result, stored unchanged by its constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class WXPayEvent extends BaseEvent {

    public WXPayEvent(int result) {
        this.result = result;
    }

    public int result;
}

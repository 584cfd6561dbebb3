/*
 * Event carrying one public content string supplied through its single constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class NewsEvent extends BaseEvent {

    public NewsEvent(String content) {
        this.content = content;
    }

    public String content;

}

/*
 * Event carrying an openId string and a token string, both public and stored as given.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class QQLoginEvent extends BaseEvent {
    public QQLoginEvent(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public String openId;
    public String token;
}

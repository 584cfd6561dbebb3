/*
 * Event-bus event based on BaseEvent that carries a list of message strings in its public imMsgs
 * field.
 */
package com.drarerix.voice.data.chat.events;

import java.util.List;

import aldevel.appbase.eventbus.BaseEvent;

public class SendGifMsgEvent extends BaseEvent {

    public List<String> imMsgs;

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public SendGifMsgEvent(List<String> imMsgs) {
        this.imMsgs = imMsgs;
    }
}

/*
 * Event wrapping an InviteCmdMessageData that is set only by the constructor; the private field
 * has a getter and no setter, so receivers cannot replace it.
 */
package com.drarerix.voice.event;

import com.drarerix.voice.data.message.InviteCmdMessageData;

import aldevel.appbase.eventbus.BaseEvent;

public class InviteMessageEvent extends BaseEvent {

    public InviteMessageEvent(InviteCmdMessageData message) {
        this.message = message;
    }

    private InviteCmdMessageData message;

    public InviteCmdMessageData getMessage() {
        return message;
    }
}

/*
 * Event carrying one public input string, stored exactly as given by its constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class KeyboardEvent extends BaseEvent {

    public KeyboardEvent(String input) {
        this.input = input;
    }

    public String input;

}

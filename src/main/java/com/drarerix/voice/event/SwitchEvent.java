/*
 * Event with a public int state and no constructor, so state defaults to zero.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class SwitchEvent extends BaseEvent {

    public int state;

}

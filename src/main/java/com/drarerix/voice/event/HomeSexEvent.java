/*
 * Empty BaseEvent subclass, so its class is the only information carried.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class HomeSexEvent extends BaseEvent {
}

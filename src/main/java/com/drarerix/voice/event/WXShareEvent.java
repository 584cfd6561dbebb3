/*
 * Carries no data; only the event's class conveys anything to receivers.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class WXShareEvent extends BaseEvent {
}

/*
 * Event type that has no fields of its own and is built on BaseEvent.
 */
package com.drarerix.voice.popuwindow;

import aldevel.appbase.eventbus.BaseEvent;

public class StopServiceEvent extends BaseEvent {
}

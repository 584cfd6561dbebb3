/*
 * Event with one public content string and no constructor, so content starts out null.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class GameNewsEvent extends BaseEvent {

    public String content;

}

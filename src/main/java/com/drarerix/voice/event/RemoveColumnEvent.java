package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 你删除了栏目 */
public class RemoveColumnEvent extends BaseEvent {
}

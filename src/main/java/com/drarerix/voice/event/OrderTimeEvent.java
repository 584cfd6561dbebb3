package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 计时器
 */
public class OrderTimeEvent extends BaseEvent {
}

package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 刷新订单
 */
public class RefreshOrderEvent extends BaseEvent {
}

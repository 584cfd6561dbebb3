package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 关闭第一次下单弹窗
 */
public class FirstDismissEvent extends BaseEvent {
}

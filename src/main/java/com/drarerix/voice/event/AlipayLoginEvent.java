package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 支付宝登陆
 */
public class AlipayLoginEvent extends BaseEvent {
}

package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 更换绑定手机号
 */
public class PhoneChangeEvent extends BaseEvent {
}

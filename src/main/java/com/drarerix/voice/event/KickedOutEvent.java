package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 同环信账号多设备登录 */
public class KickedOutEvent extends BaseEvent {
}

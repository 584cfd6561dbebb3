package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/**
 * 开启勿扰
 */
public class RefreshOpenBlackEvent extends BaseEvent {
}

package com.drarerix.voice.music.events;

import aldevel.appbase.eventbus.BaseEvent;

/** 音乐播放完成 */
public class AudioCompleteEvent extends BaseEvent {
}

package com.drarerix.voice.music.events;

import aldevel.appbase.eventbus.BaseEvent;

/** 音乐播放出错 */
public class AudioErrorEvent extends BaseEvent {
}

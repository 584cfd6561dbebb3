package com.drarerix.voice.music.events;

import aldevel.appbase.eventbus.BaseEvent;

/** 音乐暂停播放 */
public class AudioPauseEvent extends BaseEvent {
}

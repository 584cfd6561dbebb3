package com.drarerix.voice.music.events;

import aldevel.appbase.eventbus.BaseEvent;

/** 音乐继续播放 */
public class AudioResumeEvent extends BaseEvent {
}

/*
 * Event carrying, in a public mutable field, the MusicEntity that has just started playing.
 */
package com.drarerix.voice.music.events;

import com.drarerix.voice.db.MusicEntity;

import aldevel.appbase.eventbus.BaseEvent;

/** 开始播放一首音乐 */
public class AudioStartEvent extends BaseEvent {
    public MusicEntity music;

    public AudioStartEvent(MusicEntity music) {
        this.music = music;
    }
}

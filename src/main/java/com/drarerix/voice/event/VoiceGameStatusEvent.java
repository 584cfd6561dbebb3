/*
 * Event with public mutable fields naming a player by id, whether that player is now playing, and
 * an int reason code.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 游戏中玩家的游戏状态变化 */
public class VoiceGameStatusEvent extends BaseEvent {
    public String userId;
    public boolean isPlaying;
    public int reason;

    public VoiceGameStatusEvent(String userId, boolean isPlaying, int reason) {
        this.userId = userId;
        this.isPlaying = isPlaying;
        this.reason = reason;
    }
}

/*
 * Three constants without fields; FREE, PLAY and PAUSE are the only playback states.
 */
package com.drarerix.voice.enums;

/**
 * 播放状态
 */
public enum EnumPlay {
    FREE,
    PLAY,
    PAUSE
}

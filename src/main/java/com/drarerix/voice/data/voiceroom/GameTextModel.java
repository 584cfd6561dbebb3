/*
 * Carries one message string in a public field with no accessors.
 */
package com.drarerix.voice.data.voiceroom;

/**
 * 游戏公屏消息
 */
public class GameTextModel {
    public String message;
}

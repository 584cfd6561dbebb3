/*
 * Priority levels for general animation tasks, ordered LOW, DEFAULT, HIGH.
 */
package com.drarerix.voice.util.chatroom;

/**
 * 通用动画执行优先级
 */
public enum TaskPriority {
    LOW,
    DEFAULT,
    HIGH
}

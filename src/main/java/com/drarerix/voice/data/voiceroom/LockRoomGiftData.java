/*
 * Holds one gift id as a primitive int, which reads 0 when never set.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 锁房礼物
 */
public class LockRoomGiftData implements Serializable {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }
}

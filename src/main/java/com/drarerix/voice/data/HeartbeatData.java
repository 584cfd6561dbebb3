/*
 * Wraps a single countdown value.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class HeartbeatData implements Serializable {
    /**
     * 倒计时时间
     */
    private long remainingTime;

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}

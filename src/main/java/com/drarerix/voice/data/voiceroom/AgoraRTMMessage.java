/*
 * Holds two text variants and a show time; showTime is a primitive int, so it reads 0 when never
 * set.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 房间消息里的提示
 */
public class AgoraRTMMessage implements Serializable {
    private String value;
    private String anchorsValue;
    private int showTime;

    public String getValue() {
        return value;
    }

    public String getAnchorsValue() {
        return anchorsValue;
    }

    public int getShowTime() {
        return showTime;
    }
}

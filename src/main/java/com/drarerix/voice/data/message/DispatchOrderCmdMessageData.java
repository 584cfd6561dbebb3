/*
 * A read-only wrapper around one VoiceDispatchOrderData payload, returned as stored and null if
 * absent.
 */
package com.drarerix.voice.data.message;

import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import java.io.Serializable;

/**
 * 派单指令消息
 */
public class DispatchOrderCmdMessageData implements Serializable {
    private VoiceDispatchOrderData data;

    public VoiceDispatchOrderData getData() {
        return data;
    }
}

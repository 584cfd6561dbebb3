/*
 * One dispatch with its target id, state, time string and its VoiceDispatchConditionData; target
 * and state read 0 when missing, and the condition may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 派单
 */
public class VoiceDispatchOrderData implements Serializable {
    private Integer targetId;
    private Integer state;
    private String dispatchTime;
    private VoiceDispatchConditionData condition;

    public Integer getTargetId() {
        return targetId == null ? 0 : targetId;
    }

    public Integer getState() {
        return state == null ? 0 : state;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public VoiceDispatchConditionData getCondition() {
        return condition;
    }
}

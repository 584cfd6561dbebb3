/*
 * Wraps the VoiceMemberData of one applicant; getUser returns null when no user was set.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 申请上麦的用户
 */
public class VoiceApplyOrderData implements Serializable {
    private VoiceMemberData user;

    public VoiceMemberData getUser() {
        return user;
    }
}

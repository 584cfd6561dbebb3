/*
 * Event carrying a ByteBuffer of PCM data plus a separate int length. The constructor stores the
 * buffer reference itself, not a copy of it.
 */
package com.drarerix.voice.event;

import java.nio.ByteBuffer;

import aldevel.appbase.eventbus.BaseEvent;

public class VoiceGamePCMEvent extends BaseEvent {

    public ByteBuffer pcmData;

    public int length;

    public VoiceGamePCMEvent(ByteBuffer pcmData, int length) {
        this.pcmData = pcmData;
        this.length = length;
    }
}

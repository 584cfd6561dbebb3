/*
 * A read-only wrapper around one VoiceMatchCmdMessageData payload, returned as stored and null if
 * absent.
 */
package com.drarerix.voice.data.chat;

import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import java.io.Serializable;

/**
 * 语音匹配的指令消息
 */
public class VoiceMatchMsgData implements Serializable {
    private VoiceMatchCmdMessageData data;

    public VoiceMatchCmdMessageData getData() {
        return data;
    }
}

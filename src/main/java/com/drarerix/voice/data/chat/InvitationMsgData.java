/*
 * A read-only wrapper around one InviteCmdMessageData payload, returned as stored and possibly
 * null.
 */
package com.drarerix.voice.data.chat;

import com.drarerix.voice.data.message.InviteCmdMessageData;
import java.io.Serializable;

/**
 * 邀请消息
 */
public class InvitationMsgData implements Serializable {
    private InviteCmdMessageData data;

    public InviteCmdMessageData getData() {
        return data;
    }
}

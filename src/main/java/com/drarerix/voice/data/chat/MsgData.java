/*
 * A mutable holder of a message string and its message id. Both are settable and both are returned
 * as stored, null when never set.
 */
package com.drarerix.voice.data.chat;

import java.io.Serializable;

/**
 * 私聊文本或撤回消息的内容
 */
public class MsgData implements Serializable {
    private String message;
    private String messageID;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}

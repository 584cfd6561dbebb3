/*
 * Serializable envelope pairing an event string with a timestamp, a type code and a ChatNews
 * payload.
 */
package com.drarerix.voice.data.chat;

import java.io.Serializable;

public class ChatNewsData implements Serializable {

    private String event;
    private Long timestamp;
    private ChatNews data;
    private Integer type;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * The boxed timestamp and type fields unbox to 0 when unset, so a missing timestamp reads as
     * 0L; the primitive setters cannot store null again.
     */
    public long getTimestamp() {
        return timestamp == null ? 0 : timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ChatNews getData() {
        return data;
    }

    public void setData(ChatNews data) {
        this.data = data;
    }

    public int getType() {
        return type == null ? 0 : type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

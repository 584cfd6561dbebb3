/*
 * A mutable envelope holding a string event plus a nested MsgData. Neither getter supplies a
 * default, so both may be null.
 */
package com.drarerix.voice.data.chat;

import java.io.Serializable;

/**
 * 私聊消息的外层：event 为类型，data 为内容
 */
public class SendMsgData implements Serializable {
    private String event;
    private MsgData data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public MsgData getData() {
        return data;
    }

    public void setData(MsgData data) {
        this.data = data;
    }
}

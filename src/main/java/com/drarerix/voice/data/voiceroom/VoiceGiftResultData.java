/*
 * Returns the balance as a string, the diamond count with null read as 0, and a list of message
 * strings that may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 送礼结果：余额与要发出的消息
 */
public class VoiceGiftResultData implements Serializable {
    private String balance;
    private Integer diamond;
    private List<String> imMsgs;

    public String getBalance() {
        return balance;
    }

    public Integer getDiamond() {
        return diamond == null ? 0 : diamond;
    }

    public List<String> getImMsgs() {
        return imMsgs;
    }
}

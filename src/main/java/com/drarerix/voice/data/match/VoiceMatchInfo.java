/*
 * Wraps a list of VoiceMatchUserData entries; getAnchors returns the list as stored, so it is null
 * until setAnchors is called.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;
import java.util.List;

/**
 * 欢聊匹配信息
 */
public class VoiceMatchInfo implements Serializable {


   private List<VoiceMatchUserData> anchors;

    public List<VoiceMatchUserData> getAnchors() {
        return anchors;
    }

    public void setAnchors(List<VoiceMatchUserData> anchors) {
        this.anchors = anchors;
    }
}

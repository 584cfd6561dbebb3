/*
 * A serializable holder for a list of VoiceEmojiData, read and written through plain accessors.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

public class VoiceEmojiInfo implements Serializable {
    private List<VoiceEmojiData> emojis;

    public List<VoiceEmojiData> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<VoiceEmojiData> emojis) {
        this.emojis = emojis;
    }
}

/*
 * An emoji's id and icon string, both returned raw; the Integer id may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 房间表情
 */
public class VoiceEmojiData implements Serializable {
    private Integer id;
    private String icon;

    public Integer getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}

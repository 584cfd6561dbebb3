/*
 * Describes one piece of a member's decoration: type, icon, name, color, show type, a video path
 * and a list of VoiceGiftExtraData entries in objectMap. Every getter returns its field unchanged;
 * the int type reads 0 when absent, while the strings and the list may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 成员的装扮：personalityType 为装扮类型
 */
public class MemberExtrasData implements Serializable {
    private int personalityType;
    private String personalityIcon;
    private String personalityName;
    private String colorNum;
    private String showType;
    private String appVideoPath;
    private List<VoiceGiftExtraData> objectMap;

    public int getPersonalityType() {
        return personalityType;
    }

    public String getPersonalityIcon() {
        return personalityIcon;
    }

    public String getPersonalityName() {
        return personalityName;
    }

    public String getColorNum() {
        return colorNum;
    }

    public String getShowType() {
        return showType;
    }

    public String getAppVideoPath() {
        return appVideoPath;
    }

    public List<VoiceGiftExtraData> getObjectMap() {
        return objectMap;
    }
}

/*
 * Styling for the boom display: a head image and four color strings, each returned unchanged and
 * null when absent. The class does not parse or check the color format.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 礼物爆灯的样式
 */
public class GiftBoomExtraData implements Serializable {
    private String headImg;
    private String textColor;
    private String backColor;
    private String textBackColor;
    private String borderColor;

    public String getHeadImg() {
        return headImg;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getTextBackColor() {
        return textBackColor;
    }

    public String getBorderColor() {
        return borderColor;
    }
}

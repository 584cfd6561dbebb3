/*
 * One element of a gift effect, either text or an image as its type says. It also holds the title
 * and image positions, a font size, text and shadow colors, a background image and a list of
 * background icon strings.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物动画与气泡的文字、图片配置：type 0 为文字，1 为图片
 */
public class VoiceGiftExtraData implements Serializable {
    /**
     * Primitive int, so a missing type reads 0, which is the text case.
     */
    private int type;
    private String title;
    private String titlePosition;
    private String imgUrl;
    private String imgPosition;
    /**
     * Reads 0 when absent, and no getter supplies another default.
     */
    private int fontSize;
    private String textColor;
    private String shadowColor;
    private String bgImg;
    private List<String> bgIcons;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgPosition() {
        return imgPosition;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    public List<String> getBgIcons() {
        return bgIcons;
    }
}

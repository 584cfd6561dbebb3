/*
 * One home button with a name, left and right icon addresses, a type, a target id and label text.
 */
package com.drarerix.voice.data.home;

public class HomeButtons {
    private String name;
    private String iconImgLeft;
    private String iconImgRight;
    private Integer type;
    private Long targetId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconImgLeft() {
        return iconImgLeft;
    }

    public void setIconImgLeft(String iconImgLeft) {
        this.iconImgLeft = iconImgLeft;
    }

    public String getIconImgRight() {
        return iconImgRight;
    }

    public void setIconImgRight(String iconImgRight) {
        this.iconImgRight = iconImgRight;
    }

    /**
     * A missing type reads as 2 rather than 0.
     */
    public Integer getType() {
        if (null == type)
            return 2;
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * A missing target reads as 0L, so unboxing into a long never throws.
     */
    public Long getTargetId() {
        if (null == targetId)
            return 0L;
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    /**
     * Declared after the accessors, but it is still an ordinary field that stays null until set.
     */
    private String buttonText; // VIP、装饰、活动

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}

/*
 * A read-only reward entry. getType and getDay turn null into 0, so 0 also stands for missing. The
 * icon, name and text strings get no default and may be null.
 */
package com.drarerix.voice.data.festivity;

import java.io.Serializable;

/**
 * 活动奖励
 */
public class GiftDTO implements Serializable {
    private Integer type;
    private String personalityIcon;
    private String personalityName;
    private String text;
    private Integer day;

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public String getPersonalityIcon() {
        return personalityIcon;
    }

    public String getPersonalityName() {
        return personalityName;
    }

    public String getText() {
        return text;
    }

    public Integer getDay() {
        return day == null ? 0 : day;
    }
}

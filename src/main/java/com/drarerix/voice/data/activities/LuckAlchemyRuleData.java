/*
 * Read-only title and text strings with no setters or defaults; either may be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

/**
 * 活动规则的一条
 */
public class LuckAlchemyRuleData implements Serializable {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}

/*
 * A read-only draw id and image. Both are strings that may be null; the id is text, not a number.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

/**
 * 抽奖奖池里的礼物
 */
public class LuckGiftData implements Serializable {
    private String luckDrawId;
    private String giftImg;

    public String getLuckDrawId() {
        return luckDrawId;
    }

    public String getGiftImg() {
        return giftImg;
    }
}

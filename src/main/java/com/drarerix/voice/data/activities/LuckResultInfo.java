/*
 * A read-only draw result: a string draw id, an image and a name, plus an int draw count that
 * reads 0 when unset. The strings get no default and may be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

/**
 * 抽奖结果
 */
public class LuckResultInfo implements Serializable {
    private String luckDrawId;
    private String giftImg;
    private String giftName;
    private int luckDrawNum;

    public String getLuckDrawId() {
        return luckDrawId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getLuckDrawNum() {
        return luckDrawNum;
    }
}

/*
 * A read-only exchange entry. getExchangeId maps a null id to 0. The two counts are primitive ints
 * and read 0 when absent. giftImg may be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

/**
 * 可兑换的礼物：需要的数量与背包里已有的数量
 */
public class LuckExchangeGiftData implements Serializable {
    private Integer exchangeId;
    private String giftImg;
    private int giftNum;
    private int packageGiftNum;

    public Integer getExchangeId() {
        return exchangeId == null ? 0 : exchangeId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getPackageGiftNum() {
        return packageGiftNum;
    }
}

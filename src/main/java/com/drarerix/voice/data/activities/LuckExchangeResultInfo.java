/*
 * A read-only result with an image, a name, a count and a price. The price is kept as a string,
 * not a number. giftNum is a primitive and reads 0 when unset.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

/**
 * 兑换结果
 */
public class LuckExchangeResultInfo implements Serializable {
    private String giftImg;
    private String giftName;
    private int giftNum;
    private String giftPrice;

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPrice() {
        return giftPrice;
    }
}

/*
 * Serializable holder for one gift entry: id, name, price, count, image and exchange2Id, each read
 * and written through plain getters and setters. The price and exchange2Id getters return 0 when
 * their field was never set, so callers can unbox those results without a null check.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class ProgressGiftInfoData implements Serializable {

    private Long giftId;
    private String giftName;
    private Long giftPrice;
    private Integer giftNum;
    private String giftImg;
    private Long exchange2Id;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Unboxes to 0 when giftPrice is null, so an entry with no price reads as 0L; getGiftNum has
     * no such default and can return null.
     */
    public Long getGiftPrice() {
        return giftPrice == null ? 0 : giftPrice;
    }

    public void setGiftPrice(Long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public Integer getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public Long getExchange2Id() {
        return exchange2Id == null ? 0 : exchange2Id;
    }

    public void setExchange2Id(Long exchange2Id) {
        this.exchange2Id = exchange2Id;
    }
}

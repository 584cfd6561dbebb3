/*
 * Serializable alchemy gift entry with id, image, name, count, price and the user's package count.
 * Every numeric getter maps a null field to 0, while the image and name strings are returned as
 * stored and may be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class AlchemyGiftData implements Serializable {
    private Long giftId;
    private String giftImg;
    private String giftName;
    private Integer giftNum;
    private Long giftPrice;
    private Long userPackageNum;

    /**
     * The int literal 0 widens to long and is boxed, so an unset giftId reads 0L.
     */
    public Long getGiftId() {
        return giftId == null ? 0 : giftId;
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
     * An unset count reads 0, so callers can add or compare it without a null check.
     */
    public Integer getGiftNum() {
        return giftNum == null ? 0 : giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public Long getGiftPrice() {
        return giftPrice == null ? 0 : giftPrice;
    }

    public void setGiftPrice(Long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public Long getUserPackageNum() {
        return userPackageNum == null ? 0 : userPackageNum;
    }

    public void setUserPackageNum(Long userPackageNum) {
        this.userPackageNum = userPackageNum;
    }
}

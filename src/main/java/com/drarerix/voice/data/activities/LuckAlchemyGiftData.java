/*
 * Serializable gift entry with id, name, two price strings, count, type, image and two state
 * codes. getGiftId, getGiftNum and getType map null to 0 and getGiftPrice maps null to the text
 * "0", while price, name, image, sendState and priceState pass through unchanged and can be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class LuckAlchemyGiftData implements Serializable {
    private Integer giftId;
    private String giftName;
    private String price;
    private String giftPrice;
    private Integer giftNum;
    private Integer type;
    private String giftImg;
    private Integer sendState;
    private Integer priceState;//0:标准价格 1：折扣10 2：折扣9

    public Integer getGiftId() {
        return giftId == null ? 0 : giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Defaults to text rather than a number because the field is a String; an unset giftPrice
     * reads "0", a stored "12" reads "12".
     */
    public String getGiftPrice() {
        return giftPrice == null ? "0" : giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public Integer getGiftNum() {
        return giftNum == null ? 0 : giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    /**
     * No null default here, so unboxing the result straight to int throws when sendState is unset.
     */
    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public Integer getPriceState() {
        return priceState;
    }

    public void setPriceState(Integer priceState) {
        this.priceState = priceState;
    }
}

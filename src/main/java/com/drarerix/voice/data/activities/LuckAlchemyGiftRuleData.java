/*
 * Serializable description of one gift with id, image, name, count and price, plus an exchange2Id.
 * The id, count and price getters map null to 0, while getExchange2Id returns the stored value, so
 * unlike the same-named getters in LuckAlchemyGiftListData and AlchemyGiftListData it can be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class LuckAlchemyGiftRuleData implements Serializable {
    private Long exchange2Id;
    private Long giftId;
    private String giftImg;
    private String giftName;
    private Integer giftNum;
    private Long giftPrice;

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

    /**
     * Callers that unbox this to long need their own null check.
     */
    public Long getExchange2Id() {
        return exchange2Id;
    }

    public void setExchange2Id(Long exchange2Id) {
        this.exchange2Id = exchange2Id;
    }
}

/*
 * Serializable wrapper for one Integer gift id, set through the constructor or the setter; there
 * is no no-arg constructor.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class LuckAlchemyIdData implements Serializable {
    private Integer giftId;

    public LuckAlchemyIdData(Integer giftId) {
        this.giftId = giftId;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }
}

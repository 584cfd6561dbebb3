/*
 * Serializable holder for a list of LuckExchangeGiftData and a Long count.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class LuckExchangeInfo implements Serializable {
    private List<LuckExchangeGiftData> gifts;
    private Long num;

    public List<LuckExchangeGiftData> getGifts() {
        return gifts;
    }

    public void setGifts(List<LuckExchangeGiftData> gifts) {
        this.gifts = gifts;
    }

    /**
     * Returns 0 when num is null; an unset count reads 0 and a stored 7 reads 7.
     */
    public Long getNum() {
        return num == null ? 0 : num;
    }

    public void setNum(Long num) {
        this.num = num;
    }
}

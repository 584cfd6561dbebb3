/*
 * Serializable lucky-draw state: a gift list, a price string and two Long counts behind accessors.
 * The two Long getters turn a null field into 0, while the list and price are returned as stored.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class ActivitiesLuckDrawInfo implements Serializable {
    private List<LuckGiftData> gifts;
    private String luckDrawPrice;
    private Long num;
    private Long luckDrawDiamond;

    public List<LuckGiftData> getGifts() {
        return gifts;
    }

    public void setGifts(List<LuckGiftData> gifts) {
        this.gifts = gifts;
    }

    public String getLuckDrawPrice() {
        return luckDrawPrice;
    }

    public void setLuckDrawPrice(String luckDrawPrice) {
        this.luckDrawPrice = luckDrawPrice;
    }

    /**
     * For example, a never-set field returns 0 and a stored 3 returns 3; the int 0 widens to long
     * before boxing.
     */
    public Long getNum() {
        return num == null ? 0 : num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public Long getLuckDrawDiamond() {
        return luckDrawDiamond == null ? 0 : luckDrawDiamond;
    }

    public void setLuckDrawDiamond(Long luckDrawDiamond) {
        this.luckDrawDiamond = luckDrawDiamond;
    }
}

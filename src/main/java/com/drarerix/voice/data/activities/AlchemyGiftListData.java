/*
 * Serializable group holding a gift list, one target gift described by LuckAlchemyGiftRuleData,
 * and an exchange2Id.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class AlchemyGiftListData implements Serializable {
    private List<AlchemyGiftData> gifts;
    private Long exchange2Id;
    private LuckAlchemyGiftRuleData targetGiftInfo;

    /**
     * Maps a null exchange2Id to 0; gifts and targetGiftInfo are returned as stored and may be
     * null.
     */
    public Long getExchange2Id() {
        return exchange2Id == null ? 0 : exchange2Id;
    }

    public void setExchange2Id(Long exchange2Id) {
        this.exchange2Id = exchange2Id;
    }

    public List<AlchemyGiftData> getGifts() {
        return gifts;
    }

    public void setGifts(List<AlchemyGiftData> gifts) {
        this.gifts = gifts;
    }

    public LuckAlchemyGiftRuleData getTargetGiftInfo() {
        return targetGiftInfo;
    }

    public void setTargetGiftInfo(LuckAlchemyGiftRuleData targetGiftInfo) {
        this.targetGiftInfo = targetGiftInfo;
    }
}

/*
 * Serializable set of three gift slots, gift1Info to gift3Info, and a targetGiftInfo, all
 * LuckAlchemyGiftRuleData, plus an exchange2Id. The id getter is the only one with a default; the
 * four gift getters return stored references that may be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;

public class LuckAlchemyGiftListData implements Serializable {
    private LuckAlchemyGiftRuleData gift1Info;
    private LuckAlchemyGiftRuleData gift2Info;
    private LuckAlchemyGiftRuleData gift3Info;
    private LuckAlchemyGiftRuleData targetGiftInfo;
    private Long exchange2Id;

    /**
     * Maps a null exchange2Id to 0; this class keeps its own id beside the one each
     * LuckAlchemyGiftRuleData slot carries, and nothing here keeps them equal.
     */
    public Long getExchange2Id() {
        return exchange2Id == null ? 0 : exchange2Id;
    }

    public void setExchange2Id(Long exchange2Id) {
        this.exchange2Id = exchange2Id;
    }

    public LuckAlchemyGiftRuleData getGift1Info() {
        return gift1Info;
    }

    public void setGift1Info(LuckAlchemyGiftRuleData gift1Info) {
        this.gift1Info = gift1Info;
    }

    public LuckAlchemyGiftRuleData getGift2Info() {
        return gift2Info;
    }

    public void setGift2Info(LuckAlchemyGiftRuleData gift2Info) {
        this.gift2Info = gift2Info;
    }

    public LuckAlchemyGiftRuleData getGift3Info() {
        return gift3Info;
    }

    public void setGift3Info(LuckAlchemyGiftRuleData gift3Info) {
        this.gift3Info = gift3Info;
    }

    public LuckAlchemyGiftRuleData getTargetGiftInfo() {
        return targetGiftInfo;
    }

    public void setTargetGiftInfo(LuckAlchemyGiftRuleData targetGiftInfo) {
        this.targetGiftInfo = targetGiftInfo;
    }
}

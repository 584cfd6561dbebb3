/*
 * Serializable bundle of a list of LuckAlchemyGiftListData groups, a list of LuckAlchemyRuleData
 * entries and one ProgressGiftInfoData record. All three getters return the stored references
 * without defaults, so each can be null.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class LuckAlchemyRuleInfo implements Serializable {
    private List<LuckAlchemyGiftListData> gifts;
    private List<LuckAlchemyRuleData> rule;
    private ProgressGiftInfoData progressGiftInfo;

    public List<LuckAlchemyGiftListData> getGifts() {
        return gifts;
    }

    public void setGifts(List<LuckAlchemyGiftListData> gifts) {
        this.gifts = gifts;
    }

    public List<LuckAlchemyRuleData> getRule() {
        return rule;
    }

    public void setRule(List<LuckAlchemyRuleData> rule) {
        this.rule = rule;
    }

    public ProgressGiftInfoData getProgressGiftInfo() {
        return progressGiftInfo;
    }

    public void setProgressGiftInfo(ProgressGiftInfoData progressGiftInfo) {
        this.progressGiftInfo = progressGiftInfo;
    }
}

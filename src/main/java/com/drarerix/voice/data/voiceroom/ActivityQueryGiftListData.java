/*
 * Gathers the gifts of an activity together with a money string, a diamond count and discount
 * details in one read-only result.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 活动礼物列表：礼物、余额、钻石与折扣信息。
 */
public class ActivityQueryGiftListData implements Serializable {
    private List<VoiceGiftDetailData> giftList;
    private String money;
    /**
     * Public, and also exposed through getDiamonds; read it through the getter to get 0 instead of
     * null.
     */
    public Integer diamonds;
    private DiscountInfo discountInfo;

    public List<VoiceGiftDetailData> getGiftList() {
        return giftList;
    }

    public String getMoney() {
        return money;
    }

    public Integer getDiamonds() {
        return diamonds == null ? 0 : diamonds;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    /**
     * showLuckDrawPage 为 1 时显示抽奖页。
     */
    public static class DiscountInfo implements Serializable {
        private String discountStr;
        private Integer showLuckDrawPage;

        public String getDiscountStr() {
            return discountStr;
        }

        /**
         * Returns the raw value with no default, null when absent, so unboxing it to int needs a
         * null check first.
         */
        public Integer getShowLuckDrawPage() {
            return showLuckDrawPage;
        }
    }
}

/*
 * Holds a top-up offer: an activity description string and a list of Goods, each with price,
 * quantity and activity fields.
 */
package com.drarerix.voice.data;

import java.util.List;

public class TopUpData {
    public String goodsActivityDescribe;
    public List<Goods> goodsList;

    public class Goods {
        public int goodsId;
        public String goodsName;
        public double price;
        public String activityAward;
        public int activityPrice;
        public boolean isSelect;
        public int quantity;
        public boolean activitySwitch;
    }
}

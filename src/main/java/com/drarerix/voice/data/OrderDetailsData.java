/*
 * Wraps one order's details: the sending and accepting users, the ordered skill, the order status,
 * pay type, prices, counts, timestamps and refund fields. OrderUser adds nothing to
 * MyOderData.User, so order users share every profile field and the nested UserLevel with skill
 * owners.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 订单详情
 */

public class OrderDetailsData implements Serializable {
    public OrderInfo orderInfo;

    public static class OrderInfo implements Serializable {
        public OrderUser acceptUser;
        public boolean comment;
        public OrderUser sendUser;
        public OrderSkill skill;
        public boolean sub;
        public int subRate;
        public int countdown;
        public int orderStatus;
        public int payType;
        public int realityPrice;
        public String orderId;
        public String orderComment;
        public String refundType;
        public String refundReason;
        public String refundComment;
        public int refundPrice;
        public long refundTime;
        public int skillNum;
        public int skillPrice;
        public int subPrice;
        public long orderTime;

        public static class OrderSkill implements Serializable {
            public String skillIcon;
            public int skillId;
            public String skillName;
        }


        /**
         * As a subclass, it stays assignable wherever a MyOderData.User is expected.
         */
        public static class OrderUser extends MyOderData.User implements Serializable {
        }
    }
}

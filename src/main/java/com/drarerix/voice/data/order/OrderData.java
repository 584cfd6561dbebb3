/*
 * Serializable order summary whose orderState holds one of the ORDER_STATUS codes 0 to 4, with the
 * diamond total kept as a String and the creation time as a Long.
 */
package com.drarerix.voice.data.order;

import java.io.Serializable;

public class OrderData implements Serializable {

    public static final int ORDER_STATUS_NORMAL = 0;//初始化下单
    public static final int ORDER_STATUS_DOING = 1;//进行中
    public static final int ORDER_STATUS_DONE = 2;//主播已接单
    public static final int ORDER_STATUS_CANCEL = 3;//订单已取消
    public static final int ORDER_STATUS_COMPLAIN = 4;//订单已投诉

    public String skillImage;
    public String skillType;
    public String totalDiamondNum;
    public Integer orderState;
    public String orderId;
    public Long orderCreateTime;
}

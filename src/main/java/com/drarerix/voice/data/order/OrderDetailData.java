/*
 * Serializable detail of one order, holding the other party's profile, the skill price, unit and
 * count, and any cancel reason; unlike the summary, its diamond total is an Integer.
 */
package com.drarerix.voice.data.order;

import java.io.Serializable;

public class OrderDetailData implements Serializable {

    public static final int ORDER_STATE_WAIT = 0;//未开始
    public static final int ORDER_STATE_DOING = 1;//技能服务中
    public static final int ORDER_STATE_DONE = 2;//已接单
    public static final int ORDER_STATE_CANCEL = 3;//已取消
    public static final int ORDER_STATE_REFUSE = 4;//已拒绝

    public Integer userId;
    public Integer orderUserType;
    public String skillType;
    public Integer skillPrice;
    public Integer skillUnit;
    public Integer skillNum;
    public Integer totalDiamondNum;
    /**
     * Holds an ORDER_STATE code; code 4 here means refused, while the same code in the order
     * summary means complained.
     */
    public Integer orderState;
    public String orderId;
    public String nickName;
    public String userIcon;
    public String orderComment;
    public String cancelOrderCause;
    public String cancelOrderCauseRemark;
    public Long orderCreateTime;

}

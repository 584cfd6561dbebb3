package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 支付订单
 */
public class PayOrderData implements Serializable {

    /**
     * Null when never set, which matches none of the listed result codes.
     */
    public Integer rechargeState;//支付结果 0调用失败，1支付成功 2服务器错误，3取消支付  5支付宝等待返回支付结果
}

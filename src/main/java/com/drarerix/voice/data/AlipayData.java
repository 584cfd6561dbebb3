package com.drarerix.voice.data;

/**
 * Order string and trade number returned for an Alipay payment.
 */
public class AlipayData {
    public String orderInfo;
    public String outTradeNo;
}

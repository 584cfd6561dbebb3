/*
 * Holds WeChat Pay request fields, every one a String including timestamp, plus an outTradeNo.
 */
package com.drarerix.voice.data;

public class WxPayData {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String outTradeNo;
}

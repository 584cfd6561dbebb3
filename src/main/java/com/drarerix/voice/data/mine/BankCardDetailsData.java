package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankCardDetailsData implements Serializable {

    public int bindCardId;// 银行卡id
    /**
     * Primitive int, so an absent value is 0, the under-review state.
     */
    public int bindCardState;   // 银行卡状态  0正在审核，1审核通过，2审核不通过
    public String cardFrontImg; // 身份证正面照片
    public String cardBackImg; // 身份证反面照片
    public String handHoldCardImg;  // 手持身份证照片
    public String bankName; // 银行
    public String bankCardNum;  // 银行卡号
    public String certNo;   // 身份证号码
    public String certName; // 真实姓名
    public String phoneNum; // 手机号码
}

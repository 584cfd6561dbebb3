/*
 * Pairs an outTradeNo order number with the PayInfoData for a payment; both are null until set.
 */
package com.drarerix.voice.data;

public class PaymentData {

	private String outTradeNo;
	private PayInfoData payInfo;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public PayInfoData getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(PayInfoData payInfo) {
		this.payInfo = payInfo;
	}

 
}

/*
 * Pairs a long count with a name through its only constructor; both fields stay public and can be
 * reassigned later.
 */
package com.drarerix.voice.data.chatroom;

/**
 * @ClassName GiftNumberData
 * @Description 送礼物连送数量 的数据类
 */
public class GiftNumberData {
    public long giftNumber;
    public String name;

    public GiftNumberData(long giftNumber, String name) {
        this.giftNumber = giftNumber;
        this.name = name;
    }
}

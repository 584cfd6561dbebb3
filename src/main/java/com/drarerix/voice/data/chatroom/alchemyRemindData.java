/*
 * Holds a gift id and a gift count as nullable Integers, and the getters turn null into 0, so
 * callers never receive null.
 */
package com.drarerix.voice.data.chatroom;

public class alchemyRemindData {

    private Integer giftId;//礼物id
    private Integer giftNum;//礼物个数

    public Integer getGiftId() {
        return giftId == null ? 0 : giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public Integer getGiftNum() {
        return giftNum == null ? 0 : giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }
}

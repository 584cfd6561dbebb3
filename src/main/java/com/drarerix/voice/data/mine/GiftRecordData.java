/*
 * A read-only record row: a gift image, a user icon and nickname, a type name, a count and a
 * creation time. createTime is a string here, unlike the long times in other classes. giftNum
 * reads 0 when unset.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 礼物记录的一条
 */
public class GiftRecordData implements Serializable {
    private String giftImg;
    private String userIcon;
    private String nickName;
    private String typeName;
    private int giftNum;
    private String createTime;

    public String getGiftImg() {
        return giftImg;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}

/*
 * A read-only pair of a receiving member id and a gift id. A null member id reads as 0L.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 冠名信息
 */
public class NamingVOData implements Serializable {
    private Long acceptMemberId;
    private int giftId;

    public Long getAcceptMemberId() {
        return acceptMemberId == null ? 0 : acceptMemberId;
    }

    public int getGiftId() {
        return giftId;
    }
}

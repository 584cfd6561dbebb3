/*
 * Holds one Integer userId, returned as stored, so it may be null.
 */
package com.drarerix.voice.data.message;

import java.io.Serializable;

/**
 * 邀请指令的内容
 */
public class InviteCmdMessageData implements Serializable {
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}

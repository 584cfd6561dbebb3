/*
 * A read-only user id, icon and nickname. getUserId returns its Integer as stored, so it may be
 * null, as may the two strings.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 匹配到的主播
 */
public class VoiceMatchAnchorInfoData implements Serializable {
    private Integer userId;
    private String userIcon;
    private String nickName;

    public Integer getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }
}

/*
 * A read-only member entry. getMemberId turns a null id into 0; the icon and nickname are returned
 * as stored and may be null.
 */
package com.drarerix.voice.data.black;

import java.io.Serializable;

/**
 * 黑名单里的用户
 */
public class BlackMemberDetails implements Serializable {
    private Integer memberId;
    private String memberIcon;
    private String nickName;

    public Integer getMemberId() {
        return memberId == null ? 0 : memberId;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public String getNickName() {
        return nickName;
    }
}

/*
 * A mutable holder of an icon, a nickname and a sex, each with a setter. Only getUserSex supplies
 * a default, returning 0 for null, so a missing sex and a stored 0 read the same.
 */
package com.drarerix.voice.data.login;

import java.io.Serializable;

/**
 * 用户的头像、昵称与性别
 */
public class UserFourElements implements Serializable {
    private String userIcon;
    private String nickName;
    private Integer userSex;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }
}

/*
 * A read-only guardian profile plus a selected flag, which is the only field with a setter. The
 * Integer getters for sex, age and lvId map null to 0, and getDiamond maps null to 0L. getUserId
 * returns its Integer as stored and may be null, and the icon and name strings are also returned
 * as stored.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 守护者
 */
public class GuardianData implements Serializable {
    private Integer userId;
    private String nickName;
    private String userIcon;
    private Integer userSex;
    private Integer age;
    private Integer lvId;
    private String lvIcon;
    private String jwIcon;
    private Long diamond;
    private boolean selected;

    public Integer getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public Integer getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public Integer getLvId() {
        return lvId == null ? 0 : lvId;
    }

    public String getLvIcon() {
        return lvIcon;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public Long getDiamond() {
        return diamond == null ? 0 : diamond;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

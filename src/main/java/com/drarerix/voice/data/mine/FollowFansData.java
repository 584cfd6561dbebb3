/*
 * One entry in a follow or fan list: follow id, member id, icon, nickname, sex, age, level, title
 * icon and a mutual-follow flag. Sex, age and level id read as 0 when unset. memberId is a
 * primitive long, so it starts at 0. getMutual returns the raw value, so it can be null.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class FollowFansData implements Serializable {

    //关注ID
    private String followId;
    //会员ID
    private long memberId;
    //用户头像
    private String icon;
    //用户昵称
    private String nickName;
    //用户性别  0:女   1:男
    private Integer sex;
    //用户年龄
    private Integer age;
    //等级ID
    private Integer lvId;
    //等级图片
    private String lvIcon;
    //爵位小标
    private String jwIcon;
    //互相关注（1是，0否）
    private Integer mutual;

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        // An unset sex reads as 0, which the field comment maps to female, so a missing value
        // shows as female.
        return sex==null?0:sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age==null?0:age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getLvId() {
        return lvId==null?0:lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
    }

    public String getLvIcon() {
        return lvIcon;
    }

    public void setLvIcon(String lvIcon) {
        this.lvIcon = lvIcon;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }

    public Integer getMutual() {
        // Returned as stored; unboxing a null here throws NullPointerException, so compare with
        // Integer.valueOf(1).equals(...) or check for null first.
        return mutual;
    }

    public void setMutual(Integer mutual) {
        this.mutual = mutual;
    }
}

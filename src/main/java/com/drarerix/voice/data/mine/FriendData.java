/*
 * One friend entry: friend and member ids, icon, nickname, sex, age, level, title icon, intimacy
 * value and a couple flag. Ids, sex, age and the couple flag read as 0 when unset. getIntimateNum
 * and getLvId return raw values and can be null. memberId is an Integer here, unlike the primitive
 * long in FollowFansData.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 我的好友
 */
public class FriendData implements Serializable {

    //好友ID
    private Integer friendId;
    //会员ID
    private Integer memberId;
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
    //爵士图标
    private String jwIcon;
    //亲密度
    private Integer intimateNum;
    //是否是情侣(1是0否)
    private Integer isCp;

    public Integer getFriendId() {
        return friendId==null?0:friendId;
    }

    public void setFriendId(Integer friendId) {
        this.friendId = friendId;
    }

    public Integer getMemberId() {
        return memberId==null?0:memberId;
    }

    public void setMemberId(Integer memberId) {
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
        // An unset sex reads as 0, which the field comment maps to female.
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

    public Integer getIntimateNum() {
        // Returned as stored; unboxing a null result throws NullPointerException.
        return intimateNum;
    }

    public void setIntimateNum(Integer intimateNum) {
        this.intimateNum = intimateNum;
    }

    public Integer getIsCp() {
        // An unset flag reads as 0, meaning not a couple.
        return isCp==null?0:isCp;
    }

    public void setIsCp(Integer isCp) {
        this.isCp = isCp;
    }

    public Integer getLvId() {
        // Unlike the other number getters in this class, there is no default here: null passes
        // through to the caller.
        return lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
    }
}

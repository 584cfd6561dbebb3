/*
 * A Serializable record of one relationship: its id, two member ids, two nicknames, two icons and
 * a count. Every Integer getter maps null to 0, while the String getters return whatever was
 * stored, possibly null. The setters store values unchecked.
 */
package com.drarerix.voice.data.cp;

import java.io.Serializable;

public class CPDetailData implements Serializable {
    private Integer cpId;//	CP关系的唯一标识 （接受反馈的时候使用）
    private Integer memberId1;//	CP User
    private Integer memberId2;//	CP User
    private String nickName1;//昵称
    private String nickName2;//昵称
    private String memberIcon1;//头像
    private String memberIcon2;//头像
    private Integer num;//连麦次数

    /**
     * A 0 result means the id was never set, and callers cannot tell that apart from a real id of
     * 0.
     */
    public Integer getCpId() {
        return cpId == null ? 0 : cpId;

    }

    public void setCpId(Integer cpId) {
        this.cpId = cpId;
    }

    public Integer getMemberId1() {
        return memberId1 == null ? 0 : memberId1;
    }

    public void setMemberId1(Integer memberId1) {
        this.memberId1 = memberId1;
    }

    public Integer getMemberId2() {
        return memberId2 == null ? 0 : memberId2;
    }

    public void setMemberId2(Integer memberId2) {
        this.memberId2 = memberId2;
    }

    /**
     * Unlike the Integer getters, this has no null default, so an unset nickname comes back as
     * null.
     */
    public String getNickName1() {
        return nickName1;
    }

    public void setNickName1(String nickName1) {
        this.nickName1 = nickName1;
    }

    public String getNickName2() {
        return nickName2;
    }

    public void setNickName2(String nickName2) {
        this.nickName2 = nickName2;
    }

    public String getMemberIcon1() {
        return memberIcon1;
    }

    public void setMemberIcon1(String memberIcon1) {
        this.memberIcon1 = memberIcon1;
    }

    public String getMemberIcon2() {
        return memberIcon2;
    }

    public void setMemberIcon2(String memberIcon2) {
        this.memberIcon2 = memberIcon2;
    }

    /**
     * Returns 0 while num is null, for example before the field has been filled.
     */
    public Integer getNum() {
        return num == null ? 0 : num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}

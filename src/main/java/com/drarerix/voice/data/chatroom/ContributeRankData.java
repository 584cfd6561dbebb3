/*
 * Serializable entry in a contribution ranking: member id, nickname, sex, lvId, icons, rank number
 * and num. Getters for the boxed numbers replace null with defaults, so callers can unbox them
 * without a null check. The String fields, num included, come back as stored and may be null.
 */
package com.drarerix.voice.data.chatroom;

import java.io.Serializable;

public class ContributeRankData implements Serializable {

    private Integer memberId;
    private String nickName;
    private Integer sex;
    private Integer lvId;
    private String lvIcon;
    private String jwIcon;
    private String memberIcon;
    private Integer rankNum;
    /**
     * Kept as a String, not a number, so it is returned exactly as given with no numeric default.
     */
    private String num;

    public Integer getMemberId() {
        return memberId == null ? 0 : memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Null maps to 1, not 0, so an entry whose sex was never set reads as 1.
     */
    public Integer getSex() {
        return sex == null ? 1 : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getLvId() {
        return lvId == null ? 0 : lvId;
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

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    /**
     * An unset rank reads as 0, so a missing rank cannot be told apart from a stored 0.
     */
    public Integer getRankNum() {
        return rankNum == null ? 0 : rankNum;
    }

    public void setRankNum(Integer rankNum) {
        this.rankNum = rankNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

/*
 * Serializable record of a member id, nickname, sex, level id and icon, family icon, avatar and a
 * num value. All getters and setters pass fields through unchanged, with no defaults.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceRankData implements Serializable {

    /**
     * memberId : 用户id
     * nickName : xxxxxxxx
     * sex : 0-男 1-女
     * lvId : 等级id
     * lvIcon : 等级icon
     * jwIcon : 家族icon
     * memberIcon : 头像
     * num : 数字
     */

    private Integer memberId;
    private String nickName;
    private Integer sex;
    private Integer lvId;
    private String lvIcon;
    private String jwIcon;
    private String memberIcon;
    private Integer num;

    /**
     * Returns null when unset, unlike VoiceMemberData.getMemberId, which defaults to 0, so
     * unboxing the result to int throws NullPointerException for a record without an id.
     */
    public Integer getMemberId() {
        return memberId;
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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getLvId() {
        return lvId;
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
     * Also returns null when unset, so comparing or adding records by num needs a null check
     * first.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

}

/*
 * Serializable entry for a recommended user, in private fields behind getters and setters. Three
 * getters replace a missing value with a fixed default, so callers can unbox them without null
 * checks; the rest return the stored value, which may be null.
 */
package com.drarerix.voice.data.search;

import java.io.Serializable;
import java.util.List;

public class SearchHotAnchorData implements Serializable {
    private Integer userId;
    private String userIcon;
    private String nickName;
    private String skillAudioDesc;
    private String skillTextDesc;
    private List<String> userLabelName;
    private String userCertification;
    private String danGame;
    private Integer age;
    private Integer userSex;

    /**
     * A missing id reads as 0, so 0 means unset.
     */
    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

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

    public String getSkillAudioDesc() {
        return skillAudioDesc;
    }

    public void setSkillAudioDesc(String skillAudioDesc) {
        this.skillAudioDesc = skillAudioDesc;
    }

    public String getSkillTextDesc() {
        return skillTextDesc;
    }

    public void setSkillTextDesc(String skillTextDesc) {
        this.skillTextDesc = skillTextDesc;
    }

    /**
     * Returns the stored list reference itself, which is null when nothing was set.
     */
    public List<String> getUserLabelName() {
        return userLabelName;
    }

    public void setUserLabelName(List<String> userLabelName) {
        this.userLabelName = userLabelName;
    }

    public String getUserCertification() {
        return userCertification;
    }

    public void setUserCertification(String userCertification) {
        this.userCertification = userCertification;
    }

    public String getDanGame() {
        return danGame;
    }

    public void setDanGame(String danGame) {
        this.danGame = danGame;
    }

    public Integer getAge() {
        // A missing age reads as 18, not 0 as in SearchAnchorData; e.g. null gives 18.
        return age == null ? 18 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getUserSex() {
        // A missing sex reads as 1, so unset and an explicit 1 look the same.
        return userSex == null ? 1 : userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }
}

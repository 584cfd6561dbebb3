/*
 * Serializable search hit for a user, held in private fields behind plain getters and setters,
 * with profile data, a skill level, a knighthood string and two sets of name, icon and id fields
 * called jw and lv. Only getAge substitutes a default; every other getter returns the stored
 * value, so userId, userSex, jwId and lvId can come back null.
 */
package com.drarerix.voice.data.search;

import java.io.Serializable;

public class SearchAnchorData implements Serializable {

    private Integer userId;
    private String nickName;
    private String skillLevel;
    private String knighthood;
    private Integer userSex;
    private Integer age;
    private String userIcon;
    /**
     * jw, jwIcon, jwId and jwBg are stored and returned as given.
     */
    private String jw;
    private String jwIcon;
    private Integer jwId;
    private String jwBg;
    private String lvIcon;
    private String lv;
    private Integer lvId;

    /**
     * Returns null when no id was set, unlike the hot-anchor getter, which yields 0.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    public String getKnighthood() {
        return knighthood;
    }

    public void setKnighthood(String knighthood) {
        this.knighthood = knighthood;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    /**
     * Maps a missing age to 0, so callers never get null here; e.g. a record without an age reads
     * as 0.
     */
    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getJw() {
        return jw;
    }

    public void setJw(String jw) {
        this.jw = jw;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }

    public Integer getJwId() {
        return jwId;
    }

    public void setJwId(Integer jwId) {
        this.jwId = jwId;
    }

    public String getJwBg() {
        return jwBg;
    }

    public void setJwBg(String jwBg) {
        this.jwBg = jwBg;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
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
}

/*
 * Describes one anchor card: identity, skill descriptions, labels, certification, a game field,
 * age, sex, chat room and online state, plus a duration. Several getters replace a null with a
 * fixed number, so callers get a value instead of an unboxing failure.
 */
package com.drarerix.voice.data;

import java.util.List;

public class HomeAanchors {
    /**
     * A Long, unlike the Integer ids used by UsersData. getUserId has no default and can return
     * null.
     */
    private Long userId;
    private String userIcon;
    private String nickName;
    private String skillAudioDesc;
    private String skillTextDesc;
    private List<String> userLabelName;
    private String userCertification;
    private String danGame;
    private Integer age;
    private Integer userSex;
    private Integer chatRoomId;
    private Integer isOnline;
    private long duration;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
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

    /**
     * A missing age reads as 18, not 0. For example, after setAge(null) this returns 18.
     */
    public Integer getAge() {
        return age == null ? 18 : age;
    }

    /**
     * Accepts null. The getter then falls back to 18 again rather than failing.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * A missing sex reads as -1, so it cannot be confused with a real code stored as 0 or above.
     */
    public Integer getUserSex() {
        return userSex == null ? -1 : userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    /**
     * A missing chat room id reads as 0.
     */
    public Integer getChatRoomId() {
        return chatRoomId == null ? 0 : chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * A missing online state reads as 0. Online state is an Integer code here, not a boolean.
     */
    public Integer getIsOnline() {
        return isOnline == null ? 0 : isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Primitive, so an unset duration reads as 0.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

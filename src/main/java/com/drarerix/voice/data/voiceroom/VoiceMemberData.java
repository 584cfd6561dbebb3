/*
 * Serializable profile of one room member: identity and avatar, level and family labels, wealth
 * values, mic index, an extras list, a charm value, and several game and display flags. Some
 * Integer getters replace null with a default (0 for most, -1 for micIndex, 1 for micBit), while
 * others return the raw field, so nullability differs from getter to getter. The int and boolean
 * flags are primitives and start at 0 or false until set.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

public class VoiceMemberData implements Serializable {

    private Integer memberId;
    private String memberIcon;
    private String nickName;
    private Integer age;
    private Integer sex;
    private Integer userType;//=0普通 =1主播 =2虚拟人
    /**
     * Kept as Long here, while VoiceMicBitData stores fortuneNum as Integer, so copying between
     * the two needs a conversion.
     */
    private Long fortuneNum;//财富值
    private Integer nobilityNum;//贵族值
    private String lv;//lv0
    private Integer lvId;
    private String lvIcon;//等级icon
    private String jw;//家族文字
    private Integer jwId;//家族id
    private String jwIcon;//家族图标
    private String jwBg;//陪伴背景图
    /**
     * micIndex == -1表示第0个位置
     */
    private Integer micIndex;
    private List<MemberExtrasData> memberExtras;
    //财魅值
    private Integer micCharm;
    private String prettyId;
    private Integer prettyType;//是否显示漂亮气泡框
    private int readyStatus;//麦位状态0仅在位置1轮空位，2准备状态显示背景图
    private boolean isPlayingGame;//是否显示在游戏中状态
    //是否显示麦位状态；false-正常显示，true-屏蔽（开启游戏时）
    private boolean showMicStatus;
    //麦位免费游戏1次 2免费游戏结束
    private Integer micBit;
    //用户麦位游戏的动画图
    private String userMicBitAnimationImg;
    //true正常显示 false使用用户游戏图片区分不同机器人
    private boolean isUserAnimationImg = false;

    /**
     * A null memberId reads as 0; age, sex, userType, lvId, prettyType and micCharm follow the
     * same null-to-0 rule.
     */
    public Integer getMemberId() {
        return memberId == null ? 0 : memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex == null ? 0 : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getUserType() {
        return userType == null ? 0 : userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setFortuneNum(Long fortuneNum) {
        this.fortuneNum = fortuneNum;
    }

    /**
     * No default: returns null when unset, as getNobilityNum and getJwId also do, so unboxing
     * these needs a null check first.
     */
    public Long getFortuneNum() {
        return fortuneNum;
    }

    public Integer getNobilityNum() {
        return nobilityNum;
    }

    public void setNobilityNum(Integer nobilityNum) {
        this.nobilityNum = nobilityNum;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getLvIcon() {
        return lvIcon;
    }

    public void setLvIcon(String lvIcon) {
        this.lvIcon = lvIcon;
    }

    public String getJw() {
        return jw;
    }

    public void setJw(String jw) {
        this.jw = jw;
    }

    public Integer getJwId() {
        return jwId;
    }

    public void setJwId(Integer jwId) {
        this.jwId = jwId;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }

    public Integer getLvId() {
        return lvId == null ? 0 : lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
    }

    public String getJwBg() {
        return jwBg;
    }

    public void setJwBg(String jwBg) {
        this.jwBg = jwBg;
    }

    /**
     * A null micIndex reads as -1 rather than 0.
     */
    public Integer getMicIndex() {
        return micIndex == null ? -1 : micIndex;
    }

    public void setMicIndex(Integer micIndex) {
        this.micIndex = micIndex;
    }

    public void setPrettyId(String prettyId) {
        this.prettyId = prettyId;
    }

    public String getPrettyId() {
        return prettyId;
    }

    public void setPrettyType(Integer prettyType) {
        this.prettyType = prettyType;
    }

    public Integer getPrettyType() {
        return prettyType == null ? 0 : prettyType;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getMemberExtras.
     */
    public void setMemberExtras(List<MemberExtrasData> memberExtras) {
        this.memberExtras = memberExtras;
    }

    public int getReadyStatus() {
        return readyStatus;
    }

    public void setReadyStatus(int readyStatus) {
        this.readyStatus = readyStatus;
    }

    public boolean isPlayingGame() {
        return isPlayingGame;
    }

    /**
     * The setter name drops the "is" of the field, and setUserAnimationImg pairs with
     * isUserAnimationImg in the same way.
     */
    public void setPlayingGame(boolean playingGame) {
        isPlayingGame = playingGame;
    }

    public List<MemberExtrasData> getMemberExtras() {
        return memberExtras;
    }

    public void setMicCharm(Integer micCharm) {
        this.micCharm = micCharm;
    }

    public Integer getMicCharm() {
        return micCharm == null ? 0 : micCharm;
    }

    public void setShowMicStatus(boolean showMicStatus) {
        this.showMicStatus = showMicStatus;
    }

    public boolean isShowMicStatus() {
        return showMicStatus;
    }

    public void setMicBit(Integer micBit) {
        this.micBit = micBit;
    }

    /**
     * A null micBit reads as 1, not 0.
     */
    public Integer getMicBit() {
        return micBit == null ? 1 : micBit;
    }

    public String getUserMicBitAnimationImg() {
        return userMicBitAnimationImg;
    }

    public void setUserMicBitAnimationImg(String userMicBitAnimationImg) {
        this.userMicBitAnimationImg = userMicBitAnimationImg;
    }

    public boolean isUserAnimationImg() {
        return isUserAnimationImg;
    }

    public void setUserAnimationImg(boolean userAnimationImg) {
        isUserAnimationImg = userAnimationImg;
    }

    /**
     * Prints the raw fields, so unset values show as null rather than the getter defaults. It
     * covers memberId through memberExtras only; fields declared after memberExtras, such as
     * micCharm, prettyId, readyStatus and micBit, are left out.
     */
    @Override
    public String toString() {
        return "VoiceMemberData{" +
                "memberId=" + memberId +
                ", memberIcon='" + memberIcon + '\'' +
                ", nickName='" + nickName + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", userType=" + userType +
                ", fortuneNum=" + fortuneNum +
                ", nobilityNum=" + nobilityNum +
                ", lv='" + lv + '\'' +
                ", lvId=" + lvId +
                ", lvIcon='" + lvIcon + '\'' +
                ", jw='" + jw + '\'' +
                ", jwId=" + jwId +
                ", jwIcon='" + jwIcon + '\'' +
                ", jwBg='" + jwBg + '\'' +
                ", micIndex=" + micIndex +
                ", memberExtras=" + memberExtras +
                '}';
    }
}

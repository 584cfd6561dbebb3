/*
 * Entry for one mic index in lists built on the MultiItemEntity interface, holding a user's
 * profile fields, the index, extras and a charm value. The only constructor takes micIndex, so an
 * entry can exist before any user data is set, and every other field starts null. Getters for
 * memberId, lvId, prettyType and micCharm turn null into 0, and getMicIndex turns it into -1. The
 * remaining getters, including those for age, sex, micType and userType, return null when unset.
 */
package com.drarerix.voice.data.voiceroom;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VoiceMicBitData implements MultiItemEntity {

    private Integer memberId;
    private String memberIcon;
    private String nickName;
    private Integer age;
    private Integer sex;

    //micType=2机器人
    private Integer micType;
    private Integer userType;//=0普通 =1主播 =2虚拟人
    /**
     * Integer here, while VoiceMemberData stores fortuneNum as Long; jwId below is likewise a
     * String here but an Integer there.
     */
    private Integer fortuneNum;
    private Integer nobilityNum;//贵族值
    private Integer lvId;
    private String lv;//lv0
    private String lvIcon;//等级icon
    private String jw;//家族文字
    private String jwId;//家族id
    private String jwIcon;//家族图标
    /**
     * micIndex == -1
     */
    private Integer micIndex;
    private String prettyId;
    private Integer prettyType;//是否显示漂亮气泡框;1-展示预留位SVGA到头像
    private List<MemberExtrasData> memberExtras;
    //财魅值
    private Integer micCharm;

    /**
     * Only micIndex is assigned. Passing null still works, because getMicIndex then reports -1.
     * There is no no-argument constructor, so code that creates instances must supply an index.
     */
    public VoiceMicBitData(Integer micIndex) {
        this.micIndex = micIndex;
    }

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

    /**
     * Returns the raw field, so it is null when unset, whereas VoiceMemberData.getAge defaults to
     * 0.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getMicType() {
        return micType;
    }

    public void setMicType(Integer micType) {
        this.micType = micType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setFortuneNum(Integer fortuneNum) {
        this.fortuneNum = fortuneNum;
    }

    public Integer getFortuneNum() {
        return fortuneNum;
    }

    public Integer getNobilityNum() {
        return nobilityNum;
    }

    public void setNobilityNum(Integer nobilityNum) {
        this.nobilityNum = nobilityNum;
    }

    public Integer getLvId() {
        return lvId == null ? 0 : lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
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

    public String getJwId() {
        return jwId;
    }

    public void setJwId(String jwId) {
        this.jwId = jwId;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }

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
     * Keeps the given list reference rather than a copy.
     */
    public void setMemberExtras(List<MemberExtrasData> memberExtras) {
        this.memberExtras = memberExtras;
    }

    public List<MemberExtrasData> getMemberExtras() {
        return memberExtras;
    }

    public Integer getMicCharm() {
        return micCharm == null ? 0 : micCharm;
    }

    public void setMicCharm(Integer micCharm) {
        this.micCharm = micCharm;
    }

    /**
     * Always returns 0, so an adapter that picks layouts by this value treats every entry as the
     * same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

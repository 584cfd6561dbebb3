/*
 * Serializable record of one chat news item, and the payload that ChatNewsData wraps. It holds
 * text, skill details, order and price fields, several image strings, the t and mn values and a
 * VoiceChatRoomMessage.BodyBean body. Most numeric fields are boxed Integers, written through int
 * setters and read back through getters that return 0 for null. As a result, a missing value and a
 * stored 0 look the same to callers. t and mn are primitives and read 0 by themselves when unset.
 */
package com.drarerix.voice.data.chat;

import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;

import java.io.Serializable;

public class ChatNews implements Serializable {

    private String title;
    private String message;
    private String skillImage;
    private String skillType;
    /**
     * Boxed so it can stay null until set; getSkillNum turns that null into 0.
     */
    private Integer skillNum;
    private Integer skillUnit;
    private String nickName;
    private Integer skillStagePriceId;

    private Integer orderId;
    private String skillBgImg;
    private String skillLocation;
    private String skillLevelName;
    private String stageName;
    private Integer skillPrice;
    /**
     * Primitive long, so it reads 0 when never set rather than null.
     */
    private long t;
    private String giftImg;
    private String roomImg;
    private String userImg;
    private int mn;
    private VoiceChatRoomMessage.BodyBean body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSkillImage() {
        return skillImage;
    }

    public void setSkillImage(String skillImage) {
        this.skillImage = skillImage;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    /**
     * Returns an int: null becomes 0, and otherwise the stored value is unboxed, e.g. skillNum = 3
     * gives 3.
     */
    public int getSkillNum() {
        return skillNum == null ? 0 : skillNum;
    }

    /**
     * Takes a primitive, so this setter can never put null back; only a fresh object holds null
     * here.
     */
    public void setSkillNum(int skillNum) {
        this.skillNum = skillNum;
    }

    public int getSkillUnit() {
        return skillUnit == null ? 0 : skillUnit;
    }

    public void setSkillUnit(int skillUnit) {
        this.skillUnit = skillUnit;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSkillStagePriceId() {
        return skillStagePriceId == null ? 0 : skillStagePriceId;
    }

    public void setSkillStagePriceId(int skillStagePriceId) {
        this.skillStagePriceId = skillStagePriceId;
    }

    public int getOrderId() {
        return orderId == null ? 0 : orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getSkillBgImg() {
        return skillBgImg;
    }

    public void setSkillBgImg(String skillBgImg) {
        this.skillBgImg = skillBgImg;
    }

    public String getSkillLocation() {
        return skillLocation;
    }

    public void setSkillLocation(String skillLocation) {
        this.skillLocation = skillLocation;
    }

    public String getSkillLevelName() {
        return skillLevelName;
    }

    public void setSkillLevelName(String skillLevelName) {
        this.skillLevelName = skillLevelName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Keeps the Integer return type but still yields 0 for null. setSkillPrice accepts null, so
     * this is the one boxed field here that can be cleared again after being set.
     */
    public Integer getSkillPrice() {
        return skillPrice == null ? 0 : skillPrice;
    }

    public void setSkillPrice(Integer skillPrice) {
        this.skillPrice = skillPrice;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getMn() {
        return mn;
    }

    public void setMn(int mn) {
        this.mn = mn;
    }

    /**
     * Returns the stored body object itself, so changes made through it are seen by every holder
     * of this ChatNews.
     */
    public VoiceChatRoomMessage.BodyBean getBody() {
        return body;
    }

    public void setBody(VoiceChatRoomMessage.BodyBean body) {
        this.body = body;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

}

/*
 * Plain skill record: message, order id, skill type, count, unit, stage price id, images, level
 * and stage names, price and location. Apart from msg, its fields match the skill fields of
 * ChatNews. Unlike ChatNews, most of its numbers are primitive ints that read 0 on their own.
 * skillPrice stays an Integer and is returned as stored. It does not implement Serializable.
 */
package com.drarerix.voice.data.chat;

public class SkillData  {

    private String msg;
    /**
     * Primitive, so an unset order id reads as 0 here, the same result ChatNews.getOrderId gives
     * for null.
     */
    private int orderId;
    private String skillType;
    private int skillNum;
    private int skillUnit;
    private String nickName;
    private int skillStagePriceId;
    private String skillImage;
    private String skillLevelName;
    private String stageName;
    /**
     * Boxed and passed through unchanged, so it may be null.
     */
    private Integer skillPrice;
    private String skillBgImg;
    private String skillLocation;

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

    public int getSkillNum() {
        return skillNum;
    }

    public void setSkillNum(int skillNum) {
        this.skillNum = skillNum;
    }

    public int getSkillUnit() {
        return skillUnit;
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
        return skillStagePriceId;
    }

    public void setSkillStagePriceId(int skillStagePriceId) {
        this.skillStagePriceId = skillStagePriceId;
    }

    public int getOrderId() {
        return orderId;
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
     * Returns null when unset, unlike ChatNews.getSkillPrice, which returns 0; unboxing this
     * result into an int throws NullPointerException when no price was ever set.
     */
    public Integer getSkillPrice() {
        return skillPrice;
    }

    public void setSkillPrice(Integer skillPrice) {
        this.skillPrice = skillPrice;
    }


}

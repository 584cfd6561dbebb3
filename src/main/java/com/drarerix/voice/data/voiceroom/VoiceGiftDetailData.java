/*
 * Serializable model of one gift entry: identity, media, prices, display switches and counts, plus
 * a selected flag. Most Integer getters replace a null field with a fixed default, so callers can
 * unbox the result without a null check. The setters store whatever they receive, null included.
 * checkGiftPackager and checkGiftGoldPackager both read through getType, so they inherit its
 * null-to-0 default.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceGiftDetailData implements Serializable {

    private Integer giftId;
    private String giftName;
    private String giftImg;
    private String giftVideo;
    private String videoTime;
    private Integer price;
    private Integer giftPrice;
    private Integer giftType;
    private Integer type;
    private String remark;
    private Integer floatingScreenState;
    private Integer animationState;
    private Integer giftNum;
    private Integer contributeNum;
    private Integer naming;//命名展示
    private Integer sendState;//1是可用，2禁用
    private Integer priceState;//背包礼物，0售价为0，私有0，非私有3，私有非0为1，其它为2
    private Integer sendGiftNumber;
    private boolean selected;//是否选中

    /**
     * A null giftId reads as 0. The same null-to-0 rule holds for price, giftPrice, contributeNum,
     * type, floatingScreenState, animationState, giftNum and sendGiftNumber.
     */
    public Integer getGiftId() {
        return giftId == null ? 0 : giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftVideo() {
        return giftVideo;
    }

    public void setGiftVideo(String giftVideo) {
        this.giftVideo = giftVideo;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public Integer getPrice() {
        return price == null ? 0 : price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getGiftPrice() {
        return giftPrice == null ? 0 : giftPrice;
    }

    public void setGiftPrice(Integer giftPrice) {
        this.giftPrice = giftPrice;
    }

    public Integer getContributeNum() {
        return contributeNum == null ? 0 : contributeNum;
    }

    public void setContributeNum(Integer contributeNum) {
        this.contributeNum = contributeNum;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    /**
     * Unlike its neighbouring numeric getters, this one has no default and returns null when
     * giftType was never set, so unboxing the result to int throws NullPointerException in that
     * case.
     */
    public Integer getGiftType() {
        return giftType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getFloatingScreenState() {
        return floatingScreenState == null ? 0 : floatingScreenState;
    }

    public void setFloatingScreenState(Integer floatingScreenState) {
        this.floatingScreenState = floatingScreenState;
    }

    public Integer getAnimationState() {
        return animationState == null ? 0 : animationState;
    }

    public void setAnimationState(Integer animationState) {
        this.animationState = animationState;
    }

    public Integer getGiftNum() {
        return giftNum == null ? 0 : giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getSendGiftNumber() {
        return sendGiftNumber == null ? 0 : sendGiftNumber;
    }

    /**
     * Takes a primitive int, so null cannot be passed in here; a null field, however it arises,
     * still reads back as 0 through getSendGiftNumber.
     */
    public void setSendGiftNumber(int sendGiftNumber) {
        this.sendGiftNumber = sendGiftNumber;
    }

    /**
     * Null reads as -1 rather than 0, so an unset naming value can be told apart from an explicit
     * 0.
     */
    public Integer getNaming() {
        return naming == null ? -1 : naming;
    }

    public void setNaming(Integer naming) {
        this.naming = naming;
    }

    /**
     * A missing sendState reads as 1, the value the field comment marks as usable, so an entry
     * without this field compares equal to that state.
     */
    public Integer getSendState() {
        return sendState == null ? 1 : sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    /**
     * Null reads as 1 here, not 0 as in most other getters.
     */
    public Integer getPriceState() {
        return priceState == null ? 1 : priceState;
    }

    public void setPriceState(Integer priceState) {
        this.priceState = priceState;
    }

    /**
     * 判断是不是背包礼物
     */
    public boolean checkGiftPackager() {
        // With getType's default, a null or 0 type gives false and a type of 1 or more gives true;
        // negative values also give false.
        return getType() > 0;
    }

    /**
     * getType returns Integer, and comparing it with the int literal unboxes it, so this is a
     * numeric test, not a reference test. Because 4 is above 0, every entry for which this returns
     * true also passes checkGiftPackager; a null type gives false.
     */
    public boolean checkGiftGoldPackager() {
        return getType() == 4;
    }

}

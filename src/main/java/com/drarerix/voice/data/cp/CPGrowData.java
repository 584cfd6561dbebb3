/*
 * A Serializable holder of three growth totals plus three limits. The three total getters turn
 * null into 0. getCloseNum, getMaxChat and getMaxAccompany return the raw Integer, so callers must
 * check those for null before unboxing them.
 */
package com.drarerix.voice.data.cp;

import java.io.Serializable;

/**
 * cp 成长值信息
 */
public class CPGrowData implements Serializable {


    /**
     * growForChat :  聊天的总成长值
     * growForGift :  礼物的总成长值
     * growForAccompany :  陪伴的总成长值
     */

    /**
     * 聊天的总成长值
     */
    private Integer growForChat;


    /**
     * 礼物的总成长值
     */
    private Integer growForGift;


    /**
     * 陪伴的总成长值
     */
    private Integer growForAccompany;


    /**
     * 聊天轮询关闭倍数
     */
    private Integer closeNum;

    /**
     * 聊天一天最大值
     */
    private Integer maxChat;


    /**
     * 陪伴一天最大值
     */

    private Integer maxAccompany;


    /**
     * With growForChat unset this returns 0, so adding the three totals together never fails on a
     * missing field.
     */
    public Integer getGrowForChat() {
        return growForChat == null ? 0 : growForChat;
    }

    public void setGrowForChat(Integer growForChat) {
        this.growForChat = growForChat;
    }

    public Integer getGrowForGift() {
        return growForGift == null ? 0 : growForGift;
    }

    public void setGrowForGift(Integer growForGift) {
        this.growForGift = growForGift;
    }

    public Integer getGrowForAccompany() {
        return growForAccompany == null ? 0 : growForAccompany;
    }

    public void setGrowForAccompany(Integer growForAccompany) {
        this.growForAccompany = growForAccompany;
    }

    /**
     * There is no null default, unlike the totals: unboxing an unset value into an int throws
     * NullPointerException.
     */
    public Integer getCloseNum() {
        return closeNum;
    }

    public void setCloseNum(Integer closeNum) {
        this.closeNum = closeNum;
    }

    public Integer getMaxChat() {
        return maxChat;
    }

    public void setMaxChat(Integer maxChat) {
        this.maxChat = maxChat;
    }

    public Integer getMaxAccompany() {
        return maxAccompany;
    }

    public void setMaxAccompany(Integer maxAccompany) {
        this.maxAccompany = maxAccompany;
    }
}

/*
 * Holds a level id and a count, along with two icon strings and a level name; the numeric getters
 * turn null into zero.
 */
package com.drarerix.voice.data;

/**
 * 获取下级财神号数量
 */


public class NextFortuneNumDetailData {

    /**
     * lvId : 15
     * lvNum : 3
     * lvIcon : “等级小图标”
     * lvPcIcon : “等级财神大图标”
     * lv : “会长”
     */

    private Integer lvId;
    private Long lvNum;
    private String lvIcon;
    private String lvPcIcon;
    private String lv;

    public Integer getLvId() {
        return lvId == null?0:lvId;
    }

    public void setLvId(Integer lvId) {
        this.lvId = lvId;
    }

    public Long getLvNum() {
        // An absent count reads as 0L, so to callers a missing lvNum looks the same as a real
        // zero; getLvId likewise reads 0 when its field is null.
        return lvNum == null?0L:lvNum;
    }

    public void setLvNum(Long lvNum) {
        this.lvNum = lvNum;
    }

    public String getLvIcon() {
        return lvIcon;
    }

    public void setLvIcon(String lvIcon) {
        this.lvIcon = lvIcon;
    }

    public String getLvPcIcon() {
        return lvPcIcon;
    }

    public void setLvPcIcon(String lvPcIcon) {
        this.lvPcIcon = lvPcIcon;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }
}

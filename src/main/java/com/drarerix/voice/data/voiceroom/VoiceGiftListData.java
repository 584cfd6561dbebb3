/*
 * Groups two lists of VoiceGiftDetailData, giftList and packages, with a money string and a
 * diamonds count; the list getters return whatever was set, including null.
 */
package com.drarerix.voice.data.voiceroom;

import java.util.List;

public class VoiceGiftListData {

    private List<VoiceGiftDetailData> giftList, packages;
    private String money;

    public List<VoiceGiftDetailData> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<VoiceGiftDetailData> giftList) {
        this.giftList = giftList;
    }

    public List<VoiceGiftDetailData> getPackages() {
        return packages;
    }

    public void setPackages(List<VoiceGiftDetailData> packages) {
        this.packages = packages;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * 钻石个数
     */
    public Integer diamonds;

    /**
     * diamonds is public, so reading the field directly gives null when it is unset; only this
     * getter turns null into 0.
     */
    public Integer getDiamonds() {
        return diamonds == null ? 0 : diamonds;
    }

    public void setDiamonds(Integer diamonds) {
        this.diamonds = diamonds;
    }
}

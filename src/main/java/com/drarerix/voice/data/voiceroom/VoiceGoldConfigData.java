/*
 * Serializable pair of gold-box settings that VoiceGoldPackageInfo carries as enhanceConf; neither
 * getter has a default, so both return null when unset and unboxing them then throws.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceGoldConfigData implements Serializable {

    private Integer openBoxNum;//需要寡人宝箱多少个可以开出金宝箱(即达到该值可开出一个金宝箱)
    private Integer openBoxExpireDay;//金宝箱可开箱时间

    public Integer getOpenBoxNum() {
        return openBoxNum;
    }

    public void setOpenBoxNum(Integer openBoxNum) {
        this.openBoxNum = openBoxNum;
    }

    public Integer getOpenBoxExpireDay() {
        return openBoxExpireDay;
    }

    public void setOpenBoxExpireDay(Integer openBoxExpireDay) {
        this.openBoxExpireDay = openBoxExpireDay;
    }
}

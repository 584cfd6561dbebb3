/*
 * Serializable gold-box status: a usable box count and a progress value, both read as 0 when null,
 * plus a nested VoiceGoldConfigData.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceGoldPackageInfo implements Serializable {

    private Integer goldBoxNum;//可用的金宝箱个数
    private Integer openBoxProgressNum;//开箱进度条值
    private VoiceGoldConfigData enhanceConf;//进阶相关信息配置 增强配置

    public Integer getGoldBoxNum() {
        return goldBoxNum == null ? 0 : goldBoxNum;
    }

    public void setGoldBoxNum(Integer goldBoxNum) {
        this.goldBoxNum = goldBoxNum;
    }

    public Integer getOpenBoxProgressNum() {
        return openBoxProgressNum == null ? 0 : openBoxProgressNum;
    }

    public void setOpenBoxProgressNum(Integer openBoxProgressNum) {
        this.openBoxProgressNum = openBoxProgressNum;
    }

    /**
     * No default here: this returns null when no config was set, so check it before calling
     * getOpenBoxNum or getOpenBoxExpireDay on the result.
     */
    public VoiceGoldConfigData getEnhanceConf() {
        return enhanceConf;
    }

    public void setEnhanceConf(VoiceGoldConfigData enhanceConf) {
        this.enhanceConf = enhanceConf;
    }


}

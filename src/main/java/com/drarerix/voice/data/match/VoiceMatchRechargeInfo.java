/*
 * Wraps a list of VoiceMatchRechargeData goods; getGoods returns the list as stored, so it is null
 * until setGoods runs.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;
import java.util.List;

/**
 * 欢聊充值信息
 **/
public class VoiceMatchRechargeInfo implements Serializable {

    private List<VoiceMatchRechargeData> goods;

    public void setGoods(List<VoiceMatchRechargeData> goods) {
        this.goods = goods;
    }

    public List<VoiceMatchRechargeData> getGoods() {
        return goods;
    }
}

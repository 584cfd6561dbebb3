package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 礼物爆灯进度
 */
public class GiftBoomInfo implements Serializable {
    private Integer progress;
    private Integer progressTotal;
    private Integer animationProgress;
    private String remark;
    private GiftBoomExtraData extra;

    public Integer getProgress() {
        return progress;
    }

    public Integer getProgressTotal() {
        return progressTotal;
    }

    public Integer getAnimationProgress() {
        return animationProgress;
    }

    public String getRemark() {
        return remark;
    }

    public GiftBoomExtraData getExtra() {
        return extra;
    }
}

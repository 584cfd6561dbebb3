/*
 * Reports progress toward a gift boom with its total, an animation progress, a remark and optional
 * styling in extra.
 */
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
        return progress == null ? 0 : progress;
    }

    public Integer getProgressTotal() {
        // A missing total reads as 0, so a caller dividing progress by it must guard against zero;
        // as a fraction, progress 30 of total 60 is half.
        return progressTotal == null ? 0 : progressTotal;
    }

    public Integer getAnimationProgress() {
        return animationProgress == null ? 0 : animationProgress;
    }

    public String getRemark() {
        return remark;
    }

    public GiftBoomExtraData getExtra() {
        return extra;
    }
}

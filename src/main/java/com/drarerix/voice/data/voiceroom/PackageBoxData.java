/*
 * Pairs one gift from an opened box with its count and an enhance marker.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 开宝箱得到的礼物与数量；enhance 为 1 表示触发了增强。
 */
public class PackageBoxData implements Serializable {
    private VoiceGiftDetailData gift;
    private int giftNum;
    private Integer enhance;

    public VoiceGiftDetailData getGift() {
        return gift;
    }

    /**
     * Primitive, so a missing count reads 0.
     */
    public int getGiftNum() {
        return giftNum;
    }

    /**
     * Null-checks before unboxing, so a missing enhance gives false; 1 gives true and 2 gives
     * false.
     */
    public boolean checkPackageEnhance() {
        return enhance != null && enhance == 1;
    }
}

/*
 * One ad entry that the banner library can show, carrying placement, target, validity window,
 * status and progress counters.
 */
package com.drarerix.voice.data;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

public class AdListData implements BaseBannerInfo, Serializable {


    /**
     * The three status values that adStatus can hold.
     */
    public static final Integer AD_STATUS_DOING = 1; //正在投放
    public static final Integer AD_STATUS_START = 2; //即将开始
    public static final Integer AD_STATUS_END = 3;//已结束
    /**
     * 广告id
     */
    private Integer adId;
    /**
     * 广告名称
     */
    private String name;
    /**
     * app广告图片地址
     */
    private String adImageApp;
    /**
     * 电脑端广告图片地址
     */
    private String adImagePc;
    /**
     * 跳转类型
     */
    private Integer targetType;
    /**
     * 跳转参数
     */
    private String targetValue;
    /**
     * 投放位置
     */
    private Integer positionId;
    /**
     * 排列顺序
     */
    private Integer adSort;
    /**
     * 生效时间
     */
    private long adValidStart;
    /**
     * 失效时间
     */
    private long   adValidEnd;
    /**
     * 广告投放状态 1:正在投放，2:即将开始 3:已结束
     */
    private Integer adStatus;
    /**
     * 广告总数
     */
    private Integer maxProgress;
    /**
     * 正在投放的广告排列顺序
     */
    private Integer progress;

    public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdImageApp() {
        return adImageApp;
    }

    public void setAdImageApp(String adImageApp) {
        this.adImageApp = adImageApp;
    }

    public String getAdImagePc() {
        return adImagePc;
    }

    public void setAdImagePc(String adImagePc) {
        this.adImagePc = adImagePc;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public Integer getPositionId() {
        return positionId;
    }

    public void setPositionId(Integer positionId) {
        this.positionId = positionId;
    }

    public Integer getAdSort() {
        return adSort;
    }

    public void setAdSort(Integer adSort) {
        this.adSort = adSort;
    }

    public long getAdValidStart() {
        return adValidStart;
    }

    public void setAdValidStart(long adValidStart) {
        this.adValidStart = adValidStart;
    }

    public long getAdValidEnd() {
        return adValidEnd;
    }

    public void setAdValidEnd(long adValidEnd) {
        this.adValidEnd = adValidEnd;
    }

    public Integer getAdStatus() {
        // An absent status reads as 0, which matches none of the three status constants, so
        // callers never get null here.
        return adStatus==null?0:adStatus;
    }

    public void setAdStatus(Integer adStatus) {
        this.adStatus = adStatus;
    }

    public Integer getMaxProgress() {
        // Absent totals read as 0 rather than null.
        return maxProgress==null?0:maxProgress;
    }

    public void setMaxProgress(Integer maxProgress) {
        this.maxProgress = maxProgress;
    }

    public Integer getProgress() {
        // Absent progress reads as 0, so with maxProgress it forms a 0 of 0 pair when both are
        // missing.
        return progress==null?0:progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    @Override
    public Object getXBannerUrl() {
        // The banner shows only the app image; adImagePc is never passed to it here.
        return adImageApp;
    }

    @Override
    public String getXBannerTitle() {
        // No title is supplied, so the banner shows images only.
        return null;
    }
}

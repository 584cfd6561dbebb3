/*
 * Base for index entities that cache a pinyin string; subclasses supply the text shown on the
 * index bar through getTarget.
 */
package com.drarerix.voice.view.IndexBar.entity;

public abstract class PinyinIndexEntity extends BaseIndexEntity {

    /**
     * 拼音缓存
     */
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public PinyinIndexEntity setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /***
     * 设置在索引条上的字段
     */
    public abstract String getTarget();

    /**
     * 是否需要转成拼音来做比较
     */
    public boolean isNeedToPinyin() {
        return true;
    }

}

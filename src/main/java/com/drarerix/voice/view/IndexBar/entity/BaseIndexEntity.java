package com.drarerix.voice.view.IndexBar.entity;

import com.drarerix.voice.view.IndexBar.suspension.Suspensible;

/**
 * An item of an indexed list: its index tag (the letter it is filed under) is also the text of the
 * suspension header drawn above its group.
 */
public abstract class BaseIndexEntity implements Suspensible {

    /**
     * 所属的分类（首字母）
     */
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BaseIndexEntity setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}

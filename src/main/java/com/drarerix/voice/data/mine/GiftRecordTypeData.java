/*
 * A type code and title pair. The empty constructor leaves type at 0 and title null, and the
 * two-argument one sets both. With no setters, neither value changes after construction.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 礼物记录的分类
 */
public class GiftRecordTypeData implements Serializable {
    private int type;
    private String title;

    public GiftRecordTypeData() {
    }

    public GiftRecordTypeData(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}

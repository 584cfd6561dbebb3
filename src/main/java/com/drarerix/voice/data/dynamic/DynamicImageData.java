/*
 * A read-only pair of big and small image strings, each returned as stored and possibly null.
 */
package com.drarerix.voice.data.dynamic;

import java.io.Serializable;

/**
 * 动态图片
 */
public class DynamicImageData implements Serializable {
    private String bigImage;
    private String smallImage;

    public String getBigImage() {
        return bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }
}

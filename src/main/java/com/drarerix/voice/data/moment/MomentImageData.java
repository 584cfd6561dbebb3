/*
 * A read-only pair of big and small image strings; both may be null when never set.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

/**
 * 动态图片
 */
public class MomentImageData implements Serializable {
    private String bigImage;
    private String smallImage;

    public String getBigImage() {
        return bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }
}

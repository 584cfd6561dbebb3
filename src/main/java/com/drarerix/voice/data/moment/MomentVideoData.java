/*
 * Read-only video and cover strings plus ints wide and high. The two ints read 0 when unset, and
 * the strings may be null.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

/**
 * 动态视频
 */
public class MomentVideoData implements Serializable {
    private String video;
    private String smallImage;
    private int wide;
    private int high;

    public String getVideo() {
        return video;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }
}

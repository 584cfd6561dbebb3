/*
 * Serializable holder of one int mode type, 0 when never assigned.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class YoungStateData implements Serializable {
    //模式类型：0普通模式 1青少年模式
    public int modeType;
}

package com.drarerix.voice.data;

import java.nio.ByteBuffer;

/**
 * A PCM byte buffer paired with a length value.
 */
public class AudioPCMData {
    public ByteBuffer data;
    //数据长度
    public int dataLength;
}

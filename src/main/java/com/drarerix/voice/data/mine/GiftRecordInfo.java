/*
 * One page of GiftRecordData rows with an int total. data may be null, and total reads 0 when
 * absent.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物记录分页
 */
public class GiftRecordInfo implements Serializable {
    private List<GiftRecordData> data;
    private int total;

    public List<GiftRecordData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}

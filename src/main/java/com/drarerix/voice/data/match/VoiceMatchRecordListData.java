/*
 * One page of records. total is a primitive int that reads 0 when absent, and records may be null.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;
import java.util.List;

/**
 * 匹配记录分页
 */
public class VoiceMatchRecordListData implements Serializable {
    private List<VoiceMatchRecordData> records;
    private int total;

    public List<VoiceMatchRecordData> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * A read-only CP record. getDays maps null to 0, but getCpState returns its Integer as stored and
 * can be null. The start and end times are strings, not parsed dates.
 */
package com.drarerix.voice.data.cp;

import java.io.Serializable;

/**
 * CP 关系信息
 */
public class CPInfoData implements Serializable {
    private CPDetailData cpInfo;
    private Integer cpState;
    private Integer days;
    private String startTime;
    private String endTime;

    public CPDetailData getCpInfo() {
        return cpInfo;
    }

    public Integer getCpState() {
        return cpState;
    }

    public Integer getDays() {
        return days == null ? 0 : days;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

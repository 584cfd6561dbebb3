/*
 * Pairs anchor info with a matching duration and a matching time that is kept as a string; only
 * the duration getter has a default.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 主播查看声音记录数据
 **/
public class VoiceMatchRecordData implements Serializable {

    private VoiceMatchAnchorInfoData anchorInfo;
    private Long matchingDuration;
    private String matchingTime;

    public VoiceMatchAnchorInfoData getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(VoiceMatchAnchorInfoData anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    /**
     * A missing duration reads as 0, so callers can add or format it without a null check; the
     * other getters may still return null.
     */
    public Long getMatchingDuration() {
        return matchingDuration==null?0:matchingDuration;
    }

    public void setMatchingDuration(Long matchingDuration) {
        this.matchingDuration = matchingDuration;
    }

    public String getMatchingTime() {
        return matchingTime;
    }

    public void setMatchingTime(String matchingTime) {
        this.matchingTime = matchingTime;
    }
}

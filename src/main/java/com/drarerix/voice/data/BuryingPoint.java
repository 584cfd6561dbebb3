package com.drarerix.voice.data;

/**
 * Plain event record with getters and setters and no checks, so unset strings stay null and
 * numbers stay 0.
 */
public class BuryingPoint {
    private int eventTime;
    private String eventCode;
    private int eventNum;
    /**
     * Device identifier string stored as given.
     */
    private String imei;
    private String channelCode;
    private String fromParentPage;
    private String fromCurrentPage;
    /**
     * Holds the id of the event's target as a long.
     */
    private long tagetId;
    /**
     * Free-form extra text sent with the event.
     */
    private String extend;

    public int getEventTime() {
        return eventTime;
    }

    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getFromParentPage() {
        return fromParentPage;
    }

    public void setFromParentPage(String fromParentPage) {
        this.fromParentPage = fromParentPage;
    }

    public String getFromCurrentPage() {
        return fromCurrentPage;
    }

    public void setFromCurrentPage(String fromCurrentPage) {
        this.fromCurrentPage = fromCurrentPage;
    }

    public long getTagetId() {
        return tagetId;
    }

    public void setTagetId(long tagetId) {
        this.tagetId = tagetId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}

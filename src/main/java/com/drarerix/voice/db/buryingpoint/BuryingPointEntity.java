/*
 * Holds one tracked event: when it happened, its code and count, the parent and current page, the
 * target, a free extend field and several device identifiers. BuryingPointDBOperation stores and
 * reads it through these accessors. It finds rows by randomId, overwrites eventTime and eventNum
 * on update, and deletes rows by eventId.
 */
package com.drarerix.voice.db.buryingpoint;

public class BuryingPointEntity {

    /**
     * Boxed so it can be null; BuryingPointDBOperation.delete matches rows on this value.
     */
    private Long eventId;
    /**
     * 事件发生时间
     */
    private int eventTime;
    /**
     * 事件编码
     */
    private String eventCode;
    /**
     * 事件码数量
     */
    private int eventNum;
    /**
     * IMEI
     */
    private String imei;
    /**
     * 用户当前所在事件码对应的父事件码
     */
    private String fromParentPage;
    /**
     * 事件码对应的页面标题
     */
    private String fromCurrentPage;
    /**
     * 触发事件码的目标对象。(文本内容、图标描述、道具、背包、房间、用户等）
     */
    private String targetId;
    /**
     * 拓展字段
     */
    private String extend;

    private String oaid;

    private String androidId;

    /**
     * Lookup key for BuryingPointDBOperation.queryById and update. If more than one row shares a
     * randomId, that lookup returns null.
     */
    private String randomId;

    private String deviceId;

    /**
     * Arguments follow the field order, from eventId first to deviceId last. A wrong order among
     * the many adjacent String parameters compiles silently, so callers must keep to it.
     */
    public BuryingPointEntity(Long eventId, int eventTime, String eventCode, int eventNum, String imei, String fromParentPage, String fromCurrentPage, String targetId, String extend, String oaid, String androidId, String randomId, String deviceId) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.eventCode = eventCode;
        this.eventNum = eventNum;
        this.imei = imei;
        this.fromParentPage = fromParentPage;
        this.fromCurrentPage = fromCurrentPage;
        this.targetId = targetId;
        this.extend = extend;
        this.oaid = oaid;
        this.androidId = androidId;
        this.randomId = randomId;
        this.deviceId = deviceId;
    }

    /**
     * Leaves eventId and every String null and both ints at 0. BuryingPointDBOperation.insert
     * still accepts such an entity, since it checks only that the entity itself is non-null.
     */
    public BuryingPointEntity() {
    }

    public Long getEventId() {
        return this.eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public int getEventTime() {
        return this.eventTime;
    }

    /**
     * BuryingPointDBOperation.update sets this together with eventNum on a row it found by
     * randomId.
     */
    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventCode() {
        return this.eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventNum() {
        return this.eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getFromParentPage() {
        return this.fromParentPage;
    }

    public void setFromParentPage(String fromParentPage) {
        this.fromParentPage = fromParentPage;
    }

    public String getFromCurrentPage() {
        return this.fromCurrentPage;
    }

    public void setFromCurrentPage(String fromCurrentPage) {
        this.fromCurrentPage = fromCurrentPage;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getExtend() {
        return this.extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getOaid() {
        return this.oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAndroidId() {
        return this.androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getRandomId() {
        return this.randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

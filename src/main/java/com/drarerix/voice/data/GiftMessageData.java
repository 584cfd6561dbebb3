/*
 * Carries what is needed to show a gift event: icon, count, name, the room it happened in, and
 * contribution and charm totals kept as strings.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.voiceroom.VoiceRoomData;

public class GiftMessageData {
    public String giftIcon;
    /**
     * Stored as a String, so any arithmetic on the count needs parsing first.
     */
    public String giftCount;
    public String giftName;
    public String totalContribution;
    public String totalCharm;
    public VoiceRoomData room;
    public String emId;

    /**
     * Leaves emId and totalCharm null. Code that reads them must handle an object built with this
     * constructor.
     */
    public GiftMessageData(String giftIcon, String giftCount, String giftName, VoiceRoomData room, String totalContribution) {
        this.giftIcon = giftIcon;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.room = room;
        this.totalContribution = totalContribution;
    }

    /**
     * Fills every field, including the sender's emId and the charm total.
     */
    public GiftMessageData(String emId, String giftIcon, String giftCount, String giftName, VoiceRoomData room, String totalContribution, String totalCharm) {
        this.emId = emId;
        this.giftIcon = giftIcon;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.room = room;
        this.totalContribution = totalContribution;
        this.totalCharm = totalCharm;
    }
}

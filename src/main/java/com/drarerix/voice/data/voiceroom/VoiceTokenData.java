/*
 * Holds two token strings, a channel code and two Integer settings. newAdd defaults to 1 and
 * toneQuality to 0 when null, and the three strings are returned as stored.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceTokenData implements Serializable {
    private String rtmToken;

    private String userToken;

    private String channelCode;

    private Integer newAdd;

    private Integer toneQuality;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setNewAdd(Integer newAdd) {
        this.newAdd = newAdd;
    }

    public Integer getNewAdd() {
        // Null reads as 1, so an unset newAdd looks the same as an explicit 1.
        return newAdd==null?1:newAdd;
    }

    public void setToneQuality(Integer toneQuality) {
        this.toneQuality = toneQuality;
    }

    public Integer getToneQuality() {
        return toneQuality==null?0:toneQuality;
    }

}

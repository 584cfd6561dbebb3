/*
 * Event wrapping a list of VoiceGiftDetailData that is set once in the constructor and read
 * through getGiftDetails. The getter returns the same list reference that was passed in, so sender
 * and receiver share any changes to it.
 */
package com.drarerix.voice.event;

import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;

import java.util.List;

import aldevel.appbase.eventbus.BaseEvent;

public class AlchemyRemindEvent extends BaseEvent {

    private List<VoiceGiftDetailData> giftDetails;

    public List<VoiceGiftDetailData> getGiftDetails() {
        return giftDetails;
    }

    public AlchemyRemindEvent(List<VoiceGiftDetailData> giftDetails) {
        this.giftDetails = giftDetails;
    }
}

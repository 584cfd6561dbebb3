/*
 * Event pairing a game id string with a readiness flag, both public fields set by the constructor.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class VoiceGameReadinessEvent extends BaseEvent {
    public VoiceGameReadinessEvent(String gameId, boolean ready) {
        this.gameId = gameId;
        this.ready = ready;
    }

    public String gameId;

    public boolean ready;
}

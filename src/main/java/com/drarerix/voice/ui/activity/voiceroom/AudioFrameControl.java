/*
 * Contract for switching a raw audio frame observer on and off.
 */
package com.drarerix.voice.ui.activity.voiceroom;

public interface AudioFrameControl {

    void enableAudioFrameObserver();

    void disableAudioFrameObserver();
}

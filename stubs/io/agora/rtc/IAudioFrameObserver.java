// Stand-in for the Agora RTC 3.x voice SDK (voice cloud and audio device not available here): no sound is captured or played.
package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int uid, String channelId);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean isMultipleChannelFrameWanted();

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();
}

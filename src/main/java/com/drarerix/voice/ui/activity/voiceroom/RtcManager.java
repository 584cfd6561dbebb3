/*
 * Wraps one process-wide Agora RtcEngine behind static methods. initEngine creates and configures
 * it once. The join methods enter a channel and bind SweetVoiceService, and leaveChannel undoes
 * both. The mute, volume, mixing and token-renewal wrappers skip the engine call while it is null.
 * Engine callbacks land in a single static RtcEventHandler: it refreshes the token when asked,
 * updates the broadcaster flag on role changes, plays the next track on one mixing state and
 * reason pair, and forwards volume and connection events to the registered listener. Instances add
 * an optional record-frame observer that copies microphone PCM and posts it on the event bus from
 * a compute thread.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AudioPCMData;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.event.ClientRoleEvent;
import com.drarerix.voice.event.VoiceGamePCMEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.service.SweetVoiceService;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.manage.TaskDispatcher;
import com.drarerix.voice.util.ThreadPools;

import io.agora.rtc.AudioFrame;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.audio.AudioParams;
import io.agora.rtc.models.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.nio.ByteBuffer;

import aldevel.appbase.net.ResponseData;

public class RtcManager implements AudioFrameControl {
    private static final String TAG = "RTCManager";

    /**
     * The single engine shared by every static method. It stays null until RtcEngine.create
     * succeeds in initEngine.
     */
    private static RtcEngine engine;
    /**
     * Holds at most one listener, because registerChannelListener clears the list before adding.
     * The copy-on-write list lets engine callback threads iterate while registration or
     * leaveChannel changes it.
     */
    private static List<RtcEventHandler> listeners = new CopyOnWriteArrayList<>();
    /**
     * The last token used for joining. It is kept between calls, so a join with null token data
     * reuses it, even when it was set to null earlier.
     */
    private static String accessToken = "";
    /**
     * Starts empty. Each join compares it with the new meeting id to decide whether to leave the
     * current channel first.
     */
    private static String channelName = "";
    /**
     * Passed to RtcEngine.create, so every engine callback reaches this instance and not the
     * registered listeners directly.
     */
    private static final RtcEventHandler eventHandler = new RtcEventHandler();


    /**
     * Uids whose remote audio was enabled through muteRemoteAudio. As a set it ignores duplicates,
     * and leaveChannel empties it only when the engine exists.
     */
    public static HashSet<Long> joinedUids = new HashSet<>();
    public static boolean audioEnabled = true;


    /**
     * RTC初始化
     */
    public static void initEngine() {
        // Makes the call idempotent: the engine is created at most once per process, and later
        // calls keep its first configuration.
        if (engine != null) {
            return;
        }

        // Comparing two different fixed literals always yields false, so the id read is always
        // R.string.agora_app_id.
        String appId = TextUtils.equals("test", "prod") ? GlobalApplication.getGlobalContext().getString(R.string.agora_app_id_prod) : GlobalApplication.getGlobalContext().getString(R.string.agora_app_id);
        try {
            // If create throws, engine stays null and every guarded wrapper becomes a no-op. If a
            // later configuration step throws, engine is already assigned but only partly
            // configured.
            engine = RtcEngine.create(GlobalApplication.getGlobalContext(), appId, eventHandler);
            // Called through the wrapper only after engine is assigned, so its null guard passes.
            RtcManager.setChannelProfile(1);
            engine.setAudioProfile(5, 3);
            engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
            engine.setParameters("{\"che.audio.enable.aec\":true}");
            engine.setParameters("{\"che.audio.enable.ns\":true}");
            engine.setParameters("{\"che.audio.enable.agc\":true}");
            RtcManager.adjustRecordingSignalVolume(100);
            // Volume reports come every 1000 ms. They arrive in
            // RtcEventHandler.onAudioVolumeIndication and are forwarded to the listener.
            engine.enableAudioVolumeIndication(1000, 3, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "RTC init Exception " + e.getMessage());
        }
    }

    /**
     * Joins with publishLocalAudio and autoSubscribeAudio both false, so no remote user is heard
     * until muteRemoteAudio enables that uid. Token example: with null token data and an empty
     * accessToken, the check below turns it into null and the join passes null as the token.
     */
    public static void joinChannel(VoiceTokenData voiceTokenData, String meetingId, int userId) {
        if (voiceTokenData != null) {
            accessToken = voiceTokenData.getUserToken();
        }
        if (TextUtils.equals(accessToken, "") || TextUtils.equals(accessToken, "#YOUR ACCESS TOKEN#")) {
            accessToken = null;
        }
        LogUtil.d(TAG, "joinChannel " + meetingId +  " accessTokenRtc:" + accessToken);
        // Switching to a different id calls leaveChannel first, which also clears the listener and
        // unbinds the service, so register listeners after joining. Since channelName starts
        // empty, the first join always runs this.
        if (!TextUtils.equals(channelName, meetingId)) {
            leaveChannel();
        }
        channelName = meetingId;
        if (engine != null) {
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.publishLocalAudio = false;
            options.autoSubscribeAudio = false;
            engine.joinChannel(accessToken, channelName, "", userId, options);
            SweetVoiceService.bind(GlobalApplication.getGlobalContext());
        }
        // Runs even when engine is null; setClientRole does its own null check.
        setClientRole(2);
    }

    /**
     * Same flow as joinChannel, except local audio is published and remote audio is subscribed
     * automatically, so muteRemoteAudio is not needed here.
     */
    public static void joinTeamChannel(VoiceTokenData voiceTokenData, String meetingId, int userId) {
        if (voiceTokenData != null) {
            accessToken = voiceTokenData.getUserToken();
        }
        if (TextUtils.equals(accessToken, "") || TextUtils.equals(accessToken, "#YOUR ACCESS TOKEN#")) {
            accessToken = null;
        }
        LogUtil.d(TAG, "joinTeamChannel: " + meetingId + " accessTokenRtc:" + accessToken);
        if (!TextUtils.equals(channelName, meetingId)) {
            leaveChannel();
        }
        channelName = meetingId;
        if (engine != null) {
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.publishLocalAudio = true;
            options.autoSubscribeAudio = true;
            engine.joinChannel(accessToken, channelName, "", userId, options);
            SweetVoiceService.bind(GlobalApplication.getGlobalContext());
        }
        setClientRole(2);
    }

    public static void setClientRole(int stateCode) {
        LogUtil.d(TAG, "setClientRole stateCode: " + stateCode);
        if (null != engine) {
            // The engine's return code is only logged; failures are not reported to callers.
            int state = engine.setClientRole(stateCode);
            LogUtil.e(TAG, "setClientRole state: " + state);
        }
    }

    public static void setChannelProfile(int stateCode) {
        LogUtil.e(TAG, "setChannelProfile: stateCode" + stateCode);
        if (null != engine) {
            int state = engine.setChannelProfile(stateCode);
            LogUtil.e(TAG, "setChannelProfile state: " + state);
        }
    }

    public static void muteLocalAudio(boolean muted) {
        LogUtil.d(TAG, "muteLocalAudioStream muted: " + muted);
        if (null != engine) {
            // Callers pass whether the mic is open (openWheat(), micOn), so the engine gets the negation.
            int state = engine.muteLocalAudioStream(!muted);
            LogUtil.e(TAG, "muteLocalAudioStream state: " + state);
        }
    }

    public static void muteAllRemoteAudio(boolean muted) {
        LogUtil.d(TAG, "muteAllRemoteAudioStreams muted: " + muted);
        if (null != engine) {
            int state = engine.muteAllRemoteAudioStreams(muted);
            LogUtil.e(TAG, "muteAllRemoteAudioStreams state: " + state);
        }
    }

    /**
     * Passes false to muteRemoteAudioStream, so the engine stops muting this uid's audio. The uid
     * is then added to joinedUids, and only when the engine exists.
     */
    public static void muteRemoteAudio(int uid) {
        LogUtil.d(TAG, "muteRemoteAudioStream: uid" + uid);
        if (null != engine) {
            int state = engine.muteRemoteAudioStream(uid, false);
            LogUtil.e(TAG, "muteRemoteAudioStream state: " + state);
            joinedUids.add((long) uid);
        }
    }

    public static void adjustAudioMixingVolume(int volume) {
        if (engine != null) {
            LogUtil.d(TAG, "adjustAudioMixingVolume: volume" + volume);
            engine.adjustAudioMixingVolume(volume);
        }
    }

    public static void adjustPlaybackSignalVolume(int volume) {
        if (engine != null) {
            LogUtil.d(TAG, "adjustPlaybackSignalVolume: volume" + volume);
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    public static void adjustAudioMixingPlayoutVolume(int volume) {
        if (engine != null) {
            LogUtil.d(TAG, "adjustAudioMixingPlayoutVolume: volume" + volume);
            engine.adjustAudioMixingPlayoutVolume(volume);
        }
    }

    public static void adjustRecordingSignalVolume(int volume) {
        if (engine != null) {
            LogUtil.d(TAG, "adjustRecordingSignalVolume: volume" + volume);
            engine.adjustRecordingSignalVolume(volume);
        }
    }

    public static void startAudioMixing(String filePath, boolean loopback) {
        if (engine != null) {
            // Plays the file once from its start without replacing microphone input; loopback is
            // passed through unchanged.
            engine.startAudioMixing(filePath, loopback, false, 1, 0);
            LogUtil.d(TAG, "startAudioMixing: filePath" + filePath + "loopback: " + loopback);
        }
    }

    public static void pauseAudioMixing() {
        if (engine != null) {
            LogUtil.d(TAG, "pauseAudioMixing");

            engine.pauseAudioMixing();
        }
    }

    public static void resumeAudioMixing() {
        if (engine != null) {
            LogUtil.d(TAG, "resumeAudioMixing");

            engine.resumeAudioMixing();
        }
    }

    /**
     * 停止当前混音
     */
    public static void stopAudioMixing() {
        if (engine != null) {
            LogUtil.d(TAG, "stopAudioMixing");

            engine.stopAudioMixing();
        }
    }

    /**
     * The listener is cleared and the service unbound before the engine check, so both happen even
     * if initEngine never succeeded.
     */
    public static void leaveChannel() {
        listeners.clear();
        SweetVoiceService.unbind(GlobalApplication.getGlobalContext());
        if (engine != null) {
            joinedUids.clear();
            engine.leaveChannel();
            LogUtil.d(TAG, "leaveChannel");
        }
    }

    /**
     * Called from onRefreshTokenResponse with the refreshed token; it does nothing while the
     * engine is null.
     */
    public static void renewToken(String token) {
        if (engine != null) {
            engine.renewToken(token);
            LogUtil.d(TAG, "renewToken");
        }
    }

    /**
     * 注册RTC回调
     */
    public static void registerChannelListener(RtcEventHandler rtcEventHandler) {
        LogUtil.d(TAG, "registerChannelListener");
        // Clearing first means registering replaces any previous listener instead of adding a
        // second one.
        listeners.clear();
        listeners.add(rtcEventHandler);
    }

    /**
     * 取消注册RTC回调
     */
    public static void unregisterChannelListener(RtcEventHandler rtcEventHandler) {
        LogUtil.d(TAG, "unregisterChannelListener");
        // Only removes the given instance; if a different listener was registered since, that one
        // stays.
        listeners.remove(rtcEventHandler);
    }

    /**
     * Sends the user id and token type 3 as JSON. The reply arrives asynchronously in
     * onRefreshTokenResponse, which renews the engine token.
     */
    public static void refreshRtcToken() {
        LogUtil.d(TAG, "initRefreshRTCToken:");
        Map map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("tokenType", 3);
        AppServices.fileApi.refreshToken(AppServices.gson2.toJson(map), RtcManager::onRefreshTokenResponse);
    }

    private static void onRefreshTokenResponse(ResponseData data) {
        // A failed response ends here without renewing, so the engine keeps its old token.
        if (!data.check()) {
            return;
        }
        // Assumes the response payload is RefreshTokenData.
        RtcManager.renewToken(((RefreshTokenData) data.data).getToken());
    }


    /**
     * Only onAudioVolumeIndication and onConnectionStateChanged reach the registered listener. The
     * other callbacks log, refresh the token, change the broadcaster flag or advance music
     * playback.
     */
    public static class RtcEventHandler extends IRtcEngineEventHandler {
        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            LogUtil.d(TAG, "onTokenPrivilegeWillExpire:" + token);
            // Expiry and onRequestToken both go through the same asynchronous refresh.
            refreshRtcToken();
        }

        @Override
        public void onRequestToken() {
            LogUtil.d(TAG, "onRequestToken:");
            refreshRtcToken();
        }

        @Override
        public void onError(int err) {
            LogUtil.e(TAG, " onError:" + err);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            LogUtil.e(TAG, " onRejoinChannelSuccess channel: " + channel + "uid: " + uid + "elapsed: " + elapsed);
        }

        public void onUserOffline(final int uid, int reason) {
            LogUtil.d(TAG, (uid + " onUserOffline uid: " + uid + " reason: " + reason));

        }

        public void onUserJoined(final int uid, int elapsed) {
            LogUtil.d(TAG, (uid + "onUserJoined  uid: " + uid + " elapsed: " + elapsed));
        }

        public void onUserMuteAudio(int uid, boolean muted) {
            LogUtil.d(TAG, (uid + "onUserMuteAudio  uid: " + uid + " muted: " + muted));

        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.d(TAG, "onJoinChannelSuccess channel: " + channel + " uid: " + uid + " elapsed: " + elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtil.d(TAG, "onLeaveChannel stats: " + stats.totalDuration);
        }

        public void onRequestAudioFileInfo(AudioFileInfo info, int error) {
            LogUtil.d(TAG, error + " onRequestAudioFileInfo :" + info.filePath + "  " + info.durationMs);
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            LogUtil.d(TAG, ("onAudioEffectFinished soundId: " + soundId));
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            super.onLocalAudioStateChanged(state, error);
            LogUtil.d(TAG, "onLocalAudioStateChanged state: " + state + " error: " + error);
        }

        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            super.onAudioPublishStateChanged(channel, oldState, newState, elapseSinceLastState);
            LogUtil.d(TAG, "onAudioPublishStateChanged channel: " + channel + " oldState: " + oldState + " newState: " + newState + " elapseSinceLastState: " + elapseSinceLastState);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            LogUtil.d(TAG, "onAudioPublishStateChanged uid: " + uid + " state: " + state + " reason: " + reason + " elapsed: " + elapsed);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
            LogUtil.d(TAG, "onUserMuteVideo uid: " + uid + " muted: " + muted);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            LogUtil.d(TAG, "onAudioMixingStateChanged state: " + state + " reason: " + reason);
            // Agora audio mixing state and reason codes
            switch (state) {
                // Only this state with reason 723 advances the AudioController playlist; every
                // other combination is only logged.
                case 713:
                    switch (reason) {
                        case 723:
                            AudioController.getInstance().playNext();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
        }

        @Override
        public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
            // Each callback walks the current snapshot of listeners, so a listener registered
            // during delivery is not called until the next report.
            for (IRtcEngineEventHandler listener : listeners) {
                listener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }


        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);

            LogUtil.d(TAG, "onClientRoleChanged oldRole:" + oldRole + "  newRole:" + newRole);

            // The event goes out before agoraRoleBroadcaster changes, so a subscriber that runs
            // synchronously inside post still reads the previous flag.
            AppServices.eventBus.post(new ClientRoleEvent(VoiceChatRoomUserData.voiceRoomType, newRole));

            // Only role 1 sets the flag true; every other role value sets it false.
            if (newRole == 1) {
                VoiceChatRoomUserData.agoraRoleBroadcaster = true;
            } else {
                VoiceChatRoomUserData.agoraRoleBroadcaster = false;
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogUtil.d(TAG, "onConnectionStateChanged state:" + state + "  reason:" + reason);
            for (IRtcEngineEventHandler listener : listeners) {
                // Null entries are skipped, so registering null does not break delivery.
                if (null == listener) continue;
                listener.onConnectionStateChanged(state, reason);
            }
        }
    }

    /**
     * Returns null before initEngine succeeds; callers must check.
     */
    public static RtcEngine getRtcEngine() {
        return engine;
    }

    @Override
    public void enableAudioFrameObserver() {
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RtcEngine rtcEngine = RtcManager.getRtcEngine();
                if (rtcEngine != null) {
                    rtcEngine.registerAudioFrameObserver(audioFrameObserver);
                }
            }
        });
    }

    @Override
    public void disableAudioFrameObserver() {
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RtcEngine rtcEngine = RtcManager.getRtcEngine();
                if (rtcEngine != null) {
                    // Registering null removes whatever observer is currently attached.
                    rtcEngine.registerAudioFrameObserver(null);
                }
            }
        });
    }

    /**
     * Requests 16000 Hz mono record frames of 160 samples per callback, which is 10 ms of audio
     * each. The other frame callbacks ignore their frames by returning false.
     */
    private final IAudioFrameObserver audioFrameObserver = new IAudioFrameObserver() {
        @Override
        public boolean onRecordFrame(AudioFrame audioFrame) {
            // A copy of the samples is handed to the compute pool so the engine callback returns at once.
            ByteBuffer samples = ByteBuffer.allocateDirect(audioFrame.samples.remaining());
            // Keeping the source byte order lets consumers read multi-byte samples the same way
            // the engine wrote them.
            samples.order(audioFrame.samples.order());
            // duplicate() lets put read the samples without moving the position of the engine's
            // own buffer.
            samples.put(audioFrame.samples.duplicate());
            // flip sets position 0 and limit to the copied size, so remaining() in postPcm is the
            // frame's byte count. For example, a 320-byte frame gives remaining() of 320.
            samples.flip();
            Runnable runnable = () -> postPcm(samples);
            ThreadPools.getComputePool().execute(runnable);
            return true;
        }

        private void postPcm(AudioFrame audioFrame) {
            AudioPCMData audioPCMData = new AudioPCMData();
            audioPCMData.data = audioFrame.samples;
            audioPCMData.dataLength = audioFrame.samples.remaining();
            AppServices.eventBus.post(new VoiceGamePCMEvent(audioFrame.samples, audioFrame.samples.remaining()));
        }

        // Runs on the compute pool and posts the copied buffer and its byte length as a
        // VoiceGamePCMEvent.
        private void postPcm(ByteBuffer samples) {
            AudioPCMData audioPCMData = new AudioPCMData();
            audioPCMData.data = samples;
            audioPCMData.dataLength = samples.remaining();
            AppServices.eventBus.post(new VoiceGamePCMEvent(samples, samples.remaining()));
        }

        @Override
        public boolean onPlaybackFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int i) {
            return false;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int i, String s) {
            return false;
        }

        @Override
        public boolean onMixedFrame(AudioFrame audioFrame) {
            return false;
        }

        @Override
        public AudioParams getRecordAudioParams() {
            // Sample rate 16000, 1 channel, mode 0, 160 samples per call.
            return new AudioParams(16000, 1, 0, 160);
        }

        @Override
        public AudioParams getPlaybackAudioParams() {
            return null;
        }

        @Override
        public AudioParams getMixedAudioParams() {
            return null;
        }

        @Override
        public int getObservedAudioFramePosition() {
            return 2;
        }

        @Override
        public boolean isMultipleChannelFrameWanted() {
            return false;
        }
    };


}

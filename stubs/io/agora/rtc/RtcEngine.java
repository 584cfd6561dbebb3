// Stand-in for the Agora RTC 3.x voice SDK (voice cloud and audio device not available here): no sound is captured or played.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.models.ChannelMediaOptions;

/**
 * Keeps the state that the engine reports back (channel, role, mixing) and reports it through
 * the event handler on the main thread. No audio is captured, sent, received or played, so no
 * volume reports and no audio frames arrive.
 */
public class RtcEngine {
    private static final int ERR_OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    private static final int CLIENT_ROLE_AUDIENCE = 2;
    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_PAUSED = 711;
    private static final int MIXING_STOPPED = 713;
    private static final int MIXING_FAILED = 714;
    private static final int MIXING_CAN_NOT_OPEN = 701;
    private static final int MIXING_STARTED_BY_USER = 720;
    private static final int MIXING_ALL_LOOPS_COMPLETED = 723;
    private static final int MIXING_STOPPED_BY_USER = 724;
    private static final int MIXING_PAUSED_BY_USER = 725;
    private static final int MIXING_RESUMED_BY_USER = 726;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private int role = CLIENT_ROLE_AUDIENCE;
    private IAudioFrameObserver audioFrameObserver;
    private Runnable mixingEnd;
    private long mixingLeftMs = -1;
    private long mixingResumedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and appId are ignored and nothing is checked, so this never throws; the SDK
     * checks the appId and fails to create an engine for an invalid one.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    /**
     * Returns 0 without changing anything, as do setParameters and the mute calls below; the SDK
     * applies these settings to its audio.
     */
    public int setAudioProfile(int profile, int scenario) {
        return ERR_OK;
    }

    public int setParameters(String parameters) {
        return ERR_OK;
    }

    public int setChannelProfile(int profile) {
        return channel == null ? ERR_OK : ERR_REFUSED;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return ERR_OK;
    }

    /**
     * Any token is accepted, and the connection goes straight to connected without the SDK's
     * connecting step. An optionalUid of 0 is reported back as 0, where the SDK assigns a uid and
     * reports that one, and elapsed is always 0.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_REFUSED;
        }
        channel = channelName;
        uid = optionalUid;
        joinedAt = SystemClock.elapsedRealtime();
        String joined = channel;
        int joinedUid = uid;
        post(() -> {
            handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(joined, joinedUid, 0);
        });
        return ERR_OK;
    }

    public int leaveChannel() {
        if (channel == null) {
            return ERR_OK;
        }
        stopMixing(-1);
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        channel = null;
        post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return ERR_OK;
    }

    /**
     * Only an empty token is rejected; the SDK has the token checked by its server.
     */
    public int renewToken(String token) {
        return TextUtils.isEmpty(token) ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    /** The change is reported once the engine is in a channel, as the SDK does. */
    public int setClientRole(int newRole) {
        int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            post(() -> handler.onClientRoleChanged(oldRole, newRole));
        }
        return ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        return ERR_OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return ERR_OK;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return ERR_OK;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    public int adjustAudioMixingVolume(int volume) {
        return volume < 0 || volume > 100 ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return volume < 0 || volume > 100 ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return ERR_OK;
    }

    /**
     * Mixing runs silently for the file's length times cycle (a file whose length cannot be read,
     * or a cycle of -1, runs until it is stopped), then reports all loops completed.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        stopMixing(-1);
        long length = length(filePath);
        if (length < 0 && !isRemote(filePath)) {
            post(() -> handler.onAudioMixingStateChanged(MIXING_FAILED, MIXING_CAN_NOT_OPEN));
            return ERR_OK;
        }
        // loopback and replace are ignored. A remote URL is never opened, so its length is 0 and
        // it mixes until stopped, whereas the SDK streams it and reports its end.
        mixingLeftMs = length <= 0 || cycle < 0 ? Long.MAX_VALUE : Math.max(0, length * cycle - startPos);
        post(() -> handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_STARTED_BY_USER));
        schedule();
        return ERR_OK;
    }

    public int pauseAudioMixing() {
        if (mixingEnd == null) {
            return ERR_REFUSED;
        }
        main.removeCallbacks(mixingEnd);
        mixingEnd = null;
        if (mixingLeftMs != Long.MAX_VALUE) {
            mixingLeftMs = Math.max(0, mixingLeftMs - (SystemClock.uptimeMillis() - mixingResumedAt));
        }
        post(() -> handler.onAudioMixingStateChanged(MIXING_PAUSED, MIXING_PAUSED_BY_USER));
        return ERR_OK;
    }

    public int resumeAudioMixing() {
        if (mixingEnd != null || mixingLeftMs < 0) {
            return ERR_REFUSED;
        }
        post(() -> handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_RESUMED_BY_USER));
        schedule();
        return ERR_OK;
    }

    public int stopAudioMixing() {
        return stopMixing(MIXING_STOPPED_BY_USER) ? ERR_OK : ERR_REFUSED;
    }

    private boolean stopMixing(int reason) {
        if (mixingLeftMs < 0) {
            return false;
        }
        if (mixingEnd != null) {
            main.removeCallbacks(mixingEnd);
            mixingEnd = null;
        }
        mixingLeftMs = -1;
        if (reason > 0) {
            post(() -> handler.onAudioMixingStateChanged(MIXING_STOPPED, reason));
        }
        return true;
    }

    private void schedule() {
        mixingResumedAt = SystemClock.uptimeMillis();
        mixingEnd = () -> {
            mixingEnd = null;
            mixingLeftMs = -1;
            handler.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_ALL_LOOPS_COMPLETED);
            handler.onAudioMixingFinished();
        };
        if (mixingLeftMs != Long.MAX_VALUE) {
            main.postDelayed(mixingEnd, mixingLeftMs);
        }
    }

    private void post(Runnable event) {
        if (handler != null) {
            main.post(event);
        }
    }

    private static boolean isRemote(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The file's length in ms; 0 when it exists but cannot be read, -1 when there is no such local file. */
    private static long length(String path) {
        if (TextUtils.isEmpty(path) || (!isRemote(path) && !new java.io.File(path).isFile())) {
            return -1;
        }
        if (isRemote(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

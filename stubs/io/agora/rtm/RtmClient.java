// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RtmClient {
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTED = 3;
    static final int REASON_LOGIN_SUCCESS = 2;
    static final int REASON_LOGOUT = 6;
    static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    static final int ERR_NOT_LOGGED_IN = 102;

    final Handler main = new Handler(Looper.getMainLooper());
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager();
    private final List<RtmAttribute> localAttributes = new ArrayList<>();
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context and appId are ignored, so any appId gives a client; the SDK rejects an invalid
     * appId.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RtmClient(listener);
    }

    /**
     * The token is ignored, so any token logs in. The connection goes straight to connected, where
     * the SDK first reports a connecting state and has its server check the token.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (this.userId != null) {
            main.post(() -> fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in"));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            main.post(() -> fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "a user ID is required"));
            return;
        }
        this.userId = userId;
        main.post(() -> {
            listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            succeed(callback, null);
        });
    }

    public void logout(ResultCallback<Void> callback) {
        boolean wasIn = userId != null;
        release();
        main.post(() -> {
            if (wasIn) {
                listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
            }
            succeed(callback, null);
        });
    }

    public void release() {
        userId = null;
        localAttributes.clear();
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        boolean ok = userId != null && !TextUtils.isEmpty(token);
        main.post(() -> {
            if (ok) {
                succeed(callback, null);
            } else {
                fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "not logged in or empty token");
            }
        });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        return new RtmChannel(this, channelId, listener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        boolean ok = userId != null;
        if (ok) {
            localAttributes.clear();
            localAttributes.addAll(attributes);
        }
        main.post(() -> {
            if (ok) {
                succeed(callback, null);
            } else {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }

    /** Only the local user is known here; anyone else has no attributes. */
    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        boolean ok = userId != null;
        List<RtmAttribute> result = new ArrayList<>();
        if (ok && userId.equals(peerId)) {
            result.addAll(localAttributes);
        }
        main.post(() -> {
            if (ok) {
                succeed(callback, result);
            } else {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }

    static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}

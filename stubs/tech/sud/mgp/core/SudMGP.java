// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.nio.ByteBuffer;

public class SudMGP {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Needs an app ID and key, as the SDK does; there is nothing else to set up. */
    public static void initSDK(Activity activity, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            MAIN.post(() -> listener.onFailure(-1, "appId and appKey are required"));
        } else {
            MAIN.post(listener::onSuccess);
        }
    }

    /** The game is a plain, empty view; it takes the app's notices and never reports back. */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmMG) {
        View view = new View(activity);
        return new ISudFSTAPP() {
            @Override
            public View getGameView() {
                return view;
            }

            @Override
            public boolean destroyMG() {
                return true;
            }

            @Override
            public void updateCode(String newCode, ISudListenerNotifyStateChange listener) {
            }

            @Override
            public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            }

            @Override
            public void pushAudio(ByteBuffer buffer, int bufferLength) {
            }
        };
    }
}

// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.decorator;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;

/** Turns the app's notices into the game's state messages and hands them to the loaded game. */
public class SudFSTAPPDecorator {
    private ISudFSTAPP app;

    public void setISudFSTAPP(ISudFSTAPP app) {
        this.app = app;
    }

    public void updateCode(String code, ISudListenerNotifyStateChange listener) {
        if (app != null) {
            app.updateCode(code, listener);
        }
    }

    public void notifyAPPCommonSelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
        notify("app_common_self_in", "isIn", isIn, "seatIndex", seatIndex, "isSeatRandom", isSeatRandom, "teamId", teamId);
    }

    public void notifyAPPCommonSelfReady(boolean isReady) {
        notify("app_common_self_ready", "isReady", isReady);
    }

    public void notifyAPPCommonSelfPlaying(boolean isPlaying, String reportGameInfoExtras) {
        notify("app_common_self_playing", "isPlaying", isPlaying, "reportGameInfoExtras", reportGameInfoExtras);
    }

    public void notifyAPPCommonSelfMicrophone(boolean isOn, boolean isDisabled) {
        notify("app_common_self_microphone", "isOn", isOn, "isDisabled", isDisabled);
    }

    public void notifyAPPCommonSelfTextHitState(boolean isHit, String keyWord, String text, String wordType,
                                                String keyWordList, String numberList) {
        notify("app_common_self_text_hit", "isHit", isHit, "keyWord", keyWord, "text", text, "wordType", wordType,
                "keyWordList", keyWordList, "numberList", numberList);
    }

    public void pushAudio(ByteBuffer buffer, int bufferLength) {
        if (app != null) {
            app.pushAudio(buffer, bufferLength);
        }
    }

    public void destroyMG() {
        if (app != null) {
            app.destroyMG();
            app = null;
        }
    }

    private void notify(String state, Object... pairs) {
        if (app == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (JSONException e) {
            return;
        }
        app.notifyStateChange(state, json.toString(), null);
    }
}

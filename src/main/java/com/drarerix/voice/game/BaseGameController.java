/*
 * Runs one Sud mini-game per room. start checks the room and tears down any earlier game. It then
 * asks the subclass for a login code, initializes the SDK, loads the game and hands its view to
 * the subclass; a failed step is retried after 5 seconds. Once loaded, the game calls back through
 * the SudFSMMGListener methods. These answer the game's requests (view size, config, a refreshed
 * code) through the state handle and pass player and game state on to LiveData fields and the app
 * event bus. The roomId field ties async callbacks to the current room, so results for an older
 * room, or those arriving while active is false, are dropped.
 */
package com.drarerix.voice.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.efs.sdk.base.core.util.Log;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.game.GameReadinessData;
import com.drarerix.voice.data.voiceroom.GameTextModel;
import com.drarerix.voice.event.MGCommonPlayerInEvent;
import com.drarerix.voice.event.VoiceGameReadinessEvent;
import com.drarerix.voice.event.VoiceGameStatusEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.MessageTextUtils;

import tech.sud.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator;
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSMMGListener;
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator;
import tech.sud.mgp.SudMGPWrapper.model.GameConfigModel;
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.sud.mgp.SudMGPWrapper.state.MGStateResponse;
import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.sud.mgp.SudMGPWrapper.utils.ISudFSMStateHandleUtils;
import tech.sud.mgp.SudMGPWrapper.utils.SudJsonUtils;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.SudMGP;

public abstract class BaseGameController implements SudFSMMGListener {

    /**
     * Set by loadMiniGame and cleared by destroyGame; handleGameViewInfo measures this view when
     * the game asks for its size.
     */
    public View gameView;
    /**
     * App-to-game channel, bound to the loaded game in loadMiniGame; it carries notifications such
     * as self-in, ready, playing and microphone state.
     */
    public final SudFSTAPPDecorator fstappDecorator = new SudFSTAPPDecorator();
    /**
     * Receives game-to-app states, keeps the player and game state read by isPlayerIn,
     * getPlayerState and similar queries, and forwards each state to this controller.
     */
    private final SudFSMMGDecorator mgDecorator = new SudFSMMGDecorator();

    /**
     * Only null is ever posted, so observers treat an update as a signal and must not read the
     * value; playerInLiveData and selfXLiveData work the same way.
     */
    public final MutableLiveData<Object> gameStartedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> playerInLiveData = new MutableLiveData<>();
    public final MutableLiveData<GameReadinessData> readinessLiveData = new MutableLiveData<>();
    public final MutableLiveData<GameTextModel> publicMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> asrLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> keyWordLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> microphoneLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> selfXLiveData = new MutableLiveData<>();

    private String roomCode;
    private long roomId;
    /**
     * Gates start and the async callbacks: while false, start returns at once and pending login or
     * load results stop early.
     */
    private boolean active = true;

    /**
     * Serialized as-is in handleGetGameCfg, so changes made before the game asks for its config
     * are what the game receives.
     */
    public GameConfigModel gameConfig = new GameConfigModel();

    /**
     * Main-looper handler, so delayed retries run initGame on the UI thread, where the activity
     * checks and view work belong.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Throws on an empty code, and does nothing when the same room id and code are already loaded.
     * For example, start(a, "r1", 7) called twice loads once, while start(a, "r2", 7) afterwards
     * destroys the first game and loads again.
     */
    public void start(FragmentActivity activity, String code, long roomId) {
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException();
        }
        if (!active) {
            return;
        }
        // roomCode starts null, so the first call with a non-empty code never matches here and
        // always proceeds.
        if (this.roomId == roomId && code.equals(this.roomCode)) {
            return;
        }
        // Must run before roomId is overwritten, because destroyGame uses roomId > 0 to decide
        // whether a game is up to tear down.
        destroyGame();
        this.roomCode = code;
        this.roomId = roomId;
        initGame(activity, roomId);
    }

    private void initGame(FragmentActivity activity, long roomId) {
        // A room id of 0 or below is stored by start but never loaded, and destroyGame then skips
        // it because it checks roomId > 0.
        if (activity.isDestroyed() || roomId <= 0) {
            return;
        }
        requestLoginCode(activity, getAppId(), getUserId(), new TokenCallback() {
            @Override
            public void onSuccess(String code) {
                // A code that arrives after start has switched to another room is discarded, so
                // only the latest room goes on to SDK init.
                if (!active || roomId != BaseGameController.this.roomId) {
                    return;
                }
                initSdk(activity, roomId, code);
            }

            @Override
            public void onFailure() {
                // Retries after 5 s with the same activity and room id; initGame re-checks the
                // activity, and the next success callback re-checks the room.
                retryInit(activity, roomId);
            }
        });
    }

    private void initSdk(FragmentActivity activity, long roomId, String code) {
        // SDK init is asynchronous; only its success leads to loadMiniGame, and a failure goes
        // through the same delayed retry as a failed login code.
        SudMGP.initSDK(activity, getUserId(), getAppKey(), isDebug(), new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                loadMiniGame(activity, code, roomId);
            }

            @Override
            public void onFailure(int errorCode, String extMsg) {
                if (isDebug()) {
                    Toast.makeText(GlobalApplication.getGlobalContext(), "initSDK onFailure:" + extMsg + "(" + errorCode + ")", Toast.LENGTH_LONG).show();
                }
                retryInit(activity, roomId);
            }
        });
    }

    private void loadMiniGame(FragmentActivity activity, String token, long roomId) {
        // Checked again because SDK init may finish after the activity died or after start moved
        // to another room.
        if (activity.isDestroyed() || !active || roomId != BaseGameController.this.roomId) {
            return;
        }
        // The listener is registered before loadMG, so states the game sends while loading already
        // reach this controller.
        mgDecorator.setSudFSMMGListener(BaseGameController.this);
        ISudFSTAPP ISudFSTAPP = SudMGP.loadMG(activity, getAppId(), roomCode, token, roomId, getLanguage(), mgDecorator);
        fstappDecorator.setISudFSTAPP(ISudFSTAPP);
        // The game view is stored before attachGameView so that later view-info requests can
        // measure it.
        gameView = ISudFSTAPP.getGameView();
        attachGameView(gameView);
    }

    private void retryInit(FragmentActivity activity, long roomId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGame(activity, roomId);
            }
        }, 5000);
    }

    /**
     * Acts only when a room id is set and resets it to 0, so a second call does nothing; the
     * subclass detaches the view only after the reference is cleared.
     */
    private void destroyGame() {
        if (roomId > 0) {
            fstappDecorator.destroyMG();
            mgDecorator.destroyMG();
            roomId = 0;
            gameView = null;
            detachGameView();
        }
    }

    @Override
    public void onGameLog(String log) {
        SudFSMMGListener.super.onGameLog(log);
    }

    @Override
    public void onGameStarted() {
        notifyGameStarted();
    }

    @Override
    public void onGameDestroyed() {
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String s) {
        handleExpireCode(fstappDecorator, handle);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfHeadphone mgCommonSelfHeadphone) {
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String extras) {
        handleGameViewInfo(gameView, handle);
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String s) {
        handleGetGameCfg(handle, s);
    }

    /**
     * Fetches a fresh login code with no activity and pushes it to the game via updateCode. The
     * state handle is then answered with ret_code 0 on success or -1 on failure. When active is
     * false, a successful code is neither pushed nor answered.
     */
    public void handleExpireCode(SudFSTAPPDecorator sudFSTAPPDecorator, ISudFSMStateHandle handle) {
        requestLoginCode(null, getAppId(), getUserId(), new TokenCallback() {
            @Override
            public void onSuccess(String code) {
                if (!active) {
                    return;
                }
                MGStateResponse response = new MGStateResponse();
                response.ret_code = 0;
                sudFSTAPPDecorator.updateCode(code, null);
                handle.success(SudJsonUtils.toJson(response));
            }

            @Override
            public void onFailure() {
                MGStateResponse response = new MGStateResponse();
                response.ret_code = -1;
                handle.failure(SudJsonUtils.toJson(response));
            }
        });
    }

    /**
     * If the view is already measured, it replies at once. Otherwise it waits for the next global
     * layout, removes the listener so it fires only once, and replies with whatever size is
     * measured then.
     */
    public void handleGameViewInfo(View v, ISudFSMStateHandle handle) {
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (w > 0 && h > 0) {
            sendViewInfo(handle, w, h);
        } else {
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int w = v.getMeasuredWidth();
                    int h = v.getMeasuredHeight();
                    sendViewInfo(handle, w, h);
                }
            });
        }
    }

    /**
     * applyViewRect runs before serialization, so the subclass can add the game area to the same
     * reply that carries the view size.
     */
    private void sendViewInfo(ISudFSMStateHandle handle, int w, int h) {
        GameViewInfoModel model = new GameViewInfoModel();
        model.ret_code = 0;
        model.view_size.width = w;
        model.view_size.height = h;
        applyViewRect(model);

        handle.success(SudJsonUtils.toJson(model));
    }

    public void handleGetGameCfg(ISudFSMStateHandle handle, String s) {

        handle.success(SudJsonUtils.toJson(gameConfig));
    }

    public void notifyGameStarted() {
        gameStartedLiveData.postValue(null);
    }

    /**
     * Backs the current user out step by step. A playing user is first sent not-playing, and a
     * ready user not-ready; every matched branch then sends self-in with isIn false (seat -1,
     * random seat, team 1). A user the decorator does not see as in the game gets no notification.
     */
    public void refreshSelfState() {
        if (mgDecorator.playerIsPlaying(Long.valueOf(UserManager.getUserId()))) {
            fstappDecorator.notifyAPPCommonSelfPlaying(false, "");
            fstappDecorator.notifyAPPCommonSelfIn(false, -1, true, 1);
        } else if (mgDecorator.playerIsReady(Long.valueOf(UserManager.getUserId()))) {
            fstappDecorator.notifyAPPCommonSelfReady(false);
            fstappDecorator.notifyAPPCommonSelfIn(false, -1, true, 1);
        } else if (isSelfIn()) {
            fstappDecorator.notifyAPPCommonSelfIn(false, -1, true, 1);
        }
    }

    /**
     * Parses the current user id with Long.valueOf, so a non-numeric id throws
     * NumberFormatException; refreshSelfState and getPlayerState parse the same way.
     */
    public boolean isSelfIn() {
        return isPlayerIn(Long.valueOf(UserManager.getUserId()));
    }

    public int getPlayerCount() {
        return mgDecorator.getPlayerInNumber();
    }

    /**
     * The user id s is forwarded to the event bus together with isIn. setValue requires the main
     * thread. The handle is acknowledged even when the state is null.
     */
    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, final String s, final SudMGPMGState.MGCommonPlayerIn mgCommonPlayerIn) {
        if (mgCommonPlayerIn != null) {
            playerInLiveData.setValue(null);
            AppServices.eventBus.post(new MGCommonPlayerInEvent(s, mgCommonPlayerIn.isIn));
        }
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onPlayerMGCommonPlayerReady(ISudFSMStateHandle handle, final String userID, final SudMGPMGState.MGCommonPlayerReady mgCommonPlayerReady) {
        if (mgCommonPlayerReady != null) {
            AppServices.eventBus.post(new VoiceGameReadinessEvent(userID, mgCommonPlayerReady.isReady));
        }
    }

    @Override
    public void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle handle, final String userID, final SudMGPMGState.MGCommonPlayerPlaying mgCommonPlayerPlaying) {
        if (mgCommonPlayerPlaying != null) {
            AppServices.eventBus.post(new VoiceGameStatusEvent(userID, mgCommonPlayerPlaying.isPlaying, mgCommonPlayerPlaying.reason));
        }

    }

    @Override
    public void onGameMGCommonPublicMessage(ISudFSMStateHandle handle, SudMGPMGState.MGCommonPublicMessage publicMessage) {
        if (publicMessage != null) {
            // The message text is always built for zh-CN, whatever language the game was loaded
            // with; an empty result sends nothing.
            String publicMessageText = MessageTextUtils.getPublicMessageText(publicMessage, "zh-CN");
            if (!TextUtils.isEmpty(publicMessageText)) {
                GameTextModel model = new GameTextModel();
                model.message = publicMessageText;
                publicMessageLiveData.setValue(model);
            }

        }
    }

    public void setSelfMicrophoneOn() {
        fstappDecorator.notifyAPPCommonSelfMicrophone(true, true);
    }

    @Override
    public void onGameMGCommonGameASR(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameASR asr) {
        // A null state counts as closed, so observers get false rather than no update.
        boolean b = asr != null && asr.isOpen;
        // The two flags are joined with no separator, so the log reads like "truefalse".
        Log.i("onGameMGCommonGameASR", b + "" + (asr != null && asr.enableIsReturnText));
        asrLiveData.setValue(b);
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfMicrophone s) {
        // A null state is reported as microphone off.
        boolean b = s != null && s.isOn;
        microphoneLiveData.setValue(b);
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle handle, SudMGPMGState.MGCommonKeyWordToHit s) {
        // A null state is ignored without updating keyWordLiveData.
        if (s == null) return;
        keyWordLiveData.setValue(s.word);
    }

    @Override
    public void onGameMGCommonAPPCommonSelfXResp(ISudFSMStateHandle handle, SudMGPMGState.MGCommonAPPCommonSelfXResp s) {
        selfXLiveData.setValue(null);
    }

    public boolean isPlayerPlaying(Long userId) {
        return mgDecorator.playerIsPlaying(userId);
    }

    public boolean isPlayerIn(Long userId) {
        return mgDecorator.playerIsIn(userId);
    }

    public int getGameState() {
        return mgDecorator.getGameState();
    }


    // 1 playing, 2 ready, 3 joined, 4 game running without the player, 5 idle
    public int getPlayerState(String userId) {
        // The checks decide precedence: a user who is both ready and in gets 2, and one who is
        // playing gets 1 whatever else holds. A user not in the game gets 4 when the game state is
        // non-zero, else 5.
        boolean playerIsPlaying = mgDecorator.playerIsPlaying(Long.valueOf(userId));
        boolean playerIsIn = mgDecorator.playerIsIn(Long.valueOf(userId));
        boolean playerIsReady = mgDecorator.playerIsReady(Long.valueOf(userId));
        int state = mgDecorator.getGameState();
        if (playerIsPlaying) {
            return 1;
        }else if (playerIsReady) {
            return 2;
        } else if (playerIsIn) {
            return 3;
        } else if (state != 0) {
            return 4;
        } else {
            return 5;
        }
    }

    public boolean isDeath() {
        return mgDecorator.getIsDeath();
    }

    /**
     * Result channel for requestLoginCode: onSuccess carries the login code consumed by SDK
     * loading and by updateCode.
     */
    public interface TokenCallback {
        void onSuccess(String code);

        void onFailure();
    }

    protected abstract String getAppId();

    protected abstract String getUserId();

    /**
     * activity can be null here, since handleExpireCode passes null.
     */
    protected abstract void requestLoginCode(FragmentActivity activity, String appId, String userId, TokenCallback callback);

    protected abstract String getAppKey();

    protected abstract String getLanguage();

    protected abstract boolean isDebug();

    /**
     * Called for each view-info reply, after the view size is filled in.
     */
    protected abstract void applyViewRect(GameViewInfoModel model);

    protected abstract void attachGameView(View view);

    protected abstract void detachGameView();
}

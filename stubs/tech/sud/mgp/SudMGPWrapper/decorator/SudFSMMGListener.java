// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.decorator;

import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.sud.mgp.core.ISudFSMStateHandle;

/** The game's reports as the app receives them; none arrive here, since no game runs. */
public interface SudFSMMGListener {
    default void onGameLog(String log) {
    }

    default void onGameStarted() {
    }

    default void onGameDestroyed() {
    }

    default void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
    }

    default void onGameMGCommonPublicMessage(ISudFSMStateHandle handle, SudMGPMGState.MGCommonPublicMessage model) {
    }

    default void onGameMGCommonKeyWordToHit(ISudFSMStateHandle handle, SudMGPMGState.MGCommonKeyWordToHit model) {
    }

    default void onGameMGCommonGameASR(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameASR model) {
    }

    default void onGameMGCommonSelfMicrophone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfMicrophone model) {
    }

    default void onGameMGCommonSelfHeadphone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfHeadphone model) {
    }

    default void onGameMGCommonAPPCommonSelfXResp(ISudFSMStateHandle handle, SudMGPMGState.MGCommonAPPCommonSelfXResp model) {
    }

    default void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerIn model) {
    }

    default void onPlayerMGCommonPlayerReady(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerReady model) {
    }

    default void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerPlaying model) {
    }
}

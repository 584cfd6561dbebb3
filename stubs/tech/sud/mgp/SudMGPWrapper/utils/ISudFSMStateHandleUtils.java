// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.utils;

import tech.sud.mgp.SudMGPWrapper.state.MGStateResponse;
import tech.sud.mgp.core.ISudFSMStateHandle;

public class ISudFSMStateHandleUtils {
    /** Answers the game's request with ret_code 0. */
    public static void handleSuccess(ISudFSMStateHandle handle) {
        MGStateResponse response = new MGStateResponse();
        response.ret_code = 0;
        handle.success(SudJsonUtils.toJson(response));
    }
}

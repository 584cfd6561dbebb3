/*
 * Holds the applications as a list of VoiceApplyOrderData, returned as it is, so callers must
 * handle a null list.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 申请上麦列表
 */
public class VoiceApplyOrderInfo implements Serializable {
    private List<VoiceApplyOrderData> dispatchApplys;

    public List<VoiceApplyOrderData> getDispatchApplys() {
        return dispatchApplys;
    }
}

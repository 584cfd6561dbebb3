/*
 * Holds a page of dispatch orders; total is a separate int that reads 0 when absent and is not
 * derived from the list size.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 派单分页
 */
public class VoiceDispatchOrderInfo implements Serializable {
    private List<VoiceDispatchOrderData> dispatchOrders;
    private int total;

    public List<VoiceDispatchOrderData> getDispatchOrders() {
        return dispatchOrders;
    }

    public int getTotal() {
        return total;
    }
}

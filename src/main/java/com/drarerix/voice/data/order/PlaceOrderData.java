/*
 * Serializable holder of a single primitive int order id, which reads 0 until set.
 */
package com.drarerix.voice.data.order;

import java.io.Serializable;

public class PlaceOrderData implements Serializable {
    public int orderId;
}

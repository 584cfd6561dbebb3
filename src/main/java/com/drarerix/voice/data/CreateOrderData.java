package com.drarerix.voice.data;

/**
 * Wraps one order info object.
 */
public class CreateOrderData {

    public OrderDetailsData.OrderInfo orderInfo;
}

/*
 * Wraps one read-only string field, qr_code, which may be null.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 支付信息
 */
public class PayInfoData implements Serializable {
    private String qr_code;

    public String getQr_code() {
        return qr_code;
    }
}

/*
 * Carries one long timestamp, which is 0 when never assigned.
 */
package com.drarerix.voice.data;

public class SubmitOldValidateCodeData {
    //token有效期戳
    public long timestamp;
}

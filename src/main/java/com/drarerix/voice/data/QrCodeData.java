/*
 * Holds a shared community QR code string and its description text.
 */
package com.drarerix.voice.data;

/**
 * 分享的二维码bean
 */

public class QrCodeData {


    public String communityQrCode;
    public String desc; // 分享者的昵称、中文号、邀请码，以及二维码用途描述
}

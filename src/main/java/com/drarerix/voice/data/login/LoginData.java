/*
 * Login result with the user id, messaging ids and tokens, encrypted data and an invitation-code
 * binding state. Only encrypt goes through accessors; the rest are public fields.
 */
package com.drarerix.voice.data.login;

import com.drarerix.voice.data.EncryptData;

import java.io.Serializable;

public class LoginData implements Serializable {
    public String userId;
    public String imId;
    public String imToken;
    public String Cmtoken;  //  第三方token
    public String zimToken;
    private EncryptData encrypt;
    public Integer bindingState;  // 绑定邀请码的状态

    public EncryptData getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(EncryptData encrypt) {
        this.encrypt = encrypt;
    }
}

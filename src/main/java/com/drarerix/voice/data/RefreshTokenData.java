/*
 * Carries the renewed session token, the ZIM token and an EncryptData block through plain getters
 * and setters; all three are null until set. The class serializes only if EncryptData is
 * Serializable whenever encrypt is non-null.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class RefreshTokenData implements Serializable {


    private String token;
    private String zimToken;
    private EncryptData encrypt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getZimToken() {
        return zimToken;
    }

    public void setZimToken(String zimToken) {
        this.zimToken = zimToken;
    }

    public EncryptData getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(EncryptData encrypt) {
        this.encrypt = encrypt;
    }
}

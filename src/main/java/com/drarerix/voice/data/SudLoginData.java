/*
 * Exposes one read-only string, code, which is null when never set.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 游戏登录返回的 code
 */
public class SudLoginData implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}

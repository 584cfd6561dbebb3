/*
 * Result of a phone login: token, login status, profile, chat credentials in Emchat, the en flag
 * and WeChat binding info.
 */
package com.drarerix.voice.data.login;

import com.drarerix.voice.data.WXBindInfo;

public class PhoneLoginData {
    public String userToken;
    public int userLoginStatus;
    public LoginInfoData userInfo;
    public Emchat emchat;
    public boolean en;
    public WXBindInfo wxUserInfo;  // 微信第三方绑定信息

    public static class Emchat {
        public int userId;
        public String emId;
        public String emPwd;
    }
}

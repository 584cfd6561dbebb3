/*
 * Result of a WeChat login, holding the token, status, a full UserInfo, an id, the Emchat
 * credentials shared with PhoneLoginData and the WeChat profile in WxUserInfoBean.
 */
package com.drarerix.voice.data.login;

import com.drarerix.voice.data.UserInfo;

import java.util.List;

public class WxLoginData {
    public String userToken;
    public int userLoginStatus;
    public UserInfo userInfo;
    public Integer userId;
    public PhoneLoginData.Emchat emchat;
    public WxUserInfoBean wxUserInfo; // 微信用户信息

    public static class WxUserInfoBean {
        public String openid;
        public String nickname;
        public Integer sex;
        public String province;
        public String city;
        public String country;
        public String headimgurl;
        /**
         * The element type is left open by a wildcard, so items can be read only as Object.
         */
        public List<?> privilege;
        public String unionid;
        public String userSign;  // 用户签名（结合用户信息）
    }
}

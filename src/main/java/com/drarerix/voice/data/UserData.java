/*
 * Bundles the login user info with the PhoneLoginData.Emchat record in public fields.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.login.LoginInfoData;
import com.drarerix.voice.data.login.PhoneLoginData;

public class UserData {
    public LoginInfoData userInfo;
    public PhoneLoginData.Emchat emchat;
}

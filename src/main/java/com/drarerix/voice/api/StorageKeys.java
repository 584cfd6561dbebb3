/*
 * Names each persisted app value as a SharedPrefsCache pairing a value type with a key string. As
 * interface fields they are built once and shared by every implementor, including AppServices.
 * userInfo and loginData use their class's full name as key, while the rest use short suffixes. A
 * changed key string no longer matches values stored under the old one.
 */
package com.drarerix.voice.api;

import com.drarerix.voice.data.ConfigData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.login.LoginData;

import aldevel.appbase.SharedPrefsCache;

public interface StorageKeys {
    SharedPrefsCache<UserInfo> userInfo = new SharedPrefsCache<>(UserInfo.class, "com.drarerix.voice.data.UserInfo");
    SharedPrefsCache<String> channelName = new SharedPrefsCache<>(String.class, "com.drarerix.voice.channel_name");
    SharedPrefsCache<String> wifiMac = new SharedPrefsCache<>(String.class, "com.drarerix.voice.wifi_mac");
    SharedPrefsCache<ConfigData> appConfig = new SharedPrefsCache<>(ConfigData.class, "com.drarerix.voice.config");
    SharedPrefsCache<String> searchHistory = new SharedPrefsCache<>(String.class, "com.drarerix.voice.search_history");
    SharedPrefsCache<LoginData> loginData = new SharedPrefsCache<>(LoginData.class, "com.drarerix.voice.data.login.LoginData");
    SharedPrefsCache<String> appAgreement = new SharedPrefsCache<>(String.class, "com.drarerix.voice.app_agreement");
    SharedPrefsCache<String> date = new SharedPrefsCache<>(String.class, "com.drarerix.voice.date");
    SharedPrefsCache<String> firstLaunch = new SharedPrefsCache<>(String.class, "com.drarerix.voice.first");
    SharedPrefsCache<String> imCache = new SharedPrefsCache<>(String.class, "com.drarerix.voice.hx");
    SharedPrefsCache<String> ipAddress = new SharedPrefsCache<>(String.class, "com.drarerix.voice.ipaddr");
}

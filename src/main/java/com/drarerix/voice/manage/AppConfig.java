/*
 * Keeps one cached ConfigData in a static field and persists it through the appConfig preference
 * value from StorageKeys. loadConfig fills the cache from storage, or with a fresh ConfigData when
 * nothing is stored. Each setter creates the cache if it is missing, changes one field and writes
 * the whole object back. Some getters guard against a missing cache and return false or "", while
 * isYoungModeSafetyMode, isTimeReached and isAuditPassed read it directly, so loadConfig or a
 * setter must run before them.
 */
package com.drarerix.voice.manage;

import android.text.TextUtils;

import com.drarerix.voice.api.StorageKeys;
import com.drarerix.voice.data.ConfigData;
import com.drarerix.voice.data.UpdateInfoData;

import aldevel.appbase.PreferenceValue;
import aldevel.appbase.util.DateTimeUtils;

public class AppConfig implements StorageKeys {

    /**
     * Shared by every method here; null until loadConfig or a setter runs.
     */
    private static ConfigData config;

    public static void loadConfig() {
        config = appConfig.get();
        if (config == null) {
            config = new ConfigData();
        }
    }

    /**
     * A null argument is ignored and nothing is written. Otherwise the seven update fields are
     * copied, with terminalType stored as appType, and the whole config is saved.
     */
    public static void saveUpdateInfo(UpdateInfoData updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (config == null) {
            config = new ConfigData();
        }
        config.currentVersionCode = updateInfo.currentVersionCode;
        config.needForcedUpgrade = updateInfo.needForcedUpgrade;
        config.currentVersionName = updateInfo.currentVersionName;
        config.appType = updateInfo.terminalType;
        config.upgradeCopy = updateInfo.upgradeCopy;
        config.upgradeUrl = updateInfo.upgradeUrl;
        config.updateTime = updateInfo.updateTime;
        appConfig.set(config);
    }

    public static void setAgreement(String agreement) {
        if (config == null) {
            config = new ConfigData();
        }
        config.agreement = agreement;
        appConfig.set(config);
    }

    public static boolean isYoungModeSafetyMode() {
        return config.youngModeSafetyMode;
    }

    public static void setYoungPassword(String youngPassword) {
        if (config == null) {
            config = new ConfigData();
        }
        config.youngPassword = youngPassword;
        appConfig.set(config);
    }

    public static void setYoungModeSafetyMode(boolean youngModeSafetyMode) {
        if (config == null) {
            config = new ConfigData();
        }
        config.youngModeSafetyMode = youngModeSafetyMode;
        appConfig.set(config);
    }

    /**
     * Agreed only for a non-empty value other than "0": "1" gives true, while "0", "" or null give
     * false.
     */
    public static boolean isAgreed() {
        return config != null && !TextUtils.isEmpty(config.agreement) && !"0".equals(config.agreement);
    }

    public static void setTime(long currentTime) {
        if (config == null) {
            config = new ConfigData();
        }
        config.time = currentTime;
        appConfig.set(config);
    }

    /**
     * A time of 0 means no time was ever set and gives false. Otherwise the answer comes from
     * DateTimeUtils.isSameDay on the stored timestamp.
     */
    public static boolean isTimeReached() {
        if (config.time == 0){
            return  false;
        }
        return DateTimeUtils.isSameDay(config.time);
    }

    /**
     * Same rule as isTimeReached, applied to recommendTime, but it also returns false when the
     * cache is missing.
     */
    public static boolean isRecommendTimeReached(){
        if (config == null || config.recommendTime == 0){
            return  false;
        }
        return DateTimeUtils.isSameDay(config.recommendTime);
    }

    /**
     * Only status 1 counts as passed; every other value, 0 included, gives false.
     */
    public static boolean isAuditPassed() {
        return config.auditStatus == 1;
    }

    public static void setAuditStatus(int auditStatus) {
        if (config == null) {
            config = new ConfigData();
        }
        config.auditStatus = auditStatus;
        appConfig.set(config);
    }

    public static void setSearchMusic(boolean searchMusic) {
        if (config == null) {
            config = new ConfigData();
        }
        config.searchMusic = searchMusic;
        appConfig.set(config);
    }

    public static boolean isSearchMusic() {
        return config == null ? false : config.searchMusic;
    }

    public static void setApiSwitchHost(String apiSwitchHost) {
        if (config == null) {
            config = new ConfigData();
        }
        config.apiSwitchHost = apiSwitchHost;
        appConfig.set(config);
    }

    public static String getApiSwitchHost() {
        return config == null ? "" : config.apiSwitchHost;
    }

    /**
     * The text is stored under the firstLaunch key, and getLogs reads it back from there.
     */
    public static void log(String text) {
        ((PreferenceValue) firstLaunch).set((Object) text);
    }

    public static String getLogs() {
        return firstLaunch.get();
    }

    /**
     * Only a flag of exactly 1 enables it; a missing cache gives false.
     */
    public static boolean isPrivateMsgGift(){
        return config != null && config.privateMsgGiftFlg == 1;
    }

    public static void setPrivateMsgGiftFlg(int privateMsgGiftFlg) {
        if (config == null) {
            config = new ConfigData();
        }
        config.privateMsgGiftFlg = privateMsgGiftFlg;
        appConfig.set(config);
    }

    public static void setAlchemyFlg(int alchemyFlg) {
        if (config == null) {
            config = new ConfigData();
        }
        config.alchemyFlg = alchemyFlg;
        appConfig.set(config);
    }

}

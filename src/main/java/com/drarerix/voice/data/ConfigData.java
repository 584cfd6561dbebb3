/*
 * Holds the app's stored settings as public mutable fields with no getters, checks or defaults. A
 * value that was never written reads as the Java default: null, 0 or false.
 */
package com.drarerix.voice.data;

/**
 * 本地保存的应用配置：协议、青少年模式、审核状态、接口地址与升级信息。AppConfig 直接读写这些字段。
 */
public class ConfigData {
    public String agreement;
    public long time;
    public long recommendTime;
    public int auditStatus;
    public boolean searchMusic;
    public String apiSwitchHost;
    public int privateMsgGiftFlg;
    public int alchemyFlg;
    public boolean youngModeSafetyMode;
    public String youngPassword;

    public String currentVersionCode;
    public int needForcedUpgrade;
    public String currentVersionName;
    public int appType;
    public String upgradeCopy;
    public String upgradeUrl;
    public long updateTime;
}

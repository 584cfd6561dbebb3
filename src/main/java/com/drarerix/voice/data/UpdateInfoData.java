package com.drarerix.voice.data;

/**
 * currentVersionCode is a String, so comparing it as text orders "10" before "9".
 */
public class UpdateInfoData {

    /**
     * 升级强制 0否 1是
     */
    public int needForcedUpgrade;
    /**
     * 更新地址
     */
    public String upgradeUrl;
    /**
     * 环境标识（TEST/PREREL/PROD）
     */
    public String activeEnv;
    /**
     * 当前版本号
     */
    public String currentVersionName;
    /**
     * 当前版本code
     */
    public String currentVersionCode;

    /**
     * 更新文案
     */
    public String upgradeCopy;
    /**
     * 终端类型 0：IOS 1：安卓
     */
    public int terminalType;
    /**
     * 更新时间
     */
    public long updateTime;
}

package com.drarerix.voice.data;

/**
 * Startup payload that bundles an optional splash ad, version data and a few top-level Boolean
 * flags.
 */
public class AppInfoData {


    public static class AppVersionBean {
        public Integer id;
        public String appType;
        public String currentVersionName;
        public Integer currentVersionCode;

        /**
         * Boxed Boolean, so it is null when absent and must be checked before unboxing.
         */
        public Boolean needForcedUpgrade;
        public Integer lowestForcedVersionCode;

        public String upgradeApkUrl;

        public String upgradeCopy;

    }

    public static class StartupAdBean {
        public String adIcon;
        public String targetValue;
        /**
         * Ints default to 0 when the JSON leaves them out.
         */
        public int adId;
        public int targetType;

    }

    /**
     * 开屏广告
     */
    public StartupAdBean startupAd;

    /**
     * 版本信息
     */
    public AppVersionBean appVersion;


    public String activeEnv;
    /**
     * 是否是评审版本
     */
    public Boolean reviewFlag;
    /**
     * Parsed separately from appVersion.needForcedUpgrade, so the two may disagree.
     */
    public Boolean needForcedUpgrade;
    public Boolean upgradeVersion;
    public Boolean agoraMainShow;

}

/*
 * Opens the app's page in the device's own app store, dials numbers and opens QQ chats, all
 * through implicit intents started from the global application context. launchAppMarket maps the
 * upper-cased device brand to a store package via getMarketPackage and hands it to openMarketUri.
 * When the brand has no mapping, it falls back to the Tencent downloader store if that app is
 * installed. Every intent carries FLAG_ACTIVITY_NEW_TASK because it is started from an application
 * context rather than an Activity.
 */
package com.drarerix.voice.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarerix.voice.GlobalApplication;

import aldevel.appbase.BaseApplication;
import aldevel.appbase.util.DeviceUtils;
import aldevel.appbase.util.Logger;
import aldevel.appbase.util.ToastUtils;

public class AppMarketUtils {
    /**
     * 应用市场包名
     * @param deviceBrand 手机厂商
     * @return
     */
    public static String getMarketPackage(String deviceBrand) {
        // Matching below is exact and case-sensitive, so callers must pass the brand already
        // upper-cased. For example, "Huawei" would fall through to the empty string.
        Logger.logError("AppMarketUtils","deviceBrand --> "+deviceBrand);
        if (TextUtils.equals("HONOR",deviceBrand) || TextUtils.equals("HUAWEI",deviceBrand)) {//华为 和 荣耀 商店的包名
            return  "com.huawei.appmarket";
        } else if (TextUtils.equals("XIAOMI",deviceBrand)) { //小米商店的包名
            return  "com.xiaomi.market";
        } else if (TextUtils.equals("VIVO",deviceBrand)) { //vivo商店的包名
            return  "com.bbk.appstore";
        } else if (TextUtils.equals("OPPO",deviceBrand)) { //oppo商店的包名
            // Build.VERSION_CODES.Q is API 29, so OPPO devices on API 29 and above get one store
            // package and older releases get the other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "com.heytap.market";
            } else {
                return "com.oppo.market";}
        }
        // An empty result means no known store, and launchAppMarket treats it as the cue to try
        // the fallback store.
        return "";
    }

    /**
     * 跳转到应用市场
     * @param packgeName
     * @param mode
     * @return
     */
    public static boolean launchAppMarket(String packgeName, String mode) {
        try {
            // mode only decides whether a jump is attempted at all. The store actually chosen
            // comes from the device brand, so mode "xiaomi" on a Huawei phone still opens the
            // Huawei store.
            if (TextUtils.equals(mode, "xiaomi")
                    || TextUtils.equals(mode, "huawei")
                    || TextUtils.equals(mode, "oppo")
                    || TextUtils.equals(mode, "vivo")
                    || TextUtils.equals(mode, "yingyongbao")) {
                //获取手机厂商
                String deviceBrand = DeviceUtils.getDeviceBrand().toUpperCase();
                if (!TextUtils.isEmpty(deviceBrand)) {
                    //获取应用商店的包名
                    String marketPackage = getMarketPackage(deviceBrand);
                    if (!TextUtils.isEmpty(marketPackage)) {
                        //跳转到相应的应用商店
                        openMarketUri(packgeName, marketPackage);
                        // An ActivityNotFoundException from openMarketUri is rethrown and lands in
                        // the catch below, which makes the method return false. Other launch
                        // errors are swallowed inside openMarketUri, so true here means a launch
                        // was attempted.
                        return true;
                    } else {
                        boolean isInstall = isAppInstalled("com.tencent.android.qqdownloader");
                        if (isInstall) {
                            jumpToMarket(packgeName, "com.tencent.android.qqdownloader");
                            return true;
                        }
                    }
                } else {
                    Logger.logError("AppMarketUtils","没有读取到手机厂商~~");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到应用商店市场
     * @param packagename 包名
     * @param marketPackgeName 应用市场包名
     */
    public static void jumpToMarket(String packagename, String marketPackgeName) {
        try {
            openMarketUri(packagename, marketPackgeName);
        } catch (android.content.ActivityNotFoundException anfe) {
            Logger.logError("AppMarketUtils","要跳转的应用市场不存在!");
        } catch (Exception e) {
            Logger.logError("AppMarketUtils","其他错误："+e.getMessage());
        }
    }

    private static void openMarketUri(String packagename, String marketPackgeName) {
        try {
            BaseApplication appContext = BaseApplication.getGlobalContext();
            if (TextUtils.isEmpty(packagename)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackgeName)) {
                intent.setPackage(marketPackgeName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Logger.logError("AppMarketUtils","要跳转的应用市场不存在!");
            throw anfe;
        } catch (Exception e) {
            Logger.logError("AppMarketUtils","其他错误："+e.getMessage());
        }
    }

    /**
     * 判断应用是否存在
     *
     * @param strPkgName
     * @return
     */
    private static boolean isAppInstalled(String strPkgName) {
        return checkPackageExists(strPkgName);
    }

    /**
     * Empty package names are rejected up front. PackageManager reports a missing package by
     * throwing NameNotFoundException, which leaves pi null and yields false.
     */
    private static boolean checkPackageExists(String pkg) {
        if (("").equals(pkg) || pkg.length() <= 0) {
            return false;
        }
        BaseApplication appContext = BaseApplication.getGlobalContext();
        PackageInfo pi = null;
        try {
            pi = appContext.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pi != null;
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public static void dialPhone(String phone){
        BaseApplication appContext = BaseApplication.getGlobalContext();
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    /**
     * 打开QQ聊天，未安装QQ时提示
     */

    public static void openQqChat(String qq) {
        // Checks for the QQ package first so the user gets a toast instead of a silent failure. An
        // installed QQ that cannot handle the chat URI is caught inside openQqWpa.
        if (isAppInstalled(QQ_PACKAGE_NAME)) {
            openQqWpa(qq);
        } else {
            ToastUtils.showShort("您的手机没有安装QQ");
        }
    }

    private static void openQqWpa(String qq) {
        BaseApplication appContext = BaseApplication.getGlobalContext();
        try {
            Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            // 未安装手Q或安装的版本不支持
            Toast.makeText(GlobalApplication.getGlobalContext(), "您的手机没有安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}

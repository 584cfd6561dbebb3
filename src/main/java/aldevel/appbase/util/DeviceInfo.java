/*
 * Reads device identifiers through the application context held by BaseApplication, so these calls
 * work only after its onCreate has run.
 */
package aldevel.appbase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import aldevel.appbase.BaseApplication;

/**
 * 设备标识，取不到时返回空字符串。
 */
public class DeviceInfo {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        // A null global context also ends in the catch, because the resulting NullPointerException
        // is an Exception, and it yields an empty string.
        try {
            TelephonyManager manager = (TelephonyManager) BaseApplication.getGlobalContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // 没有权限或系统不允许读取
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceId() {
        // An empty Android ID leaves a trailing dash: manufacturer M and model X give M-X-.
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + getAndroidId(BaseApplication.getGlobalContext());
    }
}

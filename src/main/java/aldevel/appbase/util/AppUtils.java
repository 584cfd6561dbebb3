/*
 * Static helpers over the global application context: package and process lookups, version
 * comparison, timestamp text, a recurring shake animation, keyboard hiding and a JSON shape check.
 * Only the version name is cached, in a static field set on the first successful lookup.
 */
package aldevel.appbase.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import aldevel.appbase.BaseApplication;

public class AppUtils {

    public static String cachedVersionName;

    public static String getVersionName() {
        return getVersionName(BaseApplication.getGlobalContext());
    }

    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
                cachedVersionName = packageInfo.versionName;
                return cachedVersionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The fallback is not cached, so a failed lookup is tried again on the next call.
        return "1.0.0";
    }

    public static String getAppName() {
        Context context = BaseApplication.getGlobalContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackageName() {
        // Stays null if the lookup throws, so callers can receive null.
        String appPackageName = null;
        try {
            PackageInfo info = BaseApplication.getGlobalContext().getPackageManager().
                    getPackageInfo(BaseApplication.getGlobalContext().getPackageName(), 0);
            appPackageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appPackageName;
    }

    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) BaseApplication.getGlobalContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            // Picks the running-process entry whose pid equals this process's pid. Null is
            // returned when none matches or the service is absent.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        ApplicationInfo appInfo;
        // Null or empty names are rejected before asking PackageManager, which reports an unknown
        // package by throwing.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
        }
        if (appInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isVersionNewer(String newVersion, String oldVersion) {
        // Blank input, or the literal text null on either side, means not newer.
        if (TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(oldVersion) || TextUtils.equals("null", newVersion)
                || TextUtils.equals("null", oldVersion)) {
            return false;
        }
        // Dot-separated parts are compared in turn, numerically when both are digits, else as
        // plain strings; a missing part counts as "0", so "1.10.0" is newer than "1.9.0".
        String[] newParts = newVersion.split("\\.");
        String[] oldParts = oldVersion.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            String newPart = i < newParts.length ? newParts[i] : "0";
            String oldPart = i < oldParts.length ? oldParts[i] : "0";
            int result = compareVersionPart(newPart, oldPart);
            if (result != 0) {
                return result > 0;
            }
        }
        // When every part is equal, as with "1.0" against "1", the result is not newer.
        return false;
    }

    /**
     * Returns a sign like compareTo. For digit-only parts, leading zeros are dropped and the
     * longer number wins, so "010" against "9" becomes "10" against "9" and is positive. Equal
     * lengths fall to string comparison, which then matches numeric order, and parts with other
     * characters compare as plain strings.
     */
    private static int compareVersionPart(String a, String b) {
        if (!a.isEmpty() && !b.isEmpty() && TextUtils.isDigitsOnly(a) && TextUtils.isDigitsOnly(b)) {
            a = a.replaceFirst("^0+", "");
            b = b.replaceFirst("^0+", "");
            if (a.length() != b.length()) {
                return a.length() - b.length();
            }
        }
        return a.compareTo(b);
    }

    public static String formatTimestamp(String timestamp) {
        // The pattern puts the am/pm marker before a 24-hour hour; formatting uses the default
        // locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd aHH:mm");
        // The string must hold epoch milliseconds in decimal; anything else throws
        // NumberFormatException.
        java.util.Date date = new java.util.Date(new Long(timestamp));
        return simpleDateFormat.format(date);
    }

    public static String formatRelativeTime(long timestamp) {
        long nowTime = System.currentTimeMillis();
        long time = timestamp;
        // Whole seconds elapsed; a future timestamp gives a negative value and lands in the last
        // branch.
        long diff = nowTime / 1000 - time / 1000;
        // Branches are tried from the largest span. Over three days prints the date, and over two
        // days and over one day give fixed texts. After that come whole hours or minutes, rounded
        // down: 7200 seconds gives 2 hours, and exactly 3600 gives 60 minutes.
        if (diff > 86400 * 3) {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(timestamp));
        } else if (diff > 86400) {
            return diff > 86400 * 2 ? "两天前" : "一天前";
        } else if (diff > 3600) {
            return diff / 3600 + "小时前";
        } else if (diff > 60) {
            return diff / 60 + "分钟前";
        } else {
            return "刚刚";
        }
    }


    public static Animation createShakeAnimation(final ImageView imageView) {
        // Rotates from 0 to 6 degrees about the view's centre. CycleInterpolator(3) swings it back
        // and forth three times in each 1000 ms run, and the run repeats once.
        Animation shakeAnim = new RotateAnimation(0, 6, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        shakeAnim.setInterpolator(new CycleInterpolator(3));
        shakeAnim.setRepeatCount(1);
        shakeAnim.setDuration(1000);
        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Two seconds after each end, a fresh animation from this method is set on the
                // view, so the shake keeps recurring with no end condition.
                imageView.postDelayed(() -> restartAnimation(imageView), 2000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            private void restartAnimation(ImageView imageView) {
                imageView.clearAnimation();
                imageView.setAnimation(createShakeAnimation(imageView));
            }
        });
        return shakeAnim;
    }

    public static void hideKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it acts on the window that holds this EditText.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Checks only that the trimmed text starts and ends with matching braces or brackets; it does
     * not parse the JSON.
     */
    public static boolean isJsonString(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        json = json.trim();
        return (json.startsWith("{") && json.endsWith("}")) || (json.startsWith("[") && json.endsWith("]"));
    }
}

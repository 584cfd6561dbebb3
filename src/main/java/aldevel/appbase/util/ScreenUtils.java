/*
 * Measures the screen and styles the status bar. Sizes come from the default display of the window
 * service or from system resources. setStatusBarDarkMode first sets the standard light-status-bar
 * flag on API level M and above. It then asks RomUtils about the ROM and applies a vendor window
 * flag by reflection, stopping at the first match.
 */
package aldevel.appbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import aldevel.appbase.BaseApplication;

public class ScreenUtils {

    /**
     * Width in pixels of the default display, taken from the application context as index 0 of
     * getScreenSize.
     */
    public static int getScreenWidth() {
        int width = ScreenUtils.getScreenSize(BaseApplication.getGlobalContext())[0];
        return width;
    }

    /**
     * Return the system top status bar height.
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        // The value -1 marks not found and stays when the system dimen id is 0 or the lookup
        // throws. In that case 24 dp converted with the system density is returned, for example 66
        // px at density 2.75.
        int statusHeight = -1;
        try {
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (resId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (statusHeight == -1) {
            statusHeight = dpToPx(24);
        }
        return statusHeight;
    }


    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // 19表示4.4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // On levels from KITKAT up to just below M, only the vendor paths below can act.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x2000;

            if (darkMode) {
                // Dark mode sets the light-status-bar bit, which asks for dark icons; the other
                // bits already in the decor view's visibility are kept.
                flag |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flag &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        /*
         * the following is detail for special ROM
         */
        if (RomUtils.isMiui()) {
            // Runs after the standard flag on M and above too, so a matching ROM gets both.
            setMiuiStatusBarDarkMode(activity, darkMode);
            return;
        }


        if (RomUtils.isFlyme()) {
            setMeizuStatusBarDarkIcon(activity, darkMode);
            return;
        }
    }

    private static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Reads the bit from a static field and the current value from the window's own layout
            // params, toggles only that bit, then reapplies the params. Where these fields are
            // absent, the reflection throws and nothing changes.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        try {

            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes a value and a mask: dark passes the flag as both, and
                    // light passes 0 with the flag as mask, clearing only that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {width, height} in pixels from Display.getSize, which follows the current rotation,
     * so the two swap in landscape.
     */
    public static int[] getScreenSize(Context context) {
        int w, h;
        Point point = new Point();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        w = point.x;
        h = point.y;
        return new int[]{w, h};
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(float dpValue) {
        // Uses the system-wide density rather than a context's and rounds to nearest: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    public static int spToPx(float spValue) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Adds 0.5 and truncates, so positive values round half up: 15 sp at scaledDensity 2.75 is
        // 41.25 plus 0.5, truncated to 41.
        return (int) (spValue * scale + 0.5f);
    }
}

/*
 * Returns the brand string that the build reports for this device.
 */
package aldevel.appbase.util;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}

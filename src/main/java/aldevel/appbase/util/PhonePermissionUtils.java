/*
 * Reports whether this app's own process holds READ_PHONE_STATE, asking PermissionChecker with the
 * current pid, uid and package of BaseApplication's global context. Any result other than granted,
 * including an app-op denial, gives false.
 */
package aldevel.appbase.util;

import android.Manifest;
import android.content.Context;
import android.os.Process;

import androidx.core.content.PermissionChecker;

import aldevel.appbase.BaseApplication;

public class PhonePermissionUtils {
    public static boolean hasPhoneStatePermission() {
        final Context context = BaseApplication.getGlobalContext();
        String packageName = context.getPackageName();

        int result = PermissionChecker.checkPermission(context, Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid(), packageName);

        if (result == PermissionChecker.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

}

/*
 * Reports true when the app's native library directory is unknown or lacks the named library file.
 * BaseApplication must already be created.
 */
package aldevel.appbase.util;

import java.io.File;

import aldevel.appbase.BaseApplication;

public class SystemUtils {

    /**
     * 系统不带应用的安全库（libmsaoaidsec.so）时不能加载它。
     */
    public static boolean isBlockedSystem() {
        String libraryDir = BaseApplication.getGlobalContext().getApplicationInfo().nativeLibraryDir;
        return libraryDir == null || !new File(libraryDir, "libmsaoaidsec.so").exists();
    }
}

/*
 * Writes errors to logcat only when the application enables printing. Separately, it forwards an
 * "error: tag : message" line to the listener whenever one is set, while debug logging does
 * nothing.
 */
package aldevel.appbase.util;

import android.util.Log;

import aldevel.appbase.BaseApplication;

public class Logger {
    private static LogListener logListener;

    public static void logError(String tag, String message) {
        if (BaseApplication.getGlobalContext().isPrintLog()) {
            Log.e(tag, message);
        }
        if (logListener != null) {
            String msg = "error" + ": " + tag + " : " + message;
            logListener.onLog(msg);
        }
    }

    // 调试日志不输出
    public static void logDebug(String tag, String message) {
    }


    public interface LogListener {
        void onLog(String msg);
    }
}

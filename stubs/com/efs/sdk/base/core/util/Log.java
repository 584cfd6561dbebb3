// Stand-in for the Umeng EFS SDK's logger (the SDK is not available here): calls are taken and do nothing.
package com.efs.sdk.base.core.util;

public class Log {
    public static void i(String tag, String message) {
    }
}

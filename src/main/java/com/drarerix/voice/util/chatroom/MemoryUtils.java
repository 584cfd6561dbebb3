package com.drarerix.voice.util.chatroom;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

/**
 * The device's total and available memory, formatted for display (e.g. "7.50 GB").
 */
public class MemoryUtils {

    public static String getTotalMemory(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).totalMem);
    }

    public static String getAvailMemory(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).availMem);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
}

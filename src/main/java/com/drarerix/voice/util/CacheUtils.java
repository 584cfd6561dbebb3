/*
 * Measures and clears the app's storage. Each clearing method calls deleteFilesOlderThan with the
 * current time as cutoff, which removes in practice everything modified before the call. It
 * recurses into subdirectories and deletes their contents before the directory itself. clearAll
 * runs these over the internal files and cache, the external files and cache, two WebView
 * databases and any extra paths. getTotalCacheSize adds up file sizes in the same directories and
 * formats them with formatSize.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 清除本应用所有的数据
     *
     * @param context
     * @param filepath
     */
    public static void clearAll(Context context, String... filepath) {
        clearFilesDir(context);
        clearCache(context);
        clearExternalCacheDir(context);
        deleteDatabase(context, "webview.db");
        deleteDatabase(context, "webviewCache.db");
        // With no extra arguments filepath is an empty array; it is null only when null is passed
        // explicitly.
        if (filepath != null) {
            for (String path : filepath) {
                clearDir(path);
            }
        }
    }

    /**
     * 清除内部缓存(/data/data/com.xxx.xxx/cache)
     *
     * @param context
     */
    public static void clearCache(Context context) {
        // Only the directory's children are deleted; the cache directory itself remains.
        deleteFilesOlderThan(context.getCacheDir(), System.currentTimeMillis());
    }

    /**
     * 清除/data/data/com.xxx.xxx/files 目录及外部files目录所有文件
     *
     * @param context
     */
    public static void clearFilesDir(Context context) {
        deleteFilesOlderThan(context.getFilesDir(), System.currentTimeMillis());
        // getExternalFilesDir("") returns the external files root; when it is null the null check
        // in deleteFilesOlderThan returns 0.
        deleteFilesOlderThan(context.getExternalFilesDir(""), System.currentTimeMillis());
    }

    /**
     * 清除外部cache下的文件(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     *
     * @param context
     */
    public static void clearExternalCacheDir(Context context) {
        // External cache is touched only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesOlderThan(context.getExternalCacheDir(), System.currentTimeMillis());
        }
    }

    public static void clearDir(String file) {
        deleteFilesOlderThan(new File(file), System.currentTimeMillis());
    }

    /**
     * 删除早于某个时间点的文件或目录
     *
     * @param dirs 文件或目录
     * @param date 比较时间
     */
    public static int deleteFilesOlderThan(final File dirs, final long date) {
        // Counts both files and directories that were actually deleted.
        int delFilesCount = 0;
        try {
            if (null == dirs || !dirs.isDirectory()) {
                return delFilesCount;
            }
            final File[] files = dirs.listFiles();
            for (File file : files) {
                // Emptying a subdirectory first lets the delete below succeed, since File.delete
                // fails on a non-empty directory.
                if (file.isDirectory()) {
                    delFilesCount += deleteFilesOlderThan(file, date);
                }

                if (file.lastModified() < date) {
                    if (file.delete()) {
                        delFilesCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delFilesCount;
    }

    //清除app应用的数据库
    public static void deleteDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    /**
     * 格式转换
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        String unit = "K";
        // Example: 1536 bytes gives 1.5 KB and "1.50KB"; 3145728 bytes gives 3072 KB, then 3 MB
        // and "3.00MB"; anything under 1024 bytes yields "0K".
        double kbSize = size / 1024;
        if (kbSize < 1) {
            return "0" + unit;
        }
        if (kbSize < 1024) {
            return new BigDecimal(Double.toString(kbSize))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mbSize = kbSize / 1024;
        if (mbSize < 1024) {
            return new BigDecimal(Double.toString(mbSize))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double gbSize = mbSize / 1024;
        if (gbSize < 1024) {
            return new BigDecimal(Double.toString(gbSize))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        // 单位为T
        return new BigDecimal(gbSize / 1024)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    // 获取文件或目录大小
    public static long getFileSize(File file) throws Exception {
        // Adds the lengths of regular files recursively; directory entries add nothing themselves,
        // and after an exception the sum gathered so far is returned.
        long size = 0;
        try {
            File[] fileLit = file.listFiles();
            for (int i = 0; i < fileLit.length; i++) {

                if (fileLit[i].isDirectory()) {
                    size = size + getFileSize(fileLit[i]);

                } else {
                    size = size + fileLit[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return size;
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFileSize(context.getCacheDir());
        // External cache and files count only while storage is mounted; the internal files
        // directory is always counted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + getFileSize(context.getExternalCacheDir()) + getFileSize(context.getExternalFilesDir(""));
        }
        cacheSize = cacheSize + getFileSize(context.getFilesDir());

        String formatSize = formatSize(cacheSize);
        return formatSize;
    }


}

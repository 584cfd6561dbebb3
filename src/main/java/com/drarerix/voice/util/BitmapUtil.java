package com.drarerix.voice.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.drarerix.voice.GlobalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders for downloads, cached files and images, under its own storage, and saving a
 * bitmap to a file.
 */
public class BitmapUtil {

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getCacheDirectory() {
        Context context = GlobalApplication.getGlobalContext();
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cache.mkdirs();
        return cache.getAbsolutePath();
    }

    /** Ends with a separator, so callers append a file name to it. */
    public static String getImageDir() {
        return dir("image") + File.separator;
    }

    private static String dir(String name) {
        Context context = GlobalApplication.getGlobalContext();
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes the bitmap as a JPEG to path; returns the path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

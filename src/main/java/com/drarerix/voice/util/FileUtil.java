package com.drarerix.voice.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The chat's per-user folders, and turning a picked Uri into a file path and a file into a Uri
 * that other apps (the camera) may write to.
 */
public class FileUtil {
    private static final String AUTHORITY = "com.loyo.voice.fileProvider";
    private static FileUtil instance;

    private File userDir;

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * Sets the folder of the given user under rootDir, or under the app's own storage when rootDir
     * is empty.
     */
    public void init(String rootDir, String userId, Context context) {
        File root;
        if (TextUtils.isEmpty(rootDir)) {
            root = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        } else {
            root = new File(rootDir);
        }
        userDir = new File(root, TextUtils.isEmpty(userId) ? "default" : userId);
        userDir.mkdirs();
    }

    public String getImageDir() {
        File dir = new File(userDir, "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}

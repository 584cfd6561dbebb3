// Stands in for XPopup's XPopupUtils: the screen height, and saving a picture into the device's album.
package com.lxj.xpopup.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XPopupUtils {
    /** Height of the screen in pixels. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Fetches the picture through the loader on a background thread and adds it to the album (Pictures). */
    public static void a(Context context, e loader, Object source) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                File file = loader.a(app, source);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = app.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return;
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception ex) {
                Log.w("XPopupUtils", "saving the picture failed", ex);
            }
        }, "xpopup-save").start();
    }
}

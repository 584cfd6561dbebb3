/*
 * Small sharing helpers: one builds a name from a prefix plus the current time, the other turns a
 * bitmap into PNG bytes.
 */
package com.drarerix.voice.ui.share.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    public static String uniqueName(String pre) {
        if (pre == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        // Two calls with the same prefix in the same millisecond return the same name.
        return pre + String.valueOf(System.currentTimeMillis());
    }

    public static byte[] bitmapToBytes(Bitmap image) {
        if (image == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 80, baos);
            bytes = baos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bytes;
    }
}

/*
 * Turns an image location into a Bitmap. Addresses starting with "http" are downloaded, decoded as
 * RGB_565 and cut to a centred square; any other string is decoded as a local file path at full
 * size. scaleAndCrop can also be used on its own for a bitmap already in memory.
 */
package com.drarerix.voice.ui.share.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.WeakHashMap;

public class BitmapLoader {
    private final static Bitmap.Config pixelConfig = Bitmap.Config.RGB_565;
    public static boolean cacheEnabled = false;
    public volatile static WeakHashMap<String, Bitmap> cache = new WeakHashMap<String, Bitmap>();

    /**
     * Decode a bitmap from the local file or URL
     *
     * @param url 真实的url
     * @param width 宽度
     * @return 失败时为空
     */
    public static Bitmap loadBitmap(String url, int width) {
        // url must be non-null: trim runs before the try block, so a null reaches the caller as an
        // exception. Any failure inside the try yields null.
        url = url.trim();
        Bitmap result = null;
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                URL imgUrl = new URL(url);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = pixelConfig;
                try (InputStream in = imgUrl.openStream()) {
                    result = BitmapFactory.decodeStream(in, null, options);
                    // Only downloaded images are scaled; if decoding returned null, scaleAndCrop
                    // returns null as well.
                    result = scaleAndCrop(result, width);
                }
            } else {
                result = BitmapFactory.decodeFile(url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * 缩放并裁剪图片为正方形，width即是缩放后最短边的长度也是裁剪边的长度，裁剪从中间进行
     *
     * @param bitmap
     * @param width  宽度
     * @return 成功时为新的bitmap；图片过小或处理失败时返回原图
     */
    public static Bitmap scaleAndCrop(Bitmap bitmap, int width) {
        // A null bitmap or a non-positive width gives null, not the original bitmap.
        if (bitmap == null || width <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < width || h < width) {   //若二边任一边过小，直接返回原图
            return bitmap;
        }
        int newWidth, newHeight;
        int max = Math.max(w, h);
        int min = Math.min(w, h);
        // Example: a 400x300 image with width 120 gives bigEdge = 400*120/300 = 160. It is scaled
        // to 160x120, and srcX = 20, srcY = 0 then crop the centred 120x120 square.
        int bigEdge = max * width / min;   //最短边缩放到设定的宽度,另一边等比例缩放
        if (w > h) {    //宽>高，缩放与裁剪从中间切割，分为二部分
            newWidth = bigEdge;
            newHeight = width;
        } else {    //高>=宽
            newWidth = width;
            newHeight = bigEdge;
        }
        Bitmap newBitmap;
        try {
            newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (Exception ex) {
            return bitmap;
        }
        w = newWidth;
        h = newHeight;
        int srcX = (w - width) / 2;
        int srcY = (h - width) / 2;
        Bitmap newBitmap1;
        try {
            newBitmap1 = Bitmap.createBitmap(newBitmap, srcX, srcY, width, width);
        } catch (Exception ex) {
            return bitmap;
        }
        // The scaled intermediate is recycled only after the crop succeeds; the input bitmap is
        // never recycled here.
        newBitmap.recycle();
        return newBitmap1;
    }

}

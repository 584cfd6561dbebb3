// Stand-in for EasyPhotos: ImageEngine under its shortened name and members (the app implements it with Glide).
package com.huantansheng.easyphotos.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface a {
    /** loadPhoto */
    void a(Context context, Uri uri, ImageView imageView);

    /** loadGifAsBitmap */
    void b(Context context, Uri uri, ImageView imageView);

    /** loadGif */
    void c(Context context, Uri uri, ImageView imageView);

    /** getCacheBitmap */
    Bitmap a(Context context, Uri uri, int width, int height) throws Exception;
}

/*
 * Glide transcoder from any Drawable to encoded bytes, choosing a route by the drawable's runtime
 * class. A BitmapDrawable's bitmap is wrapped in a pooled BitmapResource and passed to the bitmap
 * transcoder. Glide's own GifDrawable and android-gif-drawable's GifDrawable each go, as the
 * unchanged incoming resource, to their own delegate transcoder. Every other drawable type yields
 * null.
 */
package com.drarerix.voice.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Any drawable to bytes: bitmaps, Glide's GIFs and android-gif-drawable GIFs each through their
 * own transcoder; other drawables give null.
 */
public class GifLibDrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Pool used when the bitmap is wrapped in a BitmapResource for the bitmap transcoder.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifDrawableBytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifLibBytesTranscoder;

    public GifLibDrawableBytesTranscoder(BitmapPool bitmapPool,
                                         ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                         ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifDrawableBytesTranscoder,
                                         ResourceTranscoder<GifDrawable, byte[]> gifLibBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
        this.gifLibBytesTranscoder = gifLibBytesTranscoder;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        // The drawable is read once and its class picks exactly one of the three delegates below.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapBytesTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        }
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            // The cast through Resource<?> reuses the incoming resource as it is; the instanceof
            // check just above is what makes its element type match the delegate's.
            return gifDrawableBytesTranscoder.transcode((Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource<?>) toTranscode, options);
        }
        if (drawable instanceof GifDrawable) {
            // The whole resource is passed on, so a delegate that needs more than the drawable,
            // such as the source buffer, can get it from the resource itself.
            return gifLibBytesTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) toTranscode, options);
        }
        // Any drawable that is neither a bitmap nor one of the two GIF types has no byte form
        // here.
        return null;
    }
}

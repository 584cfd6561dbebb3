/*
 * Builds a rounded, bordered image in three steps: it fits the bitmap to a target size, rounds the
 * corners with Glide's helper, then strokes a white outline along the rounded edge on that same
 * bitmap. A positive width or height fixed at construction overrides the size Glide asks for. One
 * key string supplies both the hash and the disk cache key, and equals compares the same five
 * fields.
 */
package com.drarerix.voice.view.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that fits the image to width x height (px) by the given scale type, rounds
 * its corners and draws a white border along the rounded edge. Radius and border are in dp.
 */
public class RoundedBorderTransform extends BitmapTransformation {
    private static final String ID = "com.drarerix.voice.view.transform.RoundedBorderTransform";
    private final ImageView.ScaleType scaleType;
    private final int radius;
    private final int width;
    private final int height;
    private final float border;

    public RoundedBorderTransform(Context context, ImageView.ScaleType scaleType, int radiusDp, int width, int height, float borderDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.scaleType = scaleType;
        this.radius = Math.round(radiusDp * density);
        this.width = width;
        this.height = height;
        // Kept as a float in px rather than rounded, so a thin border such as 0.5 dp keeps its
        // fraction.
        this.border = borderDp * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A width or height of zero or less falls back to the size Glide requests; for example,
        // width 0 with outWidth 300 gives 300.
        int w = width > 0 ? width : outWidth;
        int h = height > 0 ? height : outHeight;
        // Only CENTER_CROP crops; every other scale type, FIT_XY included, is fitted inside w x h
        // with its aspect ratio kept.
        Bitmap fitted = scaleType == ImageView.ScaleType.CENTER_CROP
                ? TransformationUtils.centerCrop(pool, toTransform, w, h)
                : TransformationUtils.fitCenter(pool, toTransform, w, h);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, fitted, radius);
        if (border > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setColor(Color.WHITE);
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the bitmap; for example, a 3 px border on a 100 px image strokes a
            // rect from 1.5 to 98.5.
            float inset = border / 2;
            RectF edge = new RectF(inset, inset, rounded.getWidth() - inset, rounded.getHeight() - inset);
            // Uses the same px radius as the corner cut, so the outline follows the rounded edge.
            new Canvas(rounded).drawRoundRect(edge, radius, radius, paint);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedBorderTransform)) {
            return false;
        }
        RoundedBorderTransform other = (RoundedBorderTransform) o;
        return other.scaleType == scaleType && other.radius == radius && other.width == width
                && other.height == height && other.border == border;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // Joins the same fields that equals compares, so equal transforms give an equal hash and
        // an equal disk key.
        return ID + scaleType + radius + "x" + width + "x" + height + "x" + border;
    }
}

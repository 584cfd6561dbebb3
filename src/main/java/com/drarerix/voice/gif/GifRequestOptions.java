/*
 * Wraps Glide's RequestOptions so that each option setter returns GifRequestOptions rather than
 * the base type, which lets callers chain calls without casting. Every method forwards its
 * arguments to the matching superclass method and casts what comes back. The cast holds because
 * Glide's setters return either this object or, once auto-clone is on, a clone made through
 * Object.clone, and that clone keeps the runtime class. No state lives here; all options sit in
 * the inherited fields.
 */
package com.drarerix.voice.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Adds no fields, so the inherited clone copies everything this object holds.
 */
public final class GifRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Glide rejects a multiplier outside 0 to 1 with IllegalArgumentException; 0.5 loads at half
     * the target's width and height.
     */
    public GifRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return (GifRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public GifRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GifRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public GifRequestOptions withAnimationPool(boolean flag) {
        return (GifRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * With true, a load that misses the memory and disk caches fails instead of fetching from the
     * source.
     */
    public GifRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return (GifRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    public GifRequestOptions withDiskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        return (GifRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public GifRequestOptions withPriority(Priority priority) {
        return (GifRequestOptions) super.priority(priority);
    }

    public GifRequestOptions withPlaceholder(Drawable drawable) {
        return (GifRequestOptions) super.placeholder(drawable);
    }

    /**
     * The resource-id and Drawable overloads fill the same slot, so whichever is called last is
     * the one used; the same holds for withFallback and withError.
     */
    public GifRequestOptions withPlaceholder(int resourceId) {
        return (GifRequestOptions) super.placeholder(resourceId);
    }

    public GifRequestOptions withFallback(Drawable drawable) {
        return (GifRequestOptions) super.fallback(drawable);
    }

    public GifRequestOptions withFallback(int resourceId) {
        return (GifRequestOptions) super.fallback(resourceId);
    }

    public GifRequestOptions withError(Drawable drawable) {
        return (GifRequestOptions) super.error(drawable);
    }

    public GifRequestOptions withError(int resourceId) {
        return (GifRequestOptions) super.error(resourceId);
    }

    public GifRequestOptions withTheme(Resources.Theme theme) {
        return (GifRequestOptions) super.theme(theme);
    }

    public GifRequestOptions withSkipMemoryCache(boolean flag) {
        return (GifRequestOptions) super.skipMemoryCache(flag);
    }

    public GifRequestOptions withOverride(int width,
                                          int height) {
        return (GifRequestOptions) super.override(width, height);
    }

    /**
     * Uses size for both sides, so withOverride(200) acts as withOverride(200, 200).
     */
    public GifRequestOptions withOverride(int size) {
        return (GifRequestOptions) super.override(size);
    }

    public GifRequestOptions withSignature(Key key) {
        return (GifRequestOptions) super.signature(key);
    }

    /**
     * The copy starts unlocked and without auto-clone, so it can be changed even after this object
     * was locked.
     */
    @Override
    public GifRequestOptions clone() {
        return (GifRequestOptions) super.clone();
    }

    /**
     * Setting the same option again replaces the earlier value.
     */
    public <Y> GifRequestOptions withOption(Option<Y> option, Y y) {
        return (GifRequestOptions) super.set(option, y);
    }

    public GifRequestOptions withDecode(Class<?> resourceClass) {
        return (GifRequestOptions) super.decode(resourceClass);
    }

    public GifRequestOptions withEncodeFormat(android.graphics.Bitmap.CompressFormat bitmapCompressFormat) {
        return (GifRequestOptions) super.encodeFormat(bitmapCompressFormat);
    }

    /**
     * Passed on as the bitmap compression quality, which Bitmap.compress reads in the range 0 to
     * 100.
     */
    public GifRequestOptions withEncodeQuality(int i) {
        return (GifRequestOptions) super.encodeQuality(i);
    }

    public GifRequestOptions withFrame(long l) {
        return (GifRequestOptions) super.frame(l);
    }

    public GifRequestOptions withFormat(DecodeFormat decodeFormat) {
        return (GifRequestOptions) super.format(decodeFormat);
    }

    public GifRequestOptions withDisallowHardwareConfig() {
        return (GifRequestOptions) super.disallowHardwareConfig();
    }

    public GifRequestOptions withDownsample(DownsampleStrategy downsampleStrategy) {
        return (GifRequestOptions) super.downsample(downsampleStrategy);
    }

    public GifRequestOptions withTimeout(int i) {
        return (GifRequestOptions) super.timeout(i);
    }

    public GifRequestOptions withOptionalCenterCrop() {
        return (GifRequestOptions) super.optionalCenterCrop();
    }

    public GifRequestOptions withCenterCrop() {
        return (GifRequestOptions) super.centerCrop();
    }

    public GifRequestOptions withOptionalFitCenter() {
        return (GifRequestOptions) super.optionalFitCenter();
    }

    public GifRequestOptions withFitCenter() {
        return (GifRequestOptions) super.fitCenter();
    }

    public GifRequestOptions withOptionalCenterInside() {
        return (GifRequestOptions) super.optionalCenterInside();
    }

    public GifRequestOptions withCenterInside() {
        return (GifRequestOptions) super.centerInside();
    }

    public GifRequestOptions withOptionalCircleCrop() {
        return (GifRequestOptions) super.optionalCircleCrop();
    }

    public GifRequestOptions withCircleCrop() {
        return (GifRequestOptions) super.circleCrop();
    }

    /**
     * Marks the transformation as required, so a load producing a type with no matching
     * transformation fails, where the optional variants below just skip it.
     */
    public GifRequestOptions withTransform(Transformation<Bitmap> transformation) {
        return (GifRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final GifRequestOptions withTransformations(Transformation<Bitmap>... transformations) {
        return (GifRequestOptions) super.transform(transformations);
    }

    @Deprecated
    @SafeVarargs
    public final GifRequestOptions withLegacyTransforms(Transformation<Bitmap>... transformations) {
        return (GifRequestOptions) super.transforms(transformations);
    }

    public GifRequestOptions withOptionalTransform(Transformation<Bitmap> bitmapTransformation) {
        return (GifRequestOptions) super.optionalTransform(bitmapTransformation);
    }

    public <T> GifRequestOptions withOptionalTypedTransform(Class<T> clazz,
                                                            Transformation<T> transformation) {
        return (GifRequestOptions) super.optionalTransform(clazz, transformation);
    }

    public <T> GifRequestOptions withTypedTransform(Class<T> clazz,
                                                    Transformation<T> transformation) {
        return (GifRequestOptions) super.transform(clazz, transformation);
    }

    /**
     * Clears the transformations set before this call; ones added after it still apply.
     */
    public GifRequestOptions withDontTransform() {
        return (GifRequestOptions) super.dontTransform();
    }

    public GifRequestOptions withDontAnimate() {
        return (GifRequestOptions) super.dontAnimate();
    }

    /**
     * Values set on requestOptions overwrite this object's; options it leaves unset keep their
     * current values here.
     */
    public GifRequestOptions withApply(BaseRequestOptions<?> requestOptions) {
        return (GifRequestOptions) super.apply(requestOptions);
    }

    /**
     * After locking, any setter throws IllegalStateException unless auto-clone is on; with
     * auto-clone it returns a changed clone and leaves this object as it is.
     */
    public GifRequestOptions withLock() {
        return (GifRequestOptions) super.lock();
    }

    /**
     * Turns on auto-clone and locks in one step, so one shared instance can seed many requests
     * without any of them altering it.
     */
    public GifRequestOptions withAutoClone() {
        return (GifRequestOptions) super.autoClone();
    }
}

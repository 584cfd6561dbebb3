/*
 * Wraps image requests built through GlideHelper into one-call helpers. Each helper loads a URL
 * into an ImageView, a caller's target or a view's background, with a fixed mix of scale type,
 * crop, placeholder, error drawable and transformation. Most helpers first run isViewAlive and
 * return quietly if the view or its Activity is gone; the target loader checks the Activity
 * directly. Request building sits in try/catch, so a null url or an unknown resource id only
 * prints a stack trace. Several helpers pass URLs containing "http" through OssImageUrlUtils to
 * add a resize suffix. Most requests start from GlobalApplication's context and use
 * DiskCacheStrategy.RESOURCE, which caches the transformed result on disk.
 */
package com.drarerix.voice.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.bumptech.glide.RequestBuilder;
import com.drarerix.voice.gif.GlideHelper;
import com.drarerix.voice.view.transform.CornerTransform;
import com.drarerix.voice.view.transform.RoundedBorderTransform;

public class ImageLoadUtils {

    /**
     * Loads center-cropped, keeping the view's current drawable as the placeholder so the old
     * image stays visible until the new one arrives. When placeholderResId is 0 the resource is
     * never resolved and no error drawable is set.
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            // The crop happens in the request, so FIT_XY then stretches an already-cropped bitmap
            // to the view's bounds.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (placeholderResId != 0) {
                Drawable drawable = imageView.getContext().getResources().getDrawable(placeholderResId);
                GlideHelper.with(GlobalApplication.getGlobalContext())
                    .load(url)
                    .placeholder(imageView.getDrawable())
                    .error(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(imageView);
            } else {
                GlideHelper.with(GlobalApplication.getGlobalContext())
                    .load(url)
                    .placeholder(imageView.getDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fitCenter scales the bitmap to fit the target size with its aspect ratio kept. FIT_XY on the
     * view then stretches that bitmap to the view's bounds.
     */
    public static void loadImageFitXY(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves both the view's scale type and the request's transformation untouched, so the
     * scaleType set elsewhere decides the fit.
     */
    public static void loadImage(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadImageFitXY, but the view's scale type is left as it is.
     */
    public static void loadImageFitXYCached(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * centerInside in the request and CENTER_INSIDE on the view both keep the whole image visible,
     * scaling it down only when it is larger than the bounds.
     */
    public static void loadImageCenterInside(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One drawable serves as both placeholder and error image. An invalid placeholderResId makes
     * getDrawable throw; the exception is caught and no load starts.
     */
    public static void loadImageCenterCropDrawable(ImageView imageView, String url, int placeholderResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            Drawable drawable = imageView.getContext().getResources().getDrawable(placeholderResId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .error(drawable)
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the same request as loadImageCenterCropDrawable, step for step.
     */
    public static void loadImageCenterCropDrawableDefault(ImageView imageView, String url, int placeholderResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            Drawable drawable = imageView.getContext().getResources().getDrawable(placeholderResId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .error(drawable)
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounded corners come from CornerTransform, built with the application context and
     * cornerRadius and applied through the options. The current drawable stays as placeholder, and
     * placeholderResId shows on error.
     */
    public static void loadRoundedImage(ImageView imageView, String url, int cornerRadius, int placeholderResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            // Only URLs containing "http" go to addOssResizeWidth, which itself leaves non-image
            // or already-processed URLs unchanged. A null url throws here and is caught.
            String resizedUrl = url.contains("http") ? OssImageUrlUtils.addOssResizeWidth(url, cornerRadius) : url;
            RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CornerTransform(GlobalApplication.getGlobalContext(), cornerRadius));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(resizedUrl)
                .placeholder(imageView.getDrawable())
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the corner radius at 15 and the view's scale type at FIT_XY, then delegates everything
     * else.
     */
    public static void loadBorderedImage(ImageView imageView, String url, int width, int height, float borderWidth, int placeholderResId) {
        loadBorderedImageWithScale(imageView, url, 15, width, height, borderWidth, placeholderResId, ImageView.ScaleType.FIT_XY);
    }

    /**
     * width and height size the resize suffix in the URL and are also passed to
     * RoundedBorderTransform together with cornerRadius and borderWidth. The loading placeholder
     * is always R.drawable.default_image_bg, while placeholderResId is the error image.
     */
    public static void loadBorderedImageWithScale(ImageView imageView, String url, int cornerRadius, int width, int height, float borderWidth, int placeholderResId, ImageView.ScaleType scaleType) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            String resizedUrl = url.contains("http") ? OssImageUrlUtils.addOssResizeSize(url, width, height) : url;
            RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundedBorderTransform(imageView.getContext(), ImageView.ScaleType.CENTER_CROP, cornerRadius, width, height, borderWidth));
            // The caller's scaleType goes to the view, while the transform itself is always built
            // with CENTER_CROP.
            imageView.setScaleType(scaleType);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(resizedUrl)
                .placeholder(R.drawable.default_image_bg)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadBorderedImageWithScale without the error drawable, so a failed load sets
     * no error image of its own.
     */
    public static void loadBorderedImageWithPlaceholder(ImageView imageView, String url, int cornerRadius, int width, int height, float borderWidth, ImageView.ScaleType scaleType) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            String resizedUrl = url.contains("http") ? OssImageUrlUtils.addOssResizeSize(url, width, height) : url;
            RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundedBorderTransform(imageView.getContext(), ImageView.ScaleType.CENTER_CROP, cornerRadius, width, height, borderWidth));
            imageView.setScaleType(scaleType);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(resizedUrl)
                .placeholder(R.drawable.default_image_bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view gets the caller's scaleType, but the request always applies centerInside.
     * default_image_bg shows while loading and placeholderResId on failure.
     */
    public static void loadImageWithScaleType(ImageView imageView, String url, int placeholderResId, ImageView.ScaleType scaleType) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            imageView.setScaleType(scaleType);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .placeholder(R.drawable.default_image_bg)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A center-cropped load with no placeholder or error image; loadImageCenterCropCachedAlt
     * builds the identical request.
     */
    public static void loadImageCenterCropCached(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context is only null-checked. The lifecycle test runs on the view's own context through
     * isViewAlive.
     */
    public static void loadImageIfContextAlive(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cornerRadiusDp goes through DensityUtil2.dp2px with the caller's context before reaching
     * RoundedCorners. placeholderResId serves both while loading and on error.
     */
    public static void loadRoundedImageWithSize(Context context, ImageView imageView, String url, int cornerRadiusDp, int placeholderResId) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil2.dp2px(context, cornerRadiusDp))))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only an error drawable; there is no placeholder, transformation or scale type change.
     */
    public static void loadImageWithSize(Context context, ImageView imageView, String url, int placeholderResId) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadImageCenterCropCached.
     */
    public static void loadImageCenterCropCachedAlt(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null url returns before any request, so the view keeps what it already shows.
     */
    public static void loadOssResizedImage(Context context, ImageView imageView, String url, int placeholderResId, int width) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String resizedUrl = url.contains("http") ? OssImageUrlUtils.addOssResizeWidth(url, width) : url;
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(resizedUrl)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes by both width and height through addOssResizeSize. There is no empty-url check here,
     * so a null url throws at contains and is caught.
     */
    public static void loadOssFillImage(Context context, ImageView imageView, String url, int placeholderResId, int width, int height) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            String resizedUrl = url.contains("http") ? OssImageUrlUtils.addOssResizeSize(url, width, height) : url;
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(resizedUrl)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the view's current drawable as the placeholder and shows errorResId on failure.
     */
    public static void loadImageWithDrawable(Context context, ImageView imageView, String url, int errorResId) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .placeholder(imageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorResId)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads into a caller-supplied CustomTarget, so the lifecycle check runs on the passed context
     * instead of a view. A finishing or destroyed Activity skips the request; any other non-null
     * context goes ahead.
     */
    public static void loadImageIntoTarget(Context context, String url, int errorResId, CustomTarget<Drawable> target) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageCached(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithRequestSize(ImageView imageView, String url, int errorResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorResId)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null view, a null context, or an Activity that is finishing or
     * destroyed. A context that is not itself an Activity instance passes without further checks;
     * examples are the application context or a wrapper around an Activity.
     */
    public static boolean isViewAlive(View view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A centerInside request that leaves the view's scale type alone.
     */
    public static void loadImageFullCache(ImageView imageView, String url) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is started from the view rather than the application context. override fixes the
     * decoded size at overrideWidth by overrideHeight pixels, whatever size the view measures.
     */
    public static void loadOverrideImage(ImageView imageView, String url, int overrideWidth, int overrideHeight, int placeholderResId) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(imageView)
                .load(url)
                .override(overrideWidth, overrideHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholderResId)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the image into a view's background instead of ImageView content. The no-argument
     * CustomTarget asks for the image at its original size.
     */
    public static void loadBackgroundImage(View rootView, String url) {
        try {
            if (!isViewAlive(rootView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        setBackgroundDrawable(resource, transition);
                    }

                    public void setBackgroundDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        rootView.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the background is replaced by whatever drawable reaches
                        // onLoadFailed.
                        rootView.setBackground(errorDrawable);
                    }

                    // Clearing the request leaves the last background in place.
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadBackgroundImage, except placeholderResId is the error drawable, so a failed load
     * shows it as the background through onLoadFailed.
     */
    public static void loadBackgroundImageWithSize(View rootView, String url, int placeholderResId) {
        try {
            if (!isViewAlive(rootView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholderResId)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        setBackgroundDrawable(resource, transition);
                    }

                    public void setBackgroundDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        rootView.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        rootView.setBackground(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thumbnail request, built from the view, loads thumbnailUrl in parallel with url. Its
     * result shows until the full image is ready.
     */
    public static void loadImageWithThumbnail(ImageView imageView, String url, String thumbnailUrl) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            RequestBuilder<Drawable> thumbnailRequest = GlideHelper.with(imageView)
                .load(thumbnailUrl);
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .thumbnail(thumbnailRequest)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadImage, with an extra null check on context.
     */
    public static void loadImageSimple(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            GlideHelper.with(GlobalApplication.getGlobalContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

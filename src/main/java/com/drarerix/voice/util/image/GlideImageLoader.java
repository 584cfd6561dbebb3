/*
 * A lazily created singleton that implements interface a with Glide. The three view-loading
 * methods skip views whose activity is finishing or destroyed and swallow load exceptions. The
 * Bitmap method blocks and passes its exceptions to the caller.
 */
package com.drarerix.voice.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.b.a;

/**
 * 说明：Glide 加载图片
 */
public class GlideImageLoader implements a {
    /**
     * Set on the first getInstance() call and reused afterwards.
     */
    private static GlideImageLoader instance;

    private GlideImageLoader() {
        // 防止 new
    }

    public static GlideImageLoader getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(Context context, Uri uri, ImageView imageView) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            Glide.with(context)
                    .load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Context context, Uri uri, ImageView imageView) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(Context context, Uri uri, ImageView imageView) {
        try {
            if (!isViewAlive(imageView)) {
                return;
            }
            Glide.with(context)
                    .asGif()
                    .load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap a(Context context, Uri uri, int width, int height) throws Exception {
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }


    //
    // 私有方法
    //


    /**
     * 判断 View 是否可用（ Context 也应该可用）
     *
     * @return true - 可用，反之不可用
     */
    private static boolean isViewAlive(View view) {
        // A non-Activity context passes whenever it is non-null; only Activity contexts are
        // checked for finishing or destroyed.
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
}

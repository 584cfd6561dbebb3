/*
 * Loads a remote image as a file and, if the decoded bitmap carries a nine-patch chunk, sets it as
 * a view's stretchable background. setNinePatchBackground gates on the Activity still being alive,
 * then starts a new thread that issues the request. The download callback decodes the file and
 * posts drawable creation and setBackground to the context's main looper. Images that fail to
 * decode or lack a valid chunk leave the background unchanged.
 */
package com.drarerix.voice.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarerix.voice.gif.GlideHelper;

import java.io.File;

public class NinePatchUtils {

    public static void setNinePatchBackground(Context context, View view, String imageUrl) {
        if (context == null)
            return;

        // Only an Activity context is checked for destroyed or finishing; other non-null contexts
        // go straight through.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        try {
            new Thread(() -> loadNinePatchBackground(context, imageUrl, view)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadNinePatchBackground(Context context, String imageUrl, View targetView) {
        // asFile delivers the downloaded file, not a decoded image, so BitmapFactory below reads
        // the raw data itself. dontTransform drops any transformations.
        GlideHelper.with(context)
                .asFile()
                .dontTransform()
                .skipMemoryCache(false)
                .load(imageUrl)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        applyNinePatch(resource, transition);
                    }

                    public void applyNinePatch(File file, Transition<? super File> transition) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap == null)
                            return;
                        // getNinePatchChunk returns the chunk stored in the decoded bitmap, or
                        // null. isNinePatchChunk validates it before anything is built from it.
                        byte[] chunk = bitmap.getNinePatchChunk();
                        if (NinePatch.isNinePatchChunk(chunk)) {
                            // The Handler on the context's main looper moves drawable creation and
                            // setBackground onto the UI thread.
                            new Handler(context.getMainLooper()).post(() ->
                                    applyBackground(context, bitmap, chunk, targetView));
                        }
                    }

                    private void applyBackground(Context context, Bitmap bitmap, byte[] chunk, View targetView) {
                        // Padding decoded from the chunk becomes the drawable's padding. Android's
                        // View.setBackground then applies it as the view's own padding.
                        NinePatchDrawable drawable = new NinePatchDrawable(
                                context.getResources(),
                                bitmap,
                                chunk,
                                NinePatchChunk.decode(chunk).padding,
                                null
                        );
                        targetView.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}

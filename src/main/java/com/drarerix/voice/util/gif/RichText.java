package com.drarerix.voice.util.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A text view that shows a piece of HTML: styled spans as Html renders them, and each <img> loaded
 * by Glide and drawn one text line high, animated when it is a GIF.
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
    }

    private Drawable loadImage(String source) {
        ImageHolder holder = new ImageHolder();
        int size = Math.round(getTextSize());
        holder.setBounds(0, 0, size, size);
        Glide.with(this).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int height = Math.round(getTextSize());
                int width = resource.getIntrinsicHeight() > 0
                        ? height * resource.getIntrinsicWidth() / resource.getIntrinsicHeight() : height;
                resource.setBounds(0, 0, width, height);
                holder.setBounds(0, 0, width, height);
                holder.image = resource;
                holder.callback = new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(@NonNull Drawable who) {
                        invalidate();
                    }

                    @Override
                    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                        postDelayed(what, when - android.os.SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                        removeCallbacks(what);
                    }
                };
                resource.setCallback(holder.callback);
                if (resource instanceof Animatable) {
                    ((Animatable) resource).start();
                }
                // Setting the same text again lays the line out with the image's real width.
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.image = null;
            }
        });
        return holder;
    }

    /** Stands in the text for an image until Glide has loaded it. */
    private static class ImageHolder extends Drawable {
        private Drawable image;
        private Drawable.Callback callback;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

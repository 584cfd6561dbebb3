package com.drarerix.voice.gif;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Both overloads cast Glide's manager and throw ClassCastException unless it is a
 * GifRequestManager.
 */
public final class GlideHelper {

    public static GifRequestManager with(Context context) {
        return (GifRequestManager) Glide.with(context);
    }

    public static GifRequestManager with(View view) {
        return (GifRequestManager) Glide.with(view);
    }
}

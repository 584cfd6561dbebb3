// Stands in for XPopup's Glide image loader under its shortened name `util.e`: loads a picture into a view or into a file.
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class e {
    /** Shows the picture (URL, path, Uri or resource) in the view. */
    public void a(Object source, ImageView view) {
        Glide.with(view).load(source).into(view);
    }

    /** Fetches the picture into Glide's cache and returns that file; blocks, so call it off the main thread. */
    public File a(Context context, Object source) throws Exception {
        return Glide.with(context).downloadOnly().load(source).submit().get();
    }
}
